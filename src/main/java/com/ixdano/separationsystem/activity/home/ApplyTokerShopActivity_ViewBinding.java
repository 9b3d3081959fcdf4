/*
 * Connects ApplyTokerShopActivity to its layout. The constructor looks up each view by id, stores
 * it in the matching field and routes commit taps to onViewClicked, and unbind reverses this.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.weiget.EditTextView;

public class ApplyTokerShopActivity_ViewBinding implements Unbinder {
  private ApplyTokerShopActivity target;

  private View tvCommitView;

  /**
   * Uses the activity's decor view as the root for the search.
   */
  @UiThread
  public ApplyTokerShopActivity_ViewBinding(ApplyTokerShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyTokerShopActivity_ViewBinding(final ApplyTokerShopActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type stops binding with an exception naming the
    // field.
    target.etvShopName = Utils.findRequiredViewAsType(source, R.id.etv_shop_name, "field 'etvShopName'", EditTextView.class);
    target.etvRealName = Utils.findRequiredViewAsType(source, R.id.etv_real_name, "field 'etvRealName'", EditTextView.class);
    target.etvMobile = Utils.findRequiredViewAsType(source, R.id.etv_mobile, "field 'etvMobile'", EditTextView.class);
    target.etvGrade = Utils.findRequiredViewAsType(source, R.id.etv_grade, "field 'etvGrade'", EditTextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the fields and the click listener. A second call throws, because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyTokerShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etvShopName = null;
    target.etvRealName = null;
    target.etvMobile = null;
    target.etvGrade = null;
    target.tvCommit = null;

    // tvCommitView is kept only so the listener can be removed here.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

/*
 * Binds the join screen's banner, hints, button, button card, list and list card into
 * BusinessJoinActivity fields, and sends taps on the first button to onViewClicked. Each lookup
 * fails at once if its view is missing or has another type. unbind clears every field, detaches
 * the button's listener and refuses a second call.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdano.separationsystem.R;

public class BusinessJoinActivity_ViewBinding implements Unbinder {
  private BusinessJoinActivity target;

  /**
   * Holds the button view on its own so its click listener can still be detached after
   * target.tvBtn1 is nulled.
   */
  private View tvBtn1View;

  @UiThread
  public BusinessJoinActivity_ViewBinding(BusinessJoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessJoinActivity_ViewBinding(final BusinessJoinActivity target, View source) {
    this.target = target;

    target.ivLevelBanner = Utils.findRequiredViewAsType(source, R.id.iv_level_banner, "field 'ivLevelBanner'", ImageView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    // Found once as a plain View and then cast, because the button is both a bound field and a
    // click source.
    View view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tvBtn1' and method 'onViewClicked'");
    target.tvBtn1 = Utils.castView(view, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    tvBtn1View = view;
    // Debounced, so several quick taps do not open the flow screen more than once before the first
    // tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.cvBtn = Utils.findRequiredViewAsType(source, R.id.cv_btn, "field 'cvBtn'", CardView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cvView = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'cvView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessJoinActivity target = this.target;
    // Clearing target before the fields turns any repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLevelBanner = null;
    target.tvHint1 = null;
    target.tvHint2 = null;
    target.tvBtn1 = null;
    target.cvBtn = null;
    target.recyclerView = null;
    target.cvView = null;

    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
  }
}

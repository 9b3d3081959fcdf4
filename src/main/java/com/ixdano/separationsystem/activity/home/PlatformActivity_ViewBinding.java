/*
 * Wires a PlatformActivity's view fields to views found by id under a root view, attaches a click
 * handler to the time label, and undoes all of it in unbind. One constructor uses the activity
 * window's decor view as the root, so the activity's layout must already be set; the other accepts
 * any root. Each lookup fails with the quoted field description if the id is absent or the view
 * has another type. unbind may run only once per binding.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;

public class PlatformActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private PlatformActivity target;

  /**
   * Keeps the time label view so unbind can detach the click listener set on it.
   */
  private View view2131296922;

  /**
   * Delegates with the decor view as root, so every bound id is searched across the whole window.
   */
  @UiThread
  public PlatformActivity_ViewBinding(PlatformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformActivity_ViewBinding(final PlatformActivity target, View source) {
    this.target = target;

    View view;
    target.tvAllHint = Utils.findRequiredViewAsType(source, R.id.tv_all_hint, "field 'tvAllHint'", TextView.class);
    target.rmbAll = Utils.findRequiredViewAsType(source, R.id.rmb_all, "field 'rmbAll'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    target.tvWaitHint = Utils.findRequiredViewAsType(source, R.id.tv_wait_hint, "field 'tvWaitHint'", TextView.class);
    target.rmbWait = Utils.findRequiredViewAsType(source, R.id.rmb_wait, "field 'rmbWait'", TextView.class);
    target.tvWaitMoney = Utils.findRequiredViewAsType(source, R.id.tv_wait_money, "field 'tvWaitMoney'", TextView.class);
    target.clWait = Utils.findRequiredViewAsType(source, R.id.cl_wait, "field 'clWait'", ConstraintLayout.class);
    // Looked up as a plain View because the same view is both stored in a field and given a
    // listener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131296922 = view;
    // The debouncing listener ignores further clicks until the main thread has finished the
    // current frame, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_year_money, "field 'tvYearMoney'", TextView.class);
    target.tvYearRefer = Utils.findRequiredViewAsType(source, R.id.tv_year_refer, "field 'tvYearRefer'", TextView.class);
    target.clMoney = Utils.findRequiredViewAsType(source, R.id.cl_money, "field 'clMoney'", ConstraintLayout.class);
    target.tvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tvMouth'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRefer = Utils.findRequiredViewAsType(source, R.id.tv_refer, "field 'tvRefer'", TextView.class);
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
  }

  /**
   * Clears target first so a second call throws instead of running again. It then drops every view
   * reference so the activity no longer holds its views, and detaches the time label's listener so
   * it can no longer call back into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlatformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllHint = null;
    target.rmbAll = null;
    target.tvAllMoney = null;
    target.clAll = null;
    target.tvWaitHint = null;
    target.rmbWait = null;
    target.tvWaitMoney = null;
    target.clWait = null;
    target.tvTime = null;
    target.tvYearMoney = null;
    target.tvYearRefer = null;
    target.clMoney = null;
    target.tvMouth = null;
    target.tvMoney = null;
    target.tvRefer = null;
    target.tvOperate = null;
    target.clTitle = null;
    target.recyclerView = null;
    target.refresh = null;

    view2131296922.setOnClickListener(null);
    view2131296922 = null;
  }
}

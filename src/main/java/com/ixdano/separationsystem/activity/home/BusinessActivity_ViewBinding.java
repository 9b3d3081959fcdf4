/*
 * Wires the business screen's views into fields of BusinessActivity and routes taps on the time
 * label to the activity's onViewClicked. The constructor looks up each view by id under the given
 * root, failing at once if a required view is missing or has the wrong type. unbind later clears
 * the same fields and the one click listener. One instance serves one activity: it is built on the
 * UI thread, and unbind is called once when the views are no longer needed.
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

public class BusinessActivity_ViewBinding implements Unbinder {
  private BusinessActivity target;

  /**
   * Kept apart from target.tvTime so unbind can still detach the click listener after the
   * activity's field has been set to null.
   */
  private View tvTimeView;

  @UiThread
  public BusinessActivity_ViewBinding(BusinessActivity target) {
    // With no explicit root, lookups search the window's decor view, which holds the activity's
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessActivity_ViewBinding(final BusinessActivity target, View source) {
    this.target = target;

    target.tvAllHint = Utils.findRequiredViewAsType(source, R.id.tv_all_hint, "field 'tvAllHint'", TextView.class);
    target.rmbAll = Utils.findRequiredViewAsType(source, R.id.rmb_all, "field 'rmbAll'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    target.tvWaitHint = Utils.findRequiredViewAsType(source, R.id.tv_wait_hint, "field 'tvWaitHint'", TextView.class);
    target.rmbWait = Utils.findRequiredViewAsType(source, R.id.rmb_wait, "field 'rmbWait'", TextView.class);
    target.tvWaitMoney = Utils.findRequiredViewAsType(source, R.id.tv_wait_money, "field 'tvWaitMoney'", TextView.class);
    target.clWait = Utils.findRequiredViewAsType(source, R.id.cl_wait, "field 'clWait'", ConstraintLayout.class);
    // The time label needs both a field and a click handler, so it is found once as a plain View
    // and then cast, one lookup serving both uses.
    View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // The debouncing listener drops further taps until the main thread has handled the current
    // one, so a burst of quick taps reaches onViewClicked once.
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

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before clearing anything makes a second
    // unbind fail with IllegalStateException instead of running twice.
    BusinessActivity target = this.target;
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

    // The listener is removed through the saved view, because the activity's tvTime field was just
    // cleared above.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}

/*
 * Connects a PartnerActivity to its inflated layout. The constructor looks up each view by
 * resource id and stores it in the matching activity field. It also hooks three clickable
 * containers to the activity's one onViewClicked handler. The binder keeps the target and those
 * three views so that unbind can later null every field and detach the listeners. Binding must
 * happen after the activity's content view is set, and unbind may run only once, because a second
 * call throws.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.weiget.CircleImageView;

public class PartnerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value here marks the binding
   * as already released.
   */
  private PartnerActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view instance it was attached
   * to; the constructor sets all three of these fields.
   */
  private View clBtnPlatformView;
  private View clBtnBusinessView;
  private View clBtnTipsView;

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window rather than within a single subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerActivity_ViewBinding(final PartnerActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has a different type. A layout change therefore fails here at bind time instead of leaving a
    // null field to break later.
    target.tvAllHint = Utils.findRequiredViewAsType(source, R.id.tv_all_hint, "field 'tvAllHint'", TextView.class);
    target.rmbAll = Utils.findRequiredViewAsType(source, R.id.rmb_all, "field 'rmbAll'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.clAll = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'clAll'", ConstraintLayout.class);
    target.tvWaitHint = Utils.findRequiredViewAsType(source, R.id.tv_wait_hint, "field 'tvWaitHint'", TextView.class);
    target.rmbWait = Utils.findRequiredViewAsType(source, R.id.rmb_wait, "field 'rmbWait'", TextView.class);
    target.tvWaitMoney = Utils.findRequiredViewAsType(source, R.id.tv_wait_money, "field 'tvWaitMoney'", TextView.class);
    target.clWait = Utils.findRequiredViewAsType(source, R.id.cl_wait, "field 'clWait'", ConstraintLayout.class);
    target.tvPlatformHint = Utils.findRequiredViewAsType(source, R.id.tv_platform_hint, "field 'tvPlatformHint'", TextView.class);
    target.rmbPlatform = Utils.findRequiredViewAsType(source, R.id.rmb_platform, "field 'rmbPlatform'", TextView.class);
    target.tvPlatformMoney = Utils.findRequiredViewAsType(source, R.id.tv_platform_money, "field 'tvPlatformMoney'", TextView.class);
    target.clPlatform = Utils.findRequiredViewAsType(source, R.id.cl_platform, "field 'clPlatform'", ConstraintLayout.class);
    target.tvBusinessHint = Utils.findRequiredViewAsType(source, R.id.tv_business_hint, "field 'tvBusinessHint'", TextView.class);
    target.rmbBusiness = Utils.findRequiredViewAsType(source, R.id.rmb_business, "field 'rmbBusiness'", TextView.class);
    target.tvBusinessMoney = Utils.findRequiredViewAsType(source, R.id.tv_business_money, "field 'tvBusinessMoney'", TextView.class);
    target.clBusiness = Utils.findRequiredViewAsType(source, R.id.cl_business, "field 'clBusiness'", ConstraintLayout.class);
    // Clickable views are fetched untyped first because the same view is both cast into its field
    // and given a listener; the description string names both uses for the error message.
    View view;
    view = Utils.findRequiredView(source, R.id.cl_btn_platform, "field 'clBtnPlatform' and method 'onViewClicked'");
    target.clBtnPlatform = Utils.castView(view, R.id.cl_btn_platform, "field 'clBtnPlatform'", ConstraintLayout.class);
    clBtnPlatformView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once. The handler gets the clicked view and can
    // tell the three containers apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the platform container; all three containers route to the one handler.
    view = Utils.findRequiredView(source, R.id.cl_btn_business, "field 'clBtnBusiness' and method 'onViewClicked'");
    target.clBtnBusiness = Utils.castView(view, R.id.cl_btn_business, "field 'clBtnBusiness'", ConstraintLayout.class);
    clBtnBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_btn_tips, "field 'clBtnTips' and method 'onViewClicked'");
    target.clBtnTips = Utils.castView(view, R.id.cl_btn_tips, "field 'clBtnTips'", ConstraintLayout.class);
    clBtnTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", PullToRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.clItem = Utils.findRequiredViewAsType(source, R.id.cl_item, "field 'clItem'", ConstraintLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNotices = Utils.findRequiredViewAsType(source, R.id.tv_notices, "field 'tvNotices'", TextView.class);
    target.llNotices = Utils.findRequiredViewAsType(source, R.id.ll_notices, "field 'llNotices'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  /**
   * Subclasses overriding unbind must call this version, since it is the one that releases these
   * bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    PartnerActivity target = this.target;
    // The target is read into a local, checked, then cleared, so a second unbind finds null and
    // throws instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view hierarchy.
    target.tvAllHint = null;
    target.rmbAll = null;
    target.tvAllMoney = null;
    target.clAll = null;
    target.tvWaitHint = null;
    target.rmbWait = null;
    target.tvWaitMoney = null;
    target.clWait = null;
    target.tvPlatformHint = null;
    target.rmbPlatform = null;
    target.tvPlatformMoney = null;
    target.clPlatform = null;
    target.tvBusinessHint = null;
    target.rmbBusiness = null;
    target.tvBusinessMoney = null;
    target.clBusiness = null;
    target.clBtnPlatform = null;
    target.clBtnBusiness = null;
    target.clBtnTips = null;
    target.clLayout = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvClass = null;
    target.tvShare = null;
    target.clTitle = null;
    target.recyclerView = null;
    target.refresh = null;
    target.ivAvatar = null;
    target.tvAccount = null;
    target.tvPhone = null;
    target.clItem = null;
    target.tvNum = null;
    target.tvNotices = null;
    target.llNotices = null;
    target.line = null;

    // Each anonymous listener holds the target, so leaving it attached would keep the activity
    // reachable from its views after unbinding.
    clBtnPlatformView.setOnClickListener(null);
    clBtnPlatformView = null;
    clBtnBusinessView.setOnClickListener(null);
    clBtnBusinessView = null;
    clBtnTipsView.setOnClickListener(null);
    clBtnTipsView = null;
  }
}

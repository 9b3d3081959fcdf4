/*
 * ButterKnife binding for MyLetterStoreActivity. The constructor looks up each bound view by id
 * inside a source view, assigns it to the activity's field and attaches debounced click listeners
 * that forward four of the views to onViewClicked. unbind reverses this: it nulls the activity's
 * fields and detaches those listeners. A binding can be unbound only once.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdano.separationsystem.R;

public class MyLetterStoreActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what marks the binding as cleared.
   */
  private MyLetterStoreActivity target;

  /**
   * Each view that received a click listener is kept here so unbind can detach its listener after
   * the activity's own fields are nulled.
   */
  private View tvBtn1View;
  private View tvBtn2View;
  private View llLayout6View;
  private View clBtnView;

  @UiThread
  public MyLetterStoreActivity_ViewBinding(MyLetterStoreActivity target) {
    // With no explicit source view, lookups start from the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLetterStoreActivity_ViewBinding(final MyLetterStoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field description goes into that error message.
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.llLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'llLayout2'", LinearLayout.class);
    target.clLayout1 = Utils.findRequiredViewAsType(source, R.id.cl_layout1, "field 'clLayout1'", ConstraintLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // Clickable views are first found as a plain View and cast afterwards. The same reference can
    // then be cast into the field, stored for unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.tv_btn1, "field 'tvBtn1' and method 'onViewClicked'");
    target.tvBtn1 = Utils.castView(view, R.id.tv_btn1, "field 'tvBtn1'", TextView.class);
    tvBtn1View = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, which keeps a double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tvMoney3'", TextView.class);
    target.llLayout3 = Utils.findRequiredViewAsType(source, R.id.ll_layout3, "field 'llLayout3'", LinearLayout.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    target.tvMoney4 = Utils.findRequiredViewAsType(source, R.id.tv_money4, "field 'tvMoney4'", TextView.class);
    target.llLayout4 = Utils.findRequiredViewAsType(source, R.id.ll_layout4, "field 'llLayout4'", LinearLayout.class);
    target.tvMoney7 = Utils.findRequiredViewAsType(source, R.id.tv_money7, "field 'tvMoney7'", TextView.class);
    target.llLayout7 = Utils.findRequiredViewAsType(source, R.id.ll_layout7, "field 'llLayout7'", LinearLayout.class);
    target.tvMoney8 = Utils.findRequiredViewAsType(source, R.id.tv_money8, "field 'tvMoney8'", TextView.class);
    target.llLayout8 = Utils.findRequiredViewAsType(source, R.id.ll_layout8, "field 'llLayout8'", LinearLayout.class);
    target.tvMoney9 = Utils.findRequiredViewAsType(source, R.id.tv_money9, "field 'tvMoney9'", TextView.class);
    target.llLayout9 = Utils.findRequiredViewAsType(source, R.id.ll_layout9, "field 'llLayout9'", LinearLayout.class);
    target.clLayout2 = Utils.findRequiredViewAsType(source, R.id.cl_layout2, "field 'clLayout2'", ConstraintLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // The local view variable is reused for every clickable lookup. Each reference is copied into
    // its own field first, so no listener is lost.
    view = Utils.findRequiredView(source, R.id.tv_btn2, "field 'tvBtn2' and method 'onViewClicked'");
    target.tvBtn2 = Utils.castView(view, R.id.tv_btn2, "field 'tvBtn2'", TextView.class);
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney5 = Utils.findRequiredViewAsType(source, R.id.tv_money5, "field 'tvMoney5'", TextView.class);
    target.llLayout5 = Utils.findRequiredViewAsType(source, R.id.ll_layout5, "field 'llLayout5'", LinearLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.tvMoney6 = Utils.findRequiredViewAsType(source, R.id.tv_money6, "field 'tvMoney6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_layout6, "field 'llLayout6' and method 'onViewClicked'");
    target.llLayout6 = Utils.castView(view, R.id.ll_layout6, "field 'llLayout6'", LinearLayout.class);
    llLayout6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_leader_name, "field 'tvLeaderName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_btn, "field 'clBtn' and method 'onViewClicked'");
    target.clBtn = Utils.castView(view, R.id.cl_btn, "field 'clBtn'", ConstraintLayout.class);
    clBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLetterStoreActivity target = this.target;
    // A second unbind call fails here instead of silently dereferencing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a later unbind call hits the check above
    // even if something below throws.
    this.target = null;

    target.tvMoney1 = null;
    target.llLayout1 = null;
    target.line = null;
    target.tvMoney2 = null;
    target.llLayout2 = null;
    target.clLayout1 = null;
    target.tv1 = null;
    target.tvBtn1 = null;
    target.tvMoney3 = null;
    target.llLayout3 = null;
    target.line1 = null;
    target.tvMoney4 = null;
    target.llLayout4 = null;
    target.tvMoney7 = null;
    target.llLayout7 = null;
    target.tvMoney8 = null;
    target.llLayout8 = null;
    target.tvMoney9 = null;
    target.llLayout9 = null;
    target.clLayout2 = null;
    target.tv2 = null;
    target.tvBtn2 = null;
    target.tvMoney5 = null;
    target.llLayout5 = null;
    target.line2 = null;
    target.tvMoney6 = null;
    target.llLayout6 = null;
    target.tvLeaderName = null;
    target.clBtn = null;

    // Removing the listeners releases the anonymous classes, which captured the activity, from the
    // views.
    tvBtn1View.setOnClickListener(null);
    tvBtn1View = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
    llLayout6View.setOnClickListener(null);
    llLayout6View = null;
    clBtnView.setOnClickListener(null);
    clBtnView = null;
  }
}

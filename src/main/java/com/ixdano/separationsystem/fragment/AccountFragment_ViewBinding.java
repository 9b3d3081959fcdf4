/*
 * Connects AccountFragment's view fields to its inflated layout and releases them again. The
 * constructor finds each view by id inside source and assigns it to the matching field. unbind
 * clears the target reference and every field it set.
 */
package com.ixdano.separationsystem.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdano.separationsystem.R;

public class AccountFragment_ViewBinding implements Unbinder {
  private AccountFragment target;

  /**
   * Call on the main thread. Each lookup throws an exception naming the field when its id is
   * missing or the view has another type, so a layout must keep every id and type listed here.
   */
  @UiThread
  public AccountFragment_ViewBinding(AccountFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rmb1 = Utils.findRequiredViewAsType(source, R.id.rmb1, "field 'rmb1'", TextView.class);
    target.tvAccountMoney = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'tvAccountMoney'", TextView.class);
    target.llAccountMoney = Utils.findRequiredViewAsType(source, R.id.ll_account_money, "field 'llAccountMoney'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.rmb2 = Utils.findRequiredViewAsType(source, R.id.rmb2, "field 'rmb2'", TextView.class);
    target.tvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tvFreezeMoney'", TextView.class);
    target.llFreezeMoney = Utils.findRequiredViewAsType(source, R.id.ll_freeze_money, "field 'llFreezeMoney'", LinearLayout.class);
    target.clLayout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'clLayout'", ConstraintLayout.class);
  }

  /**
   * A subclass that overrides unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on; the
    // fragment must not touch them after this.
    target.recyclerView = null;
    target.tvTitle = null;
    target.rmb1 = null;
    target.tvAccountMoney = null;
    target.llAccountMoney = null;
    target.line = null;
    target.rmb2 = null;
    target.tvFreezeMoney = null;
    target.llFreezeMoney = null;
    target.clLayout = null;
  }
}

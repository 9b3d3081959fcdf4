/*
 * Looks up every view of the bank-card form in the activity's layout, stores each one in the
 * activity's fields, and routes clicks on the confirm button to the activity's onViewClicked. The
 * one-argument constructor searches from the window's decor view. unbind then clears all those
 * fields and the click listener. It may run only once per binding, because a second call throws
 * IllegalStateException.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.weiget.EditTextView;

public class AddBankActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AddBankActivity target;

  /**
   * The confirm button is kept in this field so unbind can detach its click listener later.
   */
  private View view2131296805;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(final AddBankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type, so removing one of these ids from the layout breaks the screen when it binds.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llLayout1 = Utils.findRequiredViewAsType(source, R.id.ll_layout1, "field 'llLayout1'", LinearLayout.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_idCard, "field 'tvIdCard'", TextView.class);
    target.llLayout2 = Utils.findRequiredViewAsType(source, R.id.ll_layout2, "field 'llLayout2'", LinearLayout.class);
    target.etvPwd = Utils.findRequiredViewAsType(source, R.id.etv_pwd, "field 'etvPwd'", EditTextView.class);
    target.llLayout3 = Utils.findRequiredViewAsType(source, R.id.ll_layout3, "field 'llLayout3'", LinearLayout.class);
    target.etvBankNumber = Utils.findRequiredViewAsType(source, R.id.etv_bank_number, "field 'etvBankNumber'", EditTextView.class);
    target.llLayout4 = Utils.findRequiredViewAsType(source, R.id.ll_layout4, "field 'llLayout4'", LinearLayout.class);
    target.spBank = Utils.findRequiredViewAsType(source, R.id.sp_bank, "field 'spBank'", Spinner.class);
    target.llLayout5 = Utils.findRequiredViewAsType(source, R.id.ll_layout5, "field 'llLayout5'", LinearLayout.class);
    target.spProvince = Utils.findRequiredViewAsType(source, R.id.sp_province, "field 'spProvince'", Spinner.class);
    target.spCity = Utils.findRequiredViewAsType(source, R.id.sp_city, "field 'spCity'", Spinner.class);
    target.llLayout6 = Utils.findRequiredViewAsType(source, R.id.ll_layout6, "field 'llLayout6'", LinearLayout.class);
    target.etvBankDetail = Utils.findRequiredViewAsType(source, R.id.etv_bank_detail, "field 'etvBankDetail'", EditTextView.class);
    target.llLayout7 = Utils.findRequiredViewAsType(source, R.id.ll_layout7, "field 'llLayout7'", LinearLayout.class);
    // The confirm button is first found as a plain View, so one reference serves the typed field,
    // the listener and the later cleanup.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131296805 = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a burst of
    // taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etvBindingPhone = Utils.findRequiredViewAsType(source, R.id.etv_binding_phone, "field 'etvBindingPhone'", EditTextView.class);
    target.llLayout8 = Utils.findRequiredViewAsType(source, R.id.ll_layout8, "field 'llLayout8'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of touching
    // fields that were already reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.tvName = null;
    target.llLayout1 = null;
    target.tvIdCard = null;
    target.llLayout2 = null;
    target.etvPwd = null;
    target.llLayout3 = null;
    target.etvBankNumber = null;
    target.llLayout4 = null;
    target.spBank = null;
    target.llLayout5 = null;
    target.spProvince = null;
    target.spCity = null;
    target.llLayout6 = null;
    target.etvBankDetail = null;
    target.llLayout7 = null;
    target.tvConfirm = null;
    target.etvBindingPhone = null;
    target.llLayout8 = null;

    // Removing the listener drops the anonymous listener's hold on the activity, which the button
    // would otherwise keep after unbind.
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
  }
}

/*
 * Binds a ChoiceGoodsTipsActivity to the views in its layout. The constructors look up each
 * required view by resource id and store it in the matching activity field, and unbind clears
 * those fields again. The fields are usable only after construction, and unbind may be called only
 * once per binding.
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
import butterknife.internal.Utils;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.weiget.CircleImageView;

public class ChoiceGoodsTipsActivity_ViewBinding implements Unbinder {
  private ChoiceGoodsTipsActivity target;

  @UiThread
  public ChoiceGoodsTipsActivity_ViewBinding(ChoiceGoodsTipsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceGoodsTipsActivity_ViewBinding(ChoiceGoodsTipsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in that error.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint1, "field 'tvHint1'", TextView.class);
    target.cvTips = Utils.findRequiredViewAsType(source, R.id.cv_tips, "field 'cvTips'", CardView.class);
    target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.civVip1 = Utils.findRequiredViewAsType(source, R.id.civ_vip1, "field 'civVip1'", CircleImageView.class);
    target.civVip2 = Utils.findRequiredViewAsType(source, R.id.civ_vip2, "field 'civVip2'", CircleImageView.class);
    target.civVip3 = Utils.findRequiredViewAsType(source, R.id.civ_vip3, "field 'civVip3'", CircleImageView.class);
    target.civVip4 = Utils.findRequiredViewAsType(source, R.id.civ_vip4, "field 'civVip4'", CircleImageView.class);
    target.cvVip = Utils.findRequiredViewAsType(source, R.id.cv_vip, "field 'cvVip'", CardView.class);
    target.tvHint3 = Utils.findRequiredViewAsType(source, R.id.tv_hint3, "field 'tvHint3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cvGrade = Utils.findRequiredViewAsType(source, R.id.cv_grade, "field 'cvGrade'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceGoodsTipsActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a repeated call fails at the check
    // above instead of clearing the fields twice.
    this.target = null;

    // Nulling every field drops the activity's references to its views once the binding is
    // released.
    target.ivTitle = null;
    target.tvHint1 = null;
    target.cvTips = null;
    target.tvHint2 = null;
    target.civVip1 = null;
    target.civVip2 = null;
    target.civVip3 = null;
    target.civVip4 = null;
    target.cvVip = null;
    target.tvHint3 = null;
    target.recyclerView = null;
    target.cvGrade = null;
  }
}

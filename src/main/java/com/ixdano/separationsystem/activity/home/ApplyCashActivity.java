/*
 * Lets the user request a cash withdrawal from the balance in AppConfig.money to one of their bank
 * cards. init reads the minimum and the fee rate from AppConfig.configEntity, prefills the amount,
 * and attaches a watcher that keeps the amount to two decimals and rewrites the hint line with the
 * net sum after fees. The card list comes from homeModel.bank and is reloaded whenever the
 * registered receiver gets a broadcast, and picking a card in SelectPopwin calls back into
 * clickItem. The confirm tap checks the amount, card, password and minimum, then either posts the
 * request through conform or asks the user to set a payment password first.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.BankEntity;
import com.ixdano.separationsystem.entity.BankListEntity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.MathUtil;
import com.ixdano.separationsystem.weiget.EditTextView;
import com.ixdano.separationsystem.weiget.SelectPopwin;
import com.ixdano.separationsystem.weiget.SetPWDDialog;

import java.util.List;

/**
 * Implements SelectPopwin.ClickItem so the card popup reports the chosen card back through
 * clickItem.
 */
public class ApplyCashActivity extends BaseActivity implements SelectPopwin.ClickItem {
    @BindView(R.id.iv_bank_name)
    ImageView ivBankName;
    @BindView(R.id.etv_money)
    EditTextView etvMoney;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.etv_pwd)
    EditTextView etvPwd;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.ll_layout3)
    LinearLayout llLayout3;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private HomeModel homeModel;
    private SelectPopwin selectPopwin;
    /**
     * Holds the last non-empty card list from the server. It is null until one arrives and is
     * never replaced by an empty reply.
     */
    private List<BankEntity> bankEntities;
    /**
     * Becomes true when any reply with a true status arrives, even one with an empty list. It
     * decides whether a tap on the card icon retries the load or goes on.
     */
    private boolean bankListLoaded = false;
    /**
     * bank_id and bank_name hold the card picked in the popup. An empty bank_name means no card is
     * picked, which blocks the confirm tap.
     */
    private int bank_id;
    private String bank_name = "";
    /**
     * Sets the most digits kept after the decimal point in the amount field.
     */
    private int digits = 2;
    /**
     * CASH_MIN and CASH_FEE_RATE hold config values as strings and stay empty when the config
     * lacks them. CASH_MONEY is the net sum shown in the hint line.
     */
    private String CASH_MIN = "";
    private String CASH_FEE_RATE = "";
    private String CASH_MONEY = "0";
    private SetPWDDialog setPWDDialog;

    @Override
    public int setLayout() {
        return R.layout.activity_apply_cash;
    }

    @Override
    public String setTopTitle() {
        return "提现申请";
    }

    @Override
    public void init() {
        loadAgain();
        tvBalance.setText(AppConfig.money);
        // Registers the receiver below for bank list changes, and onDestroy unregisters it.
        BroadcastUtil.registerBankList(activity, receiver);
        homeModel = new HomeModel(activity);
        etvMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.toString().contains(".")) {
                    // The digits after the point equal length − 1 − index of the point. For
                    // "12.345" that is 6 − 1 − 2 = 3 > 2, so the text is cut to its first 2 + 2 +
                    // 1 = 5 characters, "12.34", and the cursor moves to the end. The reassigned s
                    // then feeds the checks below.
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                        etvMoney.setText(s);
                        etvMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", with the cursor placed after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etvMoney.setText(s);
                    etvMoney.setSelection(2);
                }

                // A leading zero may only be followed by a point, so "05" is cut back to "0". The
                // return skips the hint update here, because setText runs this watcher again with
                // the new text.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etvMoney.setText(s.subSequence(0, 1));
                        etvMoney.setSelection(1);
                        return;
                    }
                }
                // Net = amount × ((100 − CASH_FEE_RATE) / 100), computed via MathUtil. With a rate
                // of 1, an amount of 500 gives 500 × 0.99 = 495. Without a rate, or with empty or
                // zero input, it shows 0.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(CASH_FEE_RATE)) {
                    // "0" and "0." both parse to zero, fall to the else branch and give a net of
                    // 0.
                    if (Double.parseDouble(s.toString()) > 0) {
                        CASH_MONEY = "" + MathUtil.mul(s.toString(), String.valueOf(MathUtil.div(MathUtil.sub(100, Double.parseDouble(CASH_FEE_RATE)), 100, 2)));
                    } else {
                        CASH_MONEY = "0";
                    }
                } else {
                    CASH_MONEY = "0";
                }
                // The spans colour the three values: the prefix before CASH_MIN is 14 characters,
                // "元，减去手续费" adds 7 and "%后实际到账" adds 6. With CASH_MIN "100", rate "1" and net
                // "99.0", the text has 36 characters and the spans cover 14–17 (the minimum),
                // 24–26 (the rate and its % sign) and 31–35 (the net sum, stopping before the
                // final 元).
                SpannableString spannableString = new SpannableString("提现金额必须是整数,不能小于" + CASH_MIN + "元，减去手续费" + CASH_FEE_RATE + "%后实际到账" + CASH_MONEY + "元");
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 14, spannableString.length() - (CASH_FEE_RATE.length() + CASH_MONEY.length() + 14), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), CASH_MIN.length() + 21, spannableString.length() - (CASH_MONEY.length() + 6), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), CASH_MIN.length() + 27 + CASH_FEE_RATE.length(), spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv2.setText(spannableString);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // When no payment password is set, the set-password dialog opens as soon as the screen
        // starts. The confirm tap opens it again if the password is still unset.
        if (!AppConfig.is_set_pay_pwd) {
            setPWDDialog = new SetPWDDialog(activity, "支付", onClickListener);
            setPWDDialog.show();
        }

        if (AppConfig.configEntity != null) {
            // setText(CASH_MIN) runs after the loop, so it prefills the minimum whatever the list
            // order. It fires the watcher, which then has the rate assigned.
            for (int i = 0; i < AppConfig.configEntity.getData().size(); i++) {
                if (AppConfig.configEntity.getData().get(i).getName().equals("CASH_FEE_RATE")) {
                    CASH_FEE_RATE = AppConfig.configEntity.getData().get(i).getValue();
                }
                if (AppConfig.configEntity.getData().get(i).getName().equals("CASH_MIN")) {
                    CASH_MIN = AppConfig.configEntity.getData().get(i).getValue();
                }
            }
            etvMoney.setText(CASH_MIN);
            // The hint is rebuilt here from CASH_MIN, the same way the watcher rebuilds it for
            // typed text.
            CASH_MONEY = "" + MathUtil.mul(CASH_MIN, String.valueOf(MathUtil.div(MathUtil.sub(100, Double.parseDouble(CASH_FEE_RATE)), 100, 2)));
            SpannableString spannableString = new SpannableString("提现金额必须是整数,不能小于" + CASH_MIN + "元，减去手续费" + CASH_FEE_RATE + "%后实际到账" + CASH_MONEY + "元");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), 14, spannableString.length() - (CASH_FEE_RATE.length() + CASH_MONEY.length() + 14), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), CASH_MIN.length() + 21, spannableString.length() - (CASH_MONEY.length() + 6), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color)), CASH_MIN.length() + 27 + CASH_FEE_RATE.length(), spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv2.setText(spannableString);
        }

        loadData();
    }

    /**
     * Fetches the user's cards. A reply with a true status sets bankListLoaded, and a non-empty
     * list replaces bankEntities and drops any popup that is not showing, so the next tap rebuilds
     * it with the new cards. Errors and failures change nothing, so the next icon tap retries.
     */
    @Override
    public void loadData() {
        homeModel.bank(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                BankListEntity bankListEntity = new Gson().fromJson(result, BankListEntity.class);
                if (bankListEntity != null) {
                    if (bankListEntity.isStatus()) {
                        bankListLoaded = true;
                        if (bankListEntity.getData() != null && bankListEntity.getData().size() > 0) {
                            bankEntities = bankListEntity.getData();
                            if (selectPopwin != null && !selectPopwin.isShowing()) {
                                selectPopwin = null;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Handles taps on the card icon, the change-password link and the confirm button.
     */
    @OnClick({R.id.iv_bank_name, R.id.tv_change, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bank_name:
                // Until a list reply has arrived, the tap reloads the list. With no cards known,
                // the tap leads to adding a card instead of opening the picker.
                if (!bankListLoaded) {
                    loadData();
                    return;
                }
                if (bankEntities == null || bankEntities.size() <= 0) {
                    openActivity(AddBankActivity.class);
                    return;
                }
                // Measures the card name view with no size limits, so its natural width can size
                // the popup.
                int w=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                 int h=View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                tvBankName.measure(w,h);
                int width =tvBankName.getMeasuredWidth();
                // The popup is built with the width and list from the tap. A reload of
                // bankEntities drops it unless it is showing, so the next tap rebuilds it.
                if (selectPopwin == null) {
                    selectPopwin = new SelectPopwin(activity,width, bankEntities);
                    selectPopwin.setClickItem(this);
                }
                selectPopwin.showAsDropDown(tvBankName);
                break;
            case R.id.tv_change:
                openActivity(ChangePayPWDActivity.class);
                break;
            case R.id.tv_confirm:
                // The checks run in this order: amount, picked card, password, minimum. Each
                // failure shows its own toast and stops the tap.
                if (TextUtils.isEmpty(etvMoney.getText().toString())){
                    showToast(activity, "请输入提现金额！");
                    return;
                }
                if (TextUtils.isEmpty(bank_name)){
                    showToast(activity, "请选择银行卡！");
                    return;
                }
                if (TextUtils.isEmpty(etvPwd.getText().toString())){
                    showToast(activity, "请输入支付密码！");
                    return;
                }
                // The minimum here is CASH_MIN, or the fixed 300 when the config lacks it.
                if (Double.parseDouble(etvMoney.getText().toString())<Double.parseDouble(TextUtils.isEmpty(CASH_MIN) ? "300" : CASH_MIN)){
                    showToast(activity, "小于最小提现金额额度!");
                    return;
                }
                // With a payment password set, the request goes out. Otherwise the set-password
                // dialog opens and the amount is not sent.
                if (AppConfig.is_set_pay_pwd) {
                    conform();
                    return;
                }
                setPWDDialog = new SetPWDDialog(activity, "支付", onClickListener);
                setPWDDialog.show();
                break;
        }
    }

    /**
     * Receives the password typed into SetPWDDialog and sends the same text as all three
     * pay_password arguments. A true status marks the password as set in AppConfig and sends the
     * home broadcast, so the next confirm tap posts the request. The dialog is dismissed on any
     * successful reply, whatever its status.
     */
    SetPWDDialog.OnClickListener onClickListener = new SetPWDDialog.OnClickListener() {
        @Override
        public void onClick(String text) {
            homeModel.pay_password(text, text, text, new IHttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    onDialogEnd();
                    MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                    showToast(activity, msgEntity.getMessage());
                    setPWDDialog.dismiss();
                    if (msgEntity.isStatus()) {
                        AppConfig.is_set_pay_pwd = true;
                        BroadcastUtil.sendHome(activity);

                    }
                }

                @Override
                public void onError(String message) {
                    onDialogEnd();
                }

                @Override
                public void onFailure(Throwable e) {
                    onDialogEnd();
                }
            });
        }
    };

    /**
     * Posts the withdrawal with the typed amount, bank_id as text and the password. A true status
     * clears the amount, the password and the chosen card, so a new request needs a card picked
     * again. Clearing the amount also resets the hint net to 0 through the watcher.
     */
    private void conform() {
        onDialogStart();
        homeModel.cash_add(etvMoney.getText().toString(), bank_id + "", etvPwd.getText().toString(), new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                if (msgEntity != null) {
                    showToast(activity, msgEntity.getMessage());
                    if (msgEntity.isStatus()) {
                        etvMoney.setText("");
                        etvPwd.setText("");
                        bank_name = "";
                        tvBankName.setText("");
                        tvBankName.setHint("请选择银行");
                    }
                }
            }

            @Override
            public void onError(String message) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });
    }

    /**
     * SelectPopwin calls this with the picked card. conform sends the id, and the stored name
     * marks a card as chosen.
     */
    @Override
    public void clickItem(int id, String name) {
        bank_id = id;
        tvBankName.setText(name);
        bank_name = name;
        selectPopwin.dismiss();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //银行卡列表变化后重新加载
            loadData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in init.
        unregisterReceiver(receiver);
    }

    /**
     * Binds the annotated views and the click handler to this activity after the base class
     * onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}

package com.ixdano.separationsystem.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.AddBankActivity;
import com.ixdano.separationsystem.activity.home.ApplyCashActivity;
import com.ixdano.separationsystem.activity.home.BankListActivity;
import com.ixdano.separationsystem.activity.home.CashManagerActivity;
import com.ixdano.separationsystem.activity.home.MyOrderActivity;
import com.ixdano.separationsystem.activity.home.MyTeamActivity;
import com.ixdano.separationsystem.activity.home.VerifiedActivity;
import com.ixdano.separationsystem.utils.BroadcastUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41–J47: verification, bank cards, withdrawals and what the user has earned. */
public class WalletTest extends AppTest {

    /** J41: an unverified user fills in the form, each check first, then sees the masked result. */
    @Test
    public void realNameIsVerified() throws Exception {
        click(me(4), R.id.iv_1);
        VerifiedActivity a = next(VerifiedActivity.class);
        click(a, R.id.tv_submit);
        waitForToast("请输入真实姓名！");
        type(a, R.id.etv_name, "赵六");
        type(a, R.id.etv_ic_card, "4401061990");
        click(a, R.id.tv_submit);
        waitForToast("请填写有效身份证号");
        type(a, R.id.etv_ic_card, "44010619900101567X");
        click(a, R.id.tv_submit);
        waitForToast("请上传身份证正面照！");
        click(a, R.id.cl_before);
        pickPicture(a);
        click(a, R.id.cl_inside);
        pickPicture(a);

        click(a, R.id.tv_submit);
        waitForToast("实名认证成功");
        waitForShown(a, "**** **** **** 567X");
        assertEquals(View.GONE, a.findViewById(R.id.tv_submit).getVisibility());
        assertTrue(server.find("users", "id", 4).get("user_verified").getAsBoolean());
        assertEquals("赵六", server.find("verified", "user_id", 4).get("true_name").getAsString());
    }

    /** J42: a verified user's bank cards are listed with masked numbers. */
    @Test
    public void bankCardsAreListed() {
        click(me(1), R.id.iv_2);
        BankListActivity a = next(BankListActivity.class);
        waitForShown(a, "中国工商银行", "**** **** **** 3445");
    }

    /** J43: a card is added from the list, the login password checked, and the list shows it. */
    @Test
    public void bankCardIsAdded() {
        click(me(1), R.id.iv_2);
        BankListActivity list = next(BankListActivity.class);
        waitForShown(list, "中国工商银行");
        tap(list.findViewById(R.id.recyclerView), 1, R.id.ll_layout);
        AddBankActivity a = next(AddBankActivity.class);
        waitForShown(a, "张三", "**** **** **** 1234");
        click(a, R.id.tv_confirm);
        waitForToast("请输入登录密码！");
        ((Spinner) a.findViewById(R.id.sp_bank)).setSelection(2);
        shown(a);
        idle();
        type(a, R.id.etv_pwd, "000000");
        type(a, R.id.etv_bank_number, "6217000010001234567");
        type(a, R.id.etv_binding_phone, "13800000001");
        type(a, R.id.etv_bank_detail, "体育西路支行");
        click(a, R.id.tv_confirm);
        waitForToast("登录密码错误");

        type(a, R.id.etv_pwd, "123456");
        click(a, R.id.tv_confirm);
        waitForToast("添加成功");
        assertTrue(a.isFinishing());
        String bank = a.getResources().getStringArray(R.array.bank_tabs)[2];
        JsonObject card = server.find("banks", "card_number", "6217000010001234567");
        assertEquals(bank, card.get("bank_name").getAsString());
        waitForShown(list, bank, "**** **** **** 4567");
    }

    /**
     * J44: a card is picked even when the card list reloads with the picker open; over the
     * balance and a wrong pay password are refused; a decimal amount is then withdrawn, less the
     * fee, clears the chosen card and waits for review in the records.
     */
    @Test
    public void cashIsWithdrawn() throws Exception {
        View me = me(1);
        click(me, R.id.iv_4);
        ApplyCashActivity a = next(ApplyCashActivity.class);
        waitForShown(a, "1200.00", "不能小于100元，减去手续费1%后实际到账");
        assertEquals("100", text(a, R.id.etv_money));
        type(a, R.id.etv_money, "5000");
        type(a, R.id.etv_pwd, "654321");
        click(a, R.id.tv_confirm);
        waitForToast("请选择银行卡！");
        waitFor(() -> {
            click(a, R.id.iv_bank_name);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        BroadcastUtil.sendBankList(a);
        settle();
        tap(popup.findViewById(R.id.recyclerView), 0, R.id.cl_item);
        waitForShown(a, "中国工商银行");
        click(a, R.id.tv_confirm);
        waitForToast("余额不足");

        type(a, R.id.etv_money, "150");
        type(a, R.id.etv_pwd, "111111");
        click(a, R.id.tv_confirm);
        waitForToast("支付密码错误");
        type(a, R.id.etv_money, "300.5");
        waitForShown(a, "实际到账297.495元");
        type(a, R.id.etv_pwd, "111111");
        click(a, R.id.tv_confirm);
        waitForToast("支付密码错误");
        type(a, R.id.etv_pwd, "654321");
        click(a, R.id.tv_confirm);
        waitForToast("提现申请已提交");
        assertEquals("", text(a, R.id.tv_bank_name));
        JsonObject u = server.find("users", "id", 1);
        assertEquals("899.50", u.get("account_money").getAsString());
        assertEquals("29749", server.find("cash", "cash", "300.50").get("real_cash").getAsString());

        click(me, R.id.iv_3);
        CashManagerActivity records = next(CashManagerActivity.class);
        waitForShown(records, "¥150.00");
        tap(records.findViewById(R.id.recyclerView_tab), 1, R.id.cl_item);
        waitFor(() -> !shown(records).contains("¥150.00"));
        waitForShown(records, "¥300.50", "待审核");
    }

    /** J45: the records filter by state, and a returned one opens to its fee, sum and reason. */
    @Test
    public void withdrawalRecordsFilterByState() {
        click(me(1), R.id.iv_3);
        CashManagerActivity a = next(CashManagerActivity.class);
        waitForShown(a, "¥150.00", "退回", "¥200.00", "已打款");
        RecyclerView list = a.findViewById(R.id.recyclerView);
        tap(a.findViewById(R.id.recyclerView_tab), 3, R.id.cl_item);
        waitFor(() -> !shown(list).contains("¥150.00"));
        assertTrue(shown(list).contains("¥200.00"));

        tap(a.findViewById(R.id.recyclerView_tab), 4, R.id.cl_item);
        waitFor(() -> shown(list).contains("¥150.00") && !shown(list).contains("¥200.00"));
        tap(list, 0, R.id.iv_select);
        waitForShown(list, "1%", "¥148.5", "银行卡信息有误");

        tap(a.findViewById(R.id.recyclerView_tab), 2, R.id.cl_item);
        waitForShown(a, "暂无数据");
    }

    /** J46: the account centre shows the balances and a row per role the user earns in. */
    @Test
    public void accountCentreShowsEarningsByRole() {
        click(me(1), R.id.btv_5);
        MyTeamActivity a = next(MyTeamActivity.class);
        waitForShown(a, "账户中心", "1200.00", "100.00",
                "张店长\n岗位：分销商\n298.00\n39.75\n9.90\n", "9.90\n79.80\n99.90\n", "张店长\n岗位：团长\n",
                "华南渠道\n岗位：业务经理\n199.00\n9.95\n9.95\n", "美妆项目\n岗位：合伙人\n4400.00\n130.00\n150.00\n");
    }

    /** J47: my orders counts distribution, upgrade and join orders, and each role's orders. */
    @Test
    public void myOrdersAreCounted() {
        click(me(1), R.id.btv_6);
        MyOrderActivity a = next(MyOrderActivity.class);
        waitForShown(a, "岗位：分销商\n1\n1\n1\n已分销订单", "2\n1\n1\n分销订单(笔)", "业务员\n岗位：业务经理\n1\n0\n0\n");
    }
}

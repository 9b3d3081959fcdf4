/*
 * Robolectric tests for the mentor card and for the store profile form behind it, with its
 * QR-code, invite-code and distributor-code screens. Each test opens a screen from the account tab
 * of a given user, saves through the UI, and then reads the user's nested tb object on the backend
 * to check what was stored. The form itself is checked again afterwards, to show that it reloads
 * and reports each item as uploaded or filled.
 */
package com.ixdano.separationsystem.wallet;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.FillCodeActivity;
import com.ixdano.separationsystem.activity.home.LeaderCardActivity;
import com.ixdano.separationsystem.activity.home.SaveDistributorActivity;
import com.ixdano.separationsystem.activity.home.StoreSaveKeyActivity;
import com.ixdano.separationsystem.activity.home.WeChatCodeActivity;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.MyTime;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J36–J40: the mentor card and the store profile behind it. */
public class CardTest extends AppTest {

    /**
     * Returns the nested "tb" object of the users row, the place where every profile field saved
     * in these tests is stored.
     */
    private JsonObject tb(int userId) {
        return server.find("users", "id", userId).getAsJsonObject("tb");
    }

    /** J36: "我的导师" shows the user's own card, whose contact dialog copies the WeChat id; a member sees the mentor's card without "推广". */
    @Test
    public void cardShowsOwnOrMentorProfile() {
        click(me(1), R.id.btv_2);
        LeaderCardActivity own = next(LeaderCardActivity.class);
        // The user's own card shows the profile together with the 推广 button, which the mentor view
        // must hide.
        waitForShown(own, "张三", "13800000001", "TB001", "zhang_wx", "广州市天河区", "好物推荐", "好物公司", "推广");
        click(own, R.id.tv_btn3);
        // The contact button opens a dialog that shows the WeChat id, and its copy button confirms
        // with a toast.
        Dialog contact = ShadowDialog.getLatestDialog();
        assertEquals("zhang_wx", ((TextView) contact.findViewById(R.id.tv_text2)).getText().toString());
        contact.findViewById(R.id.tv_btn3).performClick();
        waitForToast("微信号已复制,去微信搜索添加好友吧！");

        login(4);
        // After switching to user 4, the card is opened with the extra "1", so it shows user 1's
        // profile as the mentor.
        LeaderCardActivity mentor = start(LeaderCardActivity.class, "1");
        waitForShown(mentor, "张三", "TB001", "好物公司");
        assertEquals(View.GONE, mentor.findViewById(R.id.tv_btn1).getVisibility());
    }

    /** J37: the profile form is filled from the card, checks the store name and saves. */
    @Test
    public void storeProfileIsSaved() {
        click(me(1), R.id.btv_1);
        StoreSaveKeyActivity a = next(StoreSaveKeyActivity.class);
        waitForShown(a, "张三的小店", "已上传", "已填写");
        // An empty store name is refused with a prompt, before anything is saved.
        type(a, R.id.etv_3, "");
        click(a, R.id.tv_btn);
        waitForToast("请填写店铺名称！");

        type(a, R.id.etv_3, "张三好物店");
        type(a, R.id.etv_6, "天天上新");
        click(a, R.id.tv_btn);
        waitForToast("保存成功");
        assertTrue(a.isFinishing());
        // Saving also updates the store name kept in AppConfig in memory, not just the backend
        // row.
        assertEquals("张三好物店", AppConfig.leader_name);
        assertEquals("张三好物店", tb(1).get("store_name").getAsString());
        assertEquals("天天上新", tb(1).get("sign_name").getAsString());
    }

    /** J38: a member without a QR code uploads one; the profile form then counts it as uploaded. */
    @Test
    public void weChatQrCodeIsUploaded() throws Exception {
        click(me(4), R.id.btv_1);
        StoreSaveKeyActivity form = next(StoreSaveKeyActivity.class);
        // User 4 has no QR code stored, so the form offers an upload and refuses to save without
        // one.
        waitForShown(form, "点击上传");
        click(form, R.id.tv_btn);
        waitForToast("请上传二维码！");

        click(form, R.id.iv_1);
        WeChatCodeActivity a = next(WeChatCodeActivity.class);
        click(a, R.id.tv_btn);
        pickPicture(a);
        waitForShown(a, "确认提交");
        click(a, R.id.tv_btn);
        waitForToast("上传成功");
        // Once uploaded, the button turns into a replace button, which the next tap opens again.
        waitForShown(a, "更换");
        click(a, R.id.tv_btn);
        pickPicture(a);
        assertTrue(tb(4).get("wechat_qrcode").getAsString().startsWith("uploads/"));
        // The form reloads and shows the code as uploaded after the upload screen succeeds.
        waitForShown(form, "已上传");
    }

    /** J39: the invite code is changed, which renews its deadline, and a blank one unbinds it. */
    @Test
    public void taobaoInviteCodeIsSavedAndCleared() {
        click(me(1), R.id.btv_1);
        StoreSaveKeyActivity form = next(StoreSaveKeyActivity.class);
        click(form, R.id.iv_2);
        FillCodeActivity a = next(FillCodeActivity.class);
        // The deadline is the seeded update time plus 30 days: 1700000000 + 2592000 = 1702592000
        // seconds, formatted by MyTime.totime.
        waitForShown(a, "TB001", "下次请在" + MyTime.totime((1700000000 + 30 * 86400) + ""));

        type(a, R.id.et_code, "TB999");
        click(a, R.id.tv_btn);
        waitForToast("邀请码已保存");
        // The new deadline is taken from the update time the server stored, plus the same 30 days,
        // so it does not depend on the clock of the test.
        long renewed = tb(1).get("tb_key_updated_at").getAsLong() + 30 * 86400;
        waitForShown(a, "下次请在" + MyTime.totime(renewed + ""));
        assertEquals("TB999", tb(1).get("tb_key").getAsString());

        // Saving a blank code unbinds it: the deadline line is hidden, the stored key becomes JSON
        // null, and the form asks for the code again.
        type(a, R.id.et_code, "");
        click(a, R.id.tv_btn);
        waitForToast("邀请码已解绑");
        waitFor(() -> a.findViewById(R.id.tv2).getVisibility() == View.GONE);
        assertTrue(tb(1).get("tb_key").isJsonNull());
        waitForShown(form, "点击填写");
    }

    /** J40: the exclusive distributor code is shown and replaced. */
    @Test
    public void distributorCodeIsSaved() {
        click(me(4), R.id.btv_1);
        StoreSaveKeyActivity form = next(StoreSaveKeyActivity.class);
        click(form, R.id.iv_3);
        SaveDistributorActivity a = next(SaveDistributorActivity.class);
        type(a, R.id.et_code, "D777");
        click(a, R.id.tv_btn);
        waitForToast("认证码已保存");
        // The code typed in is stored as tb_encrypt_distributor_id, and the form then reports it
        // as filled.
        assertEquals("D777", tb(4).get("tb_encrypt_distributor_id").getAsString());
        waitForShown(form, "已填写");
    }
}

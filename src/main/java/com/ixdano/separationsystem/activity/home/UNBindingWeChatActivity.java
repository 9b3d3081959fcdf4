/*
 * Lets the user unlink WeChat from the account. init shows the linked nickname and avatar from the
 * cached AppConfig.homeEntity. The confirm button asks for confirmation before unbinding calls
 * HomeModel.wechat_unbinding. On a successful reply the home screen is notified by broadcast and
 * the activity closes.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.DialogUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.EditTextView;

public class UNBindingWeChatActivity extends BaseActivity {


    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.etv_nike)
    EditTextView etvNike;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    private HomeModel homeModel;
    @Override
    public int setLayout() {
        return R.layout.activity_change_info;
    }

    @Override
    public String setTopTitle() {
        return "解除微信绑定";
    }

    @Override
    public void init() {
        homeModel = new HomeModel(activity);
        // The cached home data is read only when it is present. Otherwise the nickname field and
        // avatar stay as the layout defines them.
        if (AppConfig.homeEntity != null && AppConfig.homeEntity.getData() != null){
            etvNike.setText(AppConfig.homeEntity.getData().getWechat_user().getNickname());
            // The nickname is shown read-only. This screen reuses the change-info layout, so
            // llLayout is made visible and the confirm label is changed below.
            etvNike.setEnabled(false);
            Glide.with(activity).load(AppConfig.homeEntity.getData().getWechat_user().getHeadimgurl()).into(civAvatar);
        }
        loadAgain();
        llLayout.setVisibility(View.VISIBLE);
        tvConfirm.setText("解除绑定");
    }

    /**
     * No request is made here; the screen is filled from cached data in init.
     */
    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // unbinding runs only when the dialog calls back this listener.
        DialogUtil.getInstance().ShowDeleteDialog(activity, "解除绑定?", "您是否要解除绑定微信？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                unbinding();
            }
        });
    }

    private void unbinding(){
        onDialogStart();
        homeModel.wechat_unbinding(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                // The server message is shown whether or not unbinding succeeded. Only a true
                // status broadcasts to home and finishes the activity.
                if (msgEntity != null){
                    showToast(activity,msgEntity.getMessage());
                    if (msgEntity.isStatus()){
                        BroadcastUtil.sendHome(activity);
                        finish();
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Error and failure only dismiss the progress dialog, leaving the user on this
                // screen to try again.
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });
    }
}

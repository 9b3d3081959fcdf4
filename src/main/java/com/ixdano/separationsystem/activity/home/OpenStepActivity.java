/*
 * Shows the steps for opening a shop and fills them with data from the current user's account.
 * loadData calls HomeModel.user_info and parses the JSON reply into a LeaderCardBean with Gson.
 * From the nested tb object it loads a QR-code image into ivCode and either shows the wechat id
 * text or hides it together with its copy button. The two click handlers share state with that
 * callback: one button copies the tb_key saved there, the other copies whatever tvText currently
 * shows.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.LeaderCardBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ImageUtil;

public class OpenStepActivity extends BaseActivity {

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_btn1)
    TextView tvBtn1;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_btn2)
    TextView tvBtn2;

    private HomeModel homeModel;
    /**
     * Holds "" until a reply arrives whose tb object has a non-null wechat_id, so tapping tv_btn1
     * before that puts an empty string on the clipboard.
     */
    private String tb_key="";
    @Override
    public int setLayout() {
        return R.layout.activity_open_step;
    }

    @Override
    public String setTopTitle() {
        return "开通店铺流程";
    }

    @Override
    public void init() {
        loadAgain();
        loadData();
    }

    @Override
    public void loadData() {
        // A new HomeModel is built on every load rather than kept from an earlier call.
        homeModel=new HomeModel(activity);
        homeModel.user_info(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LeaderCardBean leaderCardBean = new Gson().fromJson(result, LeaderCardBean.class);
                // Only the parsed bean and, next, the tb object are null-checked; getData() and
                // getUser() are called on them directly.
                if (leaderCardBean!=null){
                    if (leaderCardBean.getData().getUser().getTb()!=null){
                        // ImageUtil.imgUrl turns the stored QR-code path into the URL that Glide
                        // loads into ivCode.
                        Glide.with(activity).load(ImageUtil.imgUrl(leaderCardBean.getData().getUser().getTb().getWechat_qrcode())).into(ivCode);
                        // tb_key is assigned only in this branch, so a reply with a null wechat_id
                        // leaves it at its previous value while the text and its copy button are
                        // hidden.
                        if (leaderCardBean.getData().getUser().getTb().getWechat_id()!=null){
                            tb_key=leaderCardBean.getData().getUser().getTb().getTb_key();
                            tvText.setText(leaderCardBean.getData().getUser().getTb().getWechat_id());
                        }else {
                            tvText.setVisibility(View.GONE);
                            tvBtn2.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Errors and failures are ignored, leaving the views as the layout defines them.
            @Override
            public void onError(String result) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below, which needs super.onCreate to
        // have set the content view first.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_btn1, R.id.tv_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn1:
                // Uses the older android.text.ClipboardManager, whose setText replaces the
                // clipboard with plain text.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tb_key);
                showToast(activity, "已复制,请打开淘宝APP！");
                break;
            case R.id.tv_btn2:
                ClipboardManager cmb2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text as currently displayed, which is the wechat id set in loadData
                // or the layout's own text if no reply has arrived.
                cmb2.setText(tvText.getText().toString());
                showToast(activity, "已复制粘贴板！");
                break;
        }
    }
}

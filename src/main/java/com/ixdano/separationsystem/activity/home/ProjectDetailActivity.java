/*
 * Shows one project's details, using the item id from the "data" extra and a single item_info
 * request. On success, it sets the title to the item name and builds the share text, share image
 * URL and share URL. It also loads the logo with Glide and shows the item_extend link, or hides
 * that row. The click handlers open the material list or poster list with the loaded data, or
 * share to WeChat moments or friends using the stored strings. Errors and failures are ignored, so
 * the screen stays as laid out.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ProjectDetailEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.ShowShare;
import com.ixdano.separationsystem.weiget.ItemView;

public class ProjectDetailActivity extends BaseActivity {


    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_material)
    ItemView ivMaterial;
    @BindView(R.id.iv_poster)
    ItemView ivPoster;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_web_url)
    TextView tvWebUrl;
    @BindView(R.id.cl_layout1)
    ConstraintLayout clLayout1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_share1)
    TextView tvShare1;
    @BindView(R.id.tv_share2)
    TextView tvShare2;

    private HomeModel homeModel;
    private String item_id = "";
    /**
     * Stays null until a successful response; the material and poster clicks check it before use.
     */
    private ProjectDetailEntity projectDetailEntity;
    /**
     * The share fields start empty, so sharing before the load finishes passes empty strings to
     * ShowShare.
     */
    private String share_titel = "";
    private String img_url = "";
    private String share_url = "";

    @Override
    public int setLayout() {
        return R.layout.activity_project_detail;
    }

    @Override
    public String setTopTitle() {
        return "项目详情";
    }

    @Override
    public void init() {
        loadAgain();
        item_id = getIntent().getStringExtra("data");
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        homeModel.item_info(item_id, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                projectDetailEntity = new Gson().fromJson(result, ProjectDetailEntity.class);
                if (projectDetailEntity != null) {
                    if (projectDetailEntity.isStatus()) {
                        // The title, share fields and views are filled only when the parse
                        // succeeds and status is true.
                        setTop_Title(projectDetailEntity.getData().getItem_name());
                        share_titel = "我正在关注" + projectDetailEntity.getData().getItem_name() + "项目，快来看一下详细情况吧！";
                        // The share image URL is built by direct concatenation with IMG_BASE_URL,
                        // while the on-screen logo goes through ImageUtil.imgUrl.
                        img_url = ContactUtil.IMG_BASE_URL + projectDetailEntity.getData().getLogo();
                        share_url = projectDetailEntity.getData().getShare_url();
                        tvDesc.setText("我正在关注" + projectDetailEntity.getData().getItem_name()
                                + "项目，快来看一下详细情况吧！");
                        //项目LOGO
                        Glide.with(activity).asBitmap()
                                .load(ImageUtil.imgUrl(projectDetailEntity.getData().getLogo()))
                                .into(ivImg);


                        //项目页面链接
                        if (projectDetailEntity.getData().getItem_extend() != null
                                && !TextUtils.isEmpty(projectDetailEntity.getData().getItem_extend())) {
                            tvWebUrl.setText(projectDetailEntity.getData().getItem_extend());
                        } else {
                            // A null or empty item_extend hides the whole link row rather than
                            // showing blank text.
                            clLayout1.setVisibility(View.GONE);
                        }
                    }
                }

            }

            // No retry or error view is set here, so a failed load leaves the title and fields at
            // their defaults.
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


    @OnClick({R.id.iv_material, R.id.iv_poster, R.id.tv_share1, R.id.tv_share2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_material:
                if (projectDetailEntity == null || projectDetailEntity.getData() == null) {
                    break;
                }
                // Passes the id this screen was opened with, plus the loaded item name.
                openActivity(MaterialListActivity.class, item_id, projectDetailEntity.getData().getItem_name());
                break;
            case R.id.iv_poster:
                if (projectDetailEntity == null || projectDetailEntity.getData() == null) {
                    break;
                }
                // Passes the id from the response rather than item_id, along with the poster value
                // and the item name.
                openActivity(PosterListActivity.class, "" + projectDetailEntity.getData().getId(), projectDetailEntity.getData().getPoster(), projectDetailEntity.getData().getItem_name());
                break;
            //分享朋友圈
            case R.id.tv_share1:
                // Sharing does not check projectDetailEntity; it uses whatever the share fields
                // hold at tap time.
                ShowShare.showShare(activity, WechatMoments.NAME, share_titel, img_url, share_url);
                break;
            //分享微信好友
            case R.id.tv_share2:
                ShowShare.showShare(activity, Wechat.NAME, share_titel, img_url, share_url);
                break;
        }
    }
}

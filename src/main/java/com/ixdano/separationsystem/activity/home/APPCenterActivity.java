/*
 * Shows the signed-in user's name and avatar from AppConfig and a two-column grid of four fixed
 * app entries. Each entry is built from three parallel arrays into a Bean and bound by MyAdapter.
 * Tapping an entry's cl_item view launches the installed app by its package name. If that package
 * has no launch intent, openApp falls back to goToMarket, which opens the store page for that
 * package. The right title link opens MyTeamActivity, and the tv_btn button opens a web page in
 * WebActivity.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.decoration.FullVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class APPCenterActivity extends BaseActivity {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public int setLayout() {
        return R.layout.activity_app_center;
    }

    @Override
    public String setTopTitle() {
        return "我的小蜜";
    }

    @Override
    public void init() {
        loadAgain();
        loadData();
    }

    @Override
    public void loadData() {
        // The right title reads "推广" (promote) and opens MyTeamActivity with the "code" argument.
        getRight_title().setVisibility(View.VISIBLE);
        getRight_title().setText("推广");
        getRight_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(MyTeamActivity.class,"code");
            }
        });

        // Name and avatar come from static AppConfig fields, so they show whatever was stored
        // there before this screen opened.
        tvName.setText(AppConfig.name);
        Glide.with(activity).load(AppConfig.avatar).into(civAvatar);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // Grid spacing uses the spacing_normal dimension with a gray divider color.
        recyclerView.addItemDecoration(new FullVerGLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.Bg_gray));
        // img_path, name and app_urls are parallel arrays read with the same index i, and the loop
        // runs over img_path.length, so all three must keep the same length. app_urls holds
        // Android package names, not web addresses.
        int img_path[] = {R.mipmap.ic_app1, R.mipmap.ic_app2, R.mipmap.ic_ccps, R.mipmap.ic_jds};
        String name[] = {"集药方舟药城", "集药方舟药房", "品牌精选", "金贷鼠收银台"};
        String app_urls[] = {"com.ixdano.jyfz", "com.sxx.jyfzyf", "com.sxx.ppysapp", "com.ixdano.cashregistersystem"};
        List<Bean> beans = new ArrayList<>();
        for (int i = 0; i < img_path.length; i++) {
            Bean bean = new Bean();
            bean.setImg_path(img_path[i]);
            bean.setName(name[i]);
            bean.setApp_url(app_urls[i]);
            beans.add(bean);
        }
        MyAdapter myAdapter = new MyAdapter(beans);
        recyclerView.setAdapter(myAdapter);
        // Child clicks arrive only for views registered with addOnClickListener in convert, which
        // is why the switch checks for cl_item.
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cl_item:
                        // getItem(position) returns the Bean of the tapped row, whose package name
                        // is passed to openApp.
                        openApp(myAdapter.getItem(position).getApp_url());
                        break;
                }
            }
        });
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity; in that case the user is sent to the store page instead.
     */
    private void openApp(String app_url) {
        Intent intent = getPackageManager()
                .getLaunchIntentForPackage(app_url);
        if (intent != null) {
            startActivity(intent);
        } else {
            goToMarket(activity, app_url);
        }
    }

    public void goToMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);  //跳转到应用市场
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Pins the intent to one store app's package, so only that store can handle the link.
            intent.setPackage("com.tencent.android.qqdownloader");   //应用宝的包名
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(activity, "请先安装应用宝应用市场！");
            e.printStackTrace();
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Binds each Bean to item_app: icon, label, and a click registration on the row container
     * cl_item.
     */
    public class MyAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
        public MyAdapter(@Nullable List<Bean> data) {
            super(R.layout.item_app, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            helper.setImageResource(R.id.iv_img, item.getImg_path());
            helper.setText(R.id.tv_name, item.getName());
            helper.addOnClickListener(R.id.cl_item);
        }
    }

    /**
     * Row model: a drawable resource id, a display label and the package name that openApp
     * launches.
     */
    public class Bean {
        int img_path;
        String name;
        String app_url;

        public int getImg_path() {
            return img_path;
        }

        public void setImg_path(int img_path) {
            this.img_path = img_path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getApp_url() {
            return app_url;
        }

        public void setApp_url(String app_url) {
            this.app_url = app_url;
        }
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        // Opens WebActivity with a download page address and a "1" argument.
        openActivity(WebActivity.class,"http://download.example/level/download/","1");
    }
}

/*
 * Pages a set of navigation grids. Page i shows the prebuilt view banner_view[i], whose
 * RecyclerView gets a num-column grid filled from banners[i]'s items. A cell tap is only forwarded
 * to IndexNavigationClickInterface. click() is a separate dispatcher that turns a type and data
 * pair into an action: an in-app screen, another installed app or its store page, a web page, or a
 * WeChat mini program. banner_view needs at least as many views as banners, since getCount reads
 * banners.
 */
package com.ixdano.separationsystem.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.MainActivity;
import com.ixdano.separationsystem.activity.home.ApplicationActivity;
import com.ixdano.separationsystem.activity.home.PartnerActivity;
import com.ixdano.separationsystem.activity.home.WebActivity;
import com.ixdano.separationsystem.entity.ItemBean;
import com.ixdano.separationsystem.myinterface.IndexNavigationClickInterface;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.ToastUtil;
import com.ixdano.separationsystem.weiget.decoration.FullVerGLRVDecoration;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class HomeViewPagerAdapter extends PagerAdapter {
    private List<ItemBean> banners = new ArrayList<>();
    private Context context;
    /**
     * Prebuilt page views, indexed in step with banners; each must contain a RecyclerView with id
     * recyclerView.
     */
    private List<View> banner_view;
    private int num;
    private IndexNavigationClickInterface indexNavigationClickInterface;

    public HomeViewPagerAdapter(List<ItemBean> banners, Context context, List<View> banner_view, int num, IndexNavigationClickInterface indexNavigationClickInterface) {
        this.banners = banners;
        this.context = context;
        this.banner_view = banner_view;
        this.num = num;
        this.indexNavigationClickInterface = indexNavigationClickInterface;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same prebuilt view that instantiateItem added; it stays in banner_view and
        // is reused if the page comes back.
        container.removeView(banner_view.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = banner_view.get(position).findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, num));
        // The adapter is null only the first time a page view is instantiated, because it is set
        // just below. So the spacing decoration is added once, not each time the pager recreates
        // the page.
        if (recyclerView.getAdapter() == null) {
            recyclerView.addItemDecoration(new FullVerGLRVDecoration(context, context.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin), R.color.white));
        }
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new MyAdapter(banners.get(position).getItems()));
        container.addView(banner_view.get(position));
        return banner_view.get(position);
    }

    class MyAdapter extends BaseQuickAdapter<ItemBean.Item, BaseViewHolder> {
        public MyAdapter(@Nullable List<ItemBean.Item> data) {
            super(R.layout.item_navigation_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ItemBean.Item item) {
            // Type "0" cells show the fixed add-app icon; other types show the remote image, or
            // the default tab icon when no image URL is set. getType must be non-null here.
            if (item.getType().equals("0")) {
                helper.setImageResource(R.id.iv_img, R.mipmap.ic_add_app);
            } else {
                if (item.getImg_url() != null) {
                    Glide.with(mContext)
                            .load(ImageUtil.imgUrl(item.getImg_url()))
                            .into((ImageView) helper.getView(R.id.iv_img));
                } else {
                    helper.setImageResource(R.id.iv_img, R.mipmap.ic_index_tab);
                }
            }
            helper.setText(R.id.tv_text, item.getMsg());
            helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    /**
                     * type:类型（0.添加应用  1.导航  2.APP  3.H5  4.小程序）
                     data:参数，
                     type为2时，data=APP包名
                     type为3时，data=H5链接地址
                     type为4时，data=小程序id
                     */
                    indexNavigationClickInterface.navOnClick(item.getType(), item.getData(), item.getMsg(), item.getDownload());
                }
            });
        }
    }


    public void click(String type, String data, String name, String download) {
        // A null or empty type becomes "" so the string switch does not throw; "" matches no case,
        // so the call does nothing, as it does for any type outside 0 to 4.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        switch (type) {
            case "0":
                //添加应用
                Intent intent = new Intent(context, ApplicationActivity.class);
                context.startActivity(intent);
                break;
            case "1":
                //导航,根据data的值来跳转到相应的页面
                String[] types = data.split(",");
                if (types[0].equals("partner_page")) {
                    Intent intent1 = new Intent(context, MainActivity.class);
                    context.startActivity(intent1);
                } else if (types[0].equals("partner")) {
                    Intent intent2 = new Intent(context, PartnerActivity.class);
                    intent2.putExtra("data", types[1]);
                    intent2.putExtra("text", name);
                    context.startActivity(intent2);
                }
                break;
            case "2":
                //APP
                openApp(data, download);
                break;
            case "3":
                //H5
                Intent intent2 = new Intent(context, WebActivity.class);
                // The link goes in the data extra; the text extra is the fixed string "2", not the
                // item name.
                intent2.putExtra("data", data);
                intent2.putExtra("text", "2");
                context.startActivity(intent2);
                break;
            case "4":
                //小程序
                IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = data; // 填小程序原始id
                req.path = "";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                //小程序类型：正式小程序
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
                break;
        }
    }

    private void openApp(String app_url, String download) {
        //根据包名启动app
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(app_url);
        if (intent != null) {
            context.startActivity(intent);
        } else {
            goToMarket(context, app_url, download);
        }
    }

    /**
     * 到应用宝下载应用
     *
     * @param context
     * @param packageName 要下载的应用的包名
     * @param download    应用下载地址
     */
    public void goToMarket(Context context, String packageName, String download) {
        try {
            // Without a download URL this is a market details link pinned to one store app by
            // setPackage. With a download URL, the data is replaced by that URL and no package is
            // set, so any handler for it may open it.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            if (download != null && !TextUtils.isEmpty(download)) {
                //下载地址
                goToMarket.setData(Uri.parse(download));
            } else {
                //应用宝包名
                goToMarket.setPackage("com.tencent.android.qqdownloader");
            }
            // The context need not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "请先安装应用宝应用市场！");
            e.printStackTrace();
        }
    }
}

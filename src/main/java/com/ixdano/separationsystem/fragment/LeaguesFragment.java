/*
 * Shows two three-column tile grids filled from one navigation request, and sends a tile tap to an
 * in-app page, another installed app, a web page or a WeChat mini program. init prepares both
 * grids. loadData fetches the list, splits the entries by display_type between the two grids and
 * attaches a click listener to each grid. Each listener picks the field that matches the entry's
 * type and passes it to setItemOnClick. For the installed-app case, openApp and goToMarket fall
 * back to an app store page. The status bar colour is set in init and set again whenever the
 * fragment is shown.
 */
package com.ixdano.separationsystem.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.GoodsListActivity;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.activity.home.PartnerActivity;
import com.ixdano.separationsystem.activity.home.WebActivity;
import com.ixdano.separationsystem.adapter.PlatformAdapter;
import com.ixdano.separationsystem.adapter.ThirdPartyAdapter;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.entity.NavigationBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ToastUtil;
import com.ixdano.separationsystem.weiget.StatusBarUtils;
import com.ixdano.separationsystem.weiget.decoration.FullVerGLRVDecoration;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class LeaguesFragment extends BaseFragment {
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    private HomeModel homeModel;
    private PlatformAdapter platformAdapter;
    private ThirdPartyAdapter thirdPartyAdapter;
    /**
     * Entries with display_type 1 and 2 respectively; both lists are rebuilt on each successful
     * load and back the two adapters.
     */
    private List<NavigationBean.DataBean> dataBeans1, dataBeans2;

    @Override
    public int setLayout() {
        return R.layout.fm_leagues;
    }

    @Override
    public void init() {
        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.leagues_title);

        // Both grids use three columns and the same white vertical-margin decoration, and nested
        // scrolling is turned off so neither list runs its own nested scroll.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView1.addItemDecoration(new FullVerGLRVDecoration(getActivity(),
                getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin), R.color.white));
        recyclerView1.setNestedScrollingEnabled(false);
        // 第三方合作
        recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView2.addItemDecoration(new FullVerGLRVDecoration(getActivity(),
                getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin), R.color.white));
        recyclerView2.setNestedScrollingEnabled(false);
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(getActivity());
        // A progress dialog opens before the request, and every callback path below closes it, so
        // success, error and failure all end the loading state.
        onDialogStart();
        homeModel.navigation_index(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // If the response parses to null, nothing on screen changes.
                NavigationBean navigationBean = new Gson().fromJson(result, NavigationBean.class);
                if (navigationBean != null) {
                    if (navigationBean.getData() != null && navigationBean.getData().size() > 0) {
                        dataBeans1 = new ArrayList<>();
                        dataBeans2 = new ArrayList<>();
                        // For example, display types 1, 2, 1, 3 put two entries in the first grid
                        // and one in the second; an entry with any other value appears in neither
                        // grid.
                        for (int i = 0; i < navigationBean.getData().size(); i++) {
                            if (navigationBean.getData().get(i).getDisplay_type() == 1) {
                                dataBeans1.add(navigationBean.getData().get(i));
                            } else if (navigationBean.getData().get(i).getDisplay_type() == 2) {
                                dataBeans2.add(navigationBean.getData().get(i));
                            }
                        }
                        // A grid gets its adapter and listener only when it has entries; when it
                        // has none, only its heading is hidden.
                        if (dataBeans1 != null && dataBeans1.size() > 0) {
                            platformAdapter = new PlatformAdapter(dataBeans1);
                            recyclerView1.setAdapter(platformAdapter);
                            platformAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only taps on the item's cl_item view act. The numeric type
                                    // is turned into a string to choose the field that carries the
                                    // target: type 1 the internal value, 2 the package name, 3 the
                                    // H5 URL, 4 the mini program id. Any other type leaves data
                                    // empty, and setItemOnClick then does nothing.
                                    if (view.getId() == R.id.cl_item) {
                                        String data = "";
                                        switch (platformAdapter.getItem(position).getType() + "") {
                                            case "1":
                                                data = platformAdapter.getItem(position).getInternal() + "";
                                                break;
                                            case "2":
                                                data = platformAdapter.getItem(position).getAndroid_name();
                                                break;
                                            case "3":
                                                data = platformAdapter.getItem(position).getH5_url();
                                                break;
                                            case "4":
                                                data = platformAdapter.getItem(position).getMina_appid();
                                                break;
                                        }
                                        // The name and download address go along for the partner
                                        // page title and the app store fallback.
                                        setItemOnClick(platformAdapter.getItem(position).getType() + "",
                                                data, platformAdapter.getItem(position).getName(), platformAdapter.getItem(position).getAndroid_download());
                                    }
                                }
                            });
                        } else {
                            tv1.setVisibility(View.GONE);
                        }
                        // 第三方合作
                        if (dataBeans2 != null && dataBeans2.size() > 0) {
                            thirdPartyAdapter = new ThirdPartyAdapter(dataBeans2);
                            recyclerView2.setAdapter(thirdPartyAdapter);
                            thirdPartyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The third-party entries use the same field choice as the
                                    // first grid.
                                    if (view.getId() == R.id.cl_item) {
                                        String data = "";
                                        switch (thirdPartyAdapter.getItem(position).getType() + "") {
                                            case "1":
                                                data = thirdPartyAdapter.getItem(position).getInternal() + "";
                                                break;
                                            case "2":
                                                data = thirdPartyAdapter.getItem(position).getAndroid_name();
                                                break;
                                            case "3":
                                                data = thirdPartyAdapter.getItem(position).getH5_url();
                                                break;
                                            case "4":
                                                data = thirdPartyAdapter.getItem(position).getMina_appid();
                                                break;
                                        }
                                        setItemOnClick(thirdPartyAdapter.getItem(position).getType() + "",
                                                data, thirdPartyAdapter.getItem(position).getName(), thirdPartyAdapter.getItem(position).getAndroid_download());
                                    }
                                }
                            });
                        } else {
                            tv2.setVisibility(View.GONE);
                        }
                    } else {
                        // A missing or empty data list hides both headings and both grids.
                        tv1.setVisibility(View.GONE);
                        recyclerView1.setVisibility(View.GONE);
                        tv2.setVisibility(View.GONE);
                        recyclerView2.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Errors and failures only close the dialog; the grids keep whatever they showed
                // before.
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });

    }

    /**
     * 点击事件
     */
    public void setItemOnClick(String type, String data, String name, String download) {
        // A null or empty type becomes an empty string, so the switch below cannot throw on null
        // and matches no case.
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        switch (type) {
            case "1":
                // For type 1, data is a comma-separated list. With partner_page, the host activity
                // switches to its page at index 3. With partner, for example partner,5, the second
                // part 5 becomes the data extra and the tile name the text extra for
                // PartnerActivity. Any other first part does nothing.
                String[] types = data.split(",");
                if (types[0].equals("partner_page")) {
                    ((HomeActivity) getActivity()).setPager(3);
                } else if (types[0].equals("partner")) {
                    Intent intent = new Intent(getActivity(), PartnerActivity.class);
                    intent.putExtra("data", types[1]);
                    intent.putExtra("text", name);
                    getActivity().startActivity(intent);
                }
                break;
            case "2":
                openApp(data, download);
                break;
            case "3":
                // Type 3 opens the URL in WebActivity, and the text extra is fixed to 2 for every
                // such tile.
                Intent intent1 = new Intent(getActivity(), WebActivity.class);
                intent1.putExtra("data", data);
                intent1.putExtra("text", "2");
                getActivity().startActivity(intent1);
                break;
            case "4":
                // 小程序
                String app_id = "WX_APP_ID_PLACEHOLDER";
                // The mini program is found by the original id taken from data and opens at its
                // home page as the release build, through an API object created anew on each tap.
                String gd_id = data;
                IWXAPI api;
                api = WXAPIFactory.createWXAPI(getActivity(), app_id);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = gd_id; // 小程序原始id
                req.path = "";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
        }
    }

    /**
     * 打开APP
     */
    private void openApp(String app_url, String download) {
        // The package manager returns a launch intent only when the named package is installed and
        // launchable; otherwise the app store fallback runs.
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(app_url);
        if (intent != null) {
            getActivity().startActivity(intent);
        } else {
            goToMarket(getActivity(), app_url, download);
        }
    }

    /**
     * 打开应用市场
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public void goToMarket(Context context, String packageName, String download) {
        try {
            // The intent starts as a market details link for the package. When no download address
            // is given, it is limited to one store app. When a download address is given, that
            // address replaces the intent's data, so the intent views it instead of the market
            // link.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (download == null || TextUtils.isEmpty(download)) {
                intent.setPackage("com.tencent.android.qqdownloader");
            } else {
                intent.setData(Uri.parse(download));
            }
            // 非Activity startActivity需要加此Flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(context, "请到应用市场下载安装应用！");
            e.printStackTrace();
        }
    }

    //重新显示时恢复状态栏颜色
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.leagues_title);
        }
    }

    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        // The header button opens the goods list.
        openActivity(GoodsListActivity.class);
    }
}

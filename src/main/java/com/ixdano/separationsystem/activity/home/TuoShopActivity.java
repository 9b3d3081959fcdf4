/*
 * Shows the user's shop: a header with level, avatar, shop name, opening time, figures and money
 * totals, plus a four-column grid of seven menu entries. init builds the grid from three parallel
 * arrays and registers a broadcast receiver, then calls loadData. loadData sends two independent
 * requests: tuo_info fills the header and keeps the parsed TuoShopEntity in a field, and
 * tuo_today_income fills tvMoney2. Grid clicks, the settings icon and the choose-goods button open
 * other screens. Some of them pass the stored entity on in a Bundle. Each broadcast the receiver
 * gets runs loadData again, and the receiver is unregistered in onDestroy.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.TuoShopAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.entity.PosterEntity;
import com.ixdano.separationsystem.entity.TodayIncomeEntity;
import com.ixdano.separationsystem.entity.TuoShopEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.myinterface.MyOnclickInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class TuoShopActivity extends BaseActivity {
    private HomeModel homeModel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_text1)
    TextView tvText1;
    @BindView(R.id.tv_text2)
    TextView tvText2;
    @BindView(R.id.tv_text3)
    TextView tvText3;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.tv_money3)
    TextView tvMoney3;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.ll_layout3)
    LinearLayout llLayout3;
    @BindView(R.id.ll_money1)
    LinearLayout llMoney1;
    @BindView(R.id.ll_money2)
    LinearLayout llMoney2;
    @BindView(R.id.ll_money3)
    LinearLayout llMoney3;
    @BindView(R.id.tv_choose_goods)
    TextView tvChooseGoods;
    private TuoShopAdapter tuoShopAdapter;
    private TuoShopEntity tuoShopEntity;
    /**
     * icon, types and ids are read by the same index in add_item, which loops to types.length. The
     * other two arrays must be at least that long, and the order here is the position order that
     * onclickInterface switches on.
     */
    private int[] icon = new int[]{R.mipmap.tuo1, R.mipmap.tuo2, R.mipmap.tuo3, R.mipmap.tuo4, R.mipmap.tuo5, R.mipmap.tuo6, R.mipmap.tuo7,};
    private String[] types = new String[]{"代言订单", "我的团队", "我的名片", "代言排行", "我的代言", "查看微店", "新手必看"};
    private String[] ids = new String[]{"0", "1", "2", "3", "4", "5", "6",};
    private List<HomeTypeEntity> homeTypeEntities = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_tuo_shop;
    }

    @Override
    public String setTopTitle() {
        return "";
    }

    @Override
    public void init() {
        loadAgain();
        // The receiver registered here is the one unregistered in onDestroy, so the two calls must
        // keep using the same field.
        BroadcastUtil.registerTuoShop(activity,receiver);
        // Four columns with seven entries gives two rows: four entries, then three.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.white));

        add_item();

        // The title bar's right icon becomes a settings button for this screen.
        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.set);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ChangeShopInfoActivity.class);
                Bundle bundle = new Bundle();
                // Sends whatever tuoShopEntity holds when the icon is clicked, which is the most
                // recent parsed tuo_info reply.
                bundle.putSerializable("entity", tuoShopEntity);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        loadData();
    }

    /**
     * Builds one HomeTypeEntity per entry, in array order. For j = 1 the entry gets types[1],
     * icon[1] and id "1", so the adapter position equals the array index.
     */
    private void add_item() {
        HomeTypeEntity homeTypeEntity;
        for (int j = 0; j < types.length; j++) {
            homeTypeEntity = new HomeTypeEntity();
            homeTypeEntity.setType_name(types[j]);
            homeTypeEntity.setImg_path(icon[j]);
            homeTypeEntity.setId(ids[j]);
            homeTypeEntities.add(homeTypeEntity);
        }
        // The adapter gets onclickInterface, and that interface turns a clicked position into the
        // screen to open.
        tuoShopAdapter = new TuoShopAdapter(homeTypeEntities, onclickInterface);
        recyclerView.setAdapter(tuoShopAdapter);
    }

    @Override
    public void loadData() {
        // homeModel is set here before any request. card() also uses this field, so card() only
        // works after loadData has run.
        homeModel = new HomeModel(activity);
        onDialogStart();
        // Only this request opens the loading dialog, and each of its callbacks closes it. The
        // income request below runs alongside it without a dialog.
        homeModel.tuo_info(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                // The field is replaced by every parsed reply, including replies whose status is
                // not "true". Screens opened afterwards get that latest reply.
                tuoShopEntity = new Gson().fromJson(result, TuoShopEntity.class);
                if (tuoShopEntity != null) {
                    if (tuoShopEntity.getStatus().equals("true")) {
                        // The level logo path goes through ImageUtil.imgUrl before Glide loads it.
                        // The avatar is taken straight from AppConfig.avatar.
                        Glide.with(activity).load(ImageUtil.imgUrl(tuoShopEntity.getData().getLevel_logo())).into(ivLevel);
                        Glide.with(activity).load(AppConfig.avatar).into(civAvatar);

                        tvShopName.setText(tuoShopEntity.getData().getStore_name());
                        tvTime.setText("开店时间：" + tuoShopEntity.getData().getOpen_at());
                        tvText1.setText(tuoShopEntity.getData().getDiscount());
                        tvText2.setText(tuoShopEntity.getData().getTk_product_num() + "");
                        // refer is shown as a percentage by adding a "%" sign, so a value of 5
                        // shows as "5%".
                        tvText3.setText(tuoShopEntity.getData().getRefer() + "%");
                        tvMoney1.setText(tuoShopEntity.getData().getRefer_money());
                        // tvMoney2 is not set here; the tuo_today_income reply fills it.
                        tvMoney3.setText(tuoShopEntity.getData().getSale_total());
                    } else {
                        showToast(activity, tuoShopEntity.getMsg());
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
        // Sent right after tuo_info without waiting for it, so the two replies can arrive in
        // either order; each writes only its own views.
        homeModel.tuo_today_income(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                TodayIncomeEntity todayIncomeEntity = new Gson().fromJson(result, TodayIncomeEntity.class);

                if (todayIncomeEntity != null) {
                    // This entity gives status as a boolean, while TuoShopEntity gives it as a
                    // string compared with "true".
                    if (todayIncomeEntity.isStatus()) {
                        tvMoney2.setText(todayIncomeEntity.getData());
                    } else {
                        showToast(activity, todayIncomeEntity.getMessage());
                    }
                }
            }

            // Errors from the income request are ignored, so tvMoney2 keeps its previous text.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Asks tuo_my_card for the card image path and opens MyCardActivity with a title and that
     * path. A reply whose status is false opens nothing.
     */
    private void card() {
        homeModel.tuo_my_card(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                PosterEntity posterEntity = new Gson().fromJson(result, PosterEntity.class);

                if (posterEntity != null) {
                    if (posterEntity.isStatus()) {
                        openActivity(MyCardActivity.class, "我的名片", posterEntity.getData().getCard_path());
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

    /**
     * Maps a grid position to its screen. Positions follow the order of the types array. Entries 0
     * and 5 need the loaded shop entity and do nothing until tuo_info has replied once.
     */
    MyOnclickInterface onclickInterface = new MyOnclickInterface() {
        @Override
        public void onItemClick(int position) {
            switch (position) {
                case 0://代言订单
                    if (tuoShopEntity != null) {
                        Intent intent = new Intent(activity, EndorsementOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", tuoShopEntity);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case 1://我的团队
                    openActivity(TokerTeamActivity.class);
                    break;
                case 2://我的名片
                    // The card screen is only opened after its own request succeeds, not right
                    // away.
                    card();
                    break;
                case 3://代言排行
                    openActivity(EndorsementRankActivity.class);
                    break;
                case 4://我的代言
                    openActivity(MyEndorsementActivity.class);
                    break;
                case 5://查看微店
                    if (tuoShopEntity != null) {
                        Intent intent = new Intent(activity, CheckShopActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", tuoShopEntity);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                case 6://新手必看
                    openActivity(FlowTipsActivity.class);
                    break;
            }
        }
    };

    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * Both buttons are bound by ButterKnife and told apart by view id.
     */
    @OnClick({R.id.tv_choose_goods, R.id.tv_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_goods://选品中心
                // Choosing goods needs the shop entity, so the click does nothing until tuo_info
                // has replied once.
                if (tuoShopEntity != null) {
                    Intent intent = new Intent(activity, SelectEndorsementActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("entity", tuoShopEntity);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.tv_cash:
                // The cash button checks AppConfig.verified. A verified user goes to the
                // cash-apply screen, and anyone else goes to verification with the argument "0".
                if (AppConfig.verified) {
                    openActivity(ApplyCashActivity.class);
                } else {
                    //未认证或者认证失败跳转认证
                    openActivity(VerifiedActivity.class, "0");
                }
                break;
        }
    }

    /**
     * Any broadcast sent to this receiver refreshes both the header and today's income by calling
     * loadData again.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that init registered, so no broadcast reaches this activity
        // after it is destroyed.
        unregisterReceiver(receiver);
    }
}

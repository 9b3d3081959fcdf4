/*
 * Runs the product home screen from two HomeModel requests made in loadData. The category reply
 * builds a paged navigation grid in the auto-scroll pager plus a list of recommended categories.
 * The product request returns a recommended list whose size comes from config entry
 * INDEX_RECOMMEND_NUMBER, and both requests close the same loading dialog. The stored category
 * reply, classFragmentEntity, is read later by the grid click and the "more" click to match an id
 * before ProductListActivity opens. The search button passes the typed text to SearchActivity.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.GoodsIndexAdapter;
import com.ixdano.separationsystem.adapter.GoodsListAdapter;
import com.ixdano.separationsystem.adapter.HomeViewPagerAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.ClassFragmentEntity;
import com.ixdano.separationsystem.entity.GoodsListEntity;
import com.ixdano.separationsystem.entity.ItemBean;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.myinterface.IndexNavigationClickInterface;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.weiget.autoscrollviewpager.AutoScrollViewPager;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;
import com.ixdano.separationsystem.weiget.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GoodsListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.viewpager)
    AutoScrollViewPager viewpager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rl_recommend)
    RelativeLayout rlRecommend;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.cl_search)
    ConstraintLayout clSearch;
    private GoodsIndexAdapter goodsIndexAdapter;
    /**
     * Gates the loading dialog at the start of loadData.
     */
    private boolean isFirst = true;
    private HomeModel homeModel;
    private String cat_id = "";
    private String is_recommend = "1";
    private String type = "";
    /**
     * Sent as the parent id of the category request; it stays empty in this screen.
     */
    private String parent_id = "";
    /**
     * Product rows from the last successful product reply, given to goodsListAdapter.
     */
    private List<GoodsListEntity.DataBeanX.DataBean> dataBeans;
    private GoodsListAdapter goodsListAdapter;
    /**
     * Parallel lists with one ItemBean and one inflated page view per navigation page, at the same
     * index in each.
     */
    private List<ItemBean> itemBeans = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    /**
     * Last parsed category reply. Both click handlers iterate its data list, so they rely on the
     * category request having succeeded.
     */
    private ClassFragmentEntity classFragmentEntity;


    @Override
    public int setLayout() {
        return R.layout.activity_goods_list;
    }

    @Override
    public String setTopTitle() {
        return "产品首页";
    }

    @Override
    public void init() {
        loadAgain();
        loadData();

        // Layout managers are set here while the adapters are attached later from the request
        // callbacks.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        // Separates category rows by the spacing_normal dimension in the gray background color.
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.Bg_gray));

        recyclerViewGoods.setLayoutManager(new LinearLayoutManager(activity));
        recyclerViewGoods.setNestedScrollingEnabled(false);

    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        if (isFirst) {
            onDialogStart();
        }
        homeModel.category(parent_id, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                classFragmentEntity = new Gson().fromJson(result, ClassFragmentEntity.class);
                if (classFragmentEntity != null) {
                    // A null reply or an empty category list hides the recommend section.
                    // Otherwise the grid and the recommended-category list are both built from the
                    // same data.
                    if (classFragmentEntity.getData() != null && classFragmentEntity.getData().size() > 0) {
                        navigation(classFragmentEntity.getData());
                        class_goods(classFragmentEntity.getData());
                    } else {
                        rlRecommend.setVisibility(View.GONE);
                    }
                } else {
                    rlRecommend.setVisibility(View.GONE);
                }


            }

            @Override
            public void onError(String other) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });


        // number stays 0 when INDEX_RECOMMEND_NUMBER is absent, and the last matching entry wins
        // when several exist. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException.
        int number = 0;
        for (int i = 0; i < AppConfig.configEntity.getData().size(); i++) {
            if (AppConfig.configEntity.getData().get(i).getName().equals("INDEX_RECOMMEND_NUMBER")) {
                number = Integer.parseInt(AppConfig.configEntity.getData().get(i).getValue());
            }
        }

        // The last argument is the count as text, e.g. number 6 is sent as "6".
        homeModel.product("", "1", "0", "", "", "", "1", number + "", new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                GoodsListEntity goodsListEntity = new Gson().fromJson(result, GoodsListEntity.class);
                if (goodsListEntity != null && goodsListEntity.isStatus()) {
                    // The adapter is created only for a non-empty list, so an empty reply leaves
                    // recyclerViewGoods without an adapter and goodsListAdapter null.
                    if (goodsListEntity.getData().getData() != null && goodsListEntity.getData().getData().size() > 0) {
                        dataBeans = goodsListEntity.getData().getData();
                        goodsListAdapter = new GoodsListAdapter(dataBeans);
                        recyclerViewGoods.setAdapter(goodsListAdapter);
                        goodsListAdapter.setOnItemChildClickListener(GoodsListActivity.this);
                    }
                }
            }

            @Override
            public void onError(String other) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });


    }

    /**
     * Keeps the categories whose is_recommend equals 1, in reply order, and routes their child
     * clicks to onItemChildClick.
     */
    private void class_goods(List<ClassFragmentEntity.DataBean> list) {
        List<ClassFragmentEntity.DataBean> dataBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIs_recommend() == 1) {
                dataBeans.add(list.get(i));
            }
        }
        goodsIndexAdapter = new GoodsIndexAdapter(dataBeans);
        recyclerView.setAdapter(goodsIndexAdapter);
        goodsIndexAdapter.setOnItemChildClickListener(this);
    }


    /**
     * Splits the categories into pages of 10, rounding up: 23 categories give 3 pages holding 10,
     * 10 and 3, and 20 give exactly 2. The indicator shows only when there is more than one page.
     * The pager is set to cycle but its auto scroll is stopped.
     */
    public void navigation(List<ClassFragmentEntity.DataBean> data) {
        // Clearing both lists keeps a repeated loadData from appending a second set of pages.
        if (itemBeans != null && itemBeans.size() > 0) {
            itemBeans.clear();
            views.clear();
        }

        int size = 0;
        if (data.size() % 10 == 0) {
            size = data.size() / 10;
        } else {
            size = data.size() / 10 + 1;
        }
        if (size > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        int data_size = data.size();

        for (int i = 0; i < size; i++) {
            ItemBean itemBean = new ItemBean();
            List<ItemBean.Item> itemList = new ArrayList<>();

            // j covers the page's ten slots, and slots past the end of the data are skipped, so
            // only the last page can be short.
            for (int j = i * 10; j < (i + 1) * 10; j++) {
                if (j < data_size) {
                    ItemBean.Item item = new ItemBean.Item();
                    // The category id is stored as text, which navOnClick compares against the ids
                    // in classFragmentEntity.
                    item.setData(data.get(j).getId() + "");
                    item.setImg_url(data.get(j).getLogo());
                    item.setType("1");
                    item.setMsg(data.get(j).getCat_name());
                    itemList.add(item);
                }
            }

            itemBean.setItems(itemList);
            itemBeans.add(itemBean);
            views.add(LayoutInflater.from(activity).inflate(R.layout.item_home_navigation_item, null));
        }
        HomeViewPagerAdapter homeViewPagerAdapter = new HomeViewPagerAdapter(itemBeans, activity, views, 5, indexNavigationClickInterface);
        viewpager.setAdapter(homeViewPagerAdapter);
        indicator.setViewPager(viewpager);
        viewpager.stopAutoScroll();
        viewpager.setCycle(true);
    }


    /**
     * Opens ProductListActivity with the clicked id once for each category entry whose id text
     * equals data.
     */
    IndexNavigationClickInterface indexNavigationClickInterface = new IndexNavigationClickInterface() {
        @Override
        public void navOnClick(String type, String data, String name, String download) {
            for (int i = 0; i < classFragmentEntity.getData().size(); i++) {
                if (data.equals(classFragmentEntity.getData().get(i).getId() + "")) {
                    openActivity(ProductListActivity.class, data);
                }
            }

        }
    };


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    /**
     * tv_detail comes from product rows and reads goodsListAdapter, while tv_more comes from
     * category rows and reads goodsIndexAdapter. position is applied to the adapter matching the
     * clicked view.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_detail) {
            openActivity(GoodsDetailActivity.class, goodsListAdapter.getItem(position).getId() + "");
        } else if (view.getId() == R.id.tv_more) {
            for (int i = 0; i < classFragmentEntity.getData().size(); i++) {
                if (goodsIndexAdapter.getItem(position).getId().equals(classFragmentEntity.getData().get(i).getId())) {
                    openActivity(ProductListActivity.class, goodsIndexAdapter.getItem(position).getId());
                }
            }

        }
    }

    /**
     * Empty input shows a prompt toast. Otherwise SearchActivity gets the text and the field key
     * "product_name".
     */
    @OnClick(R.id.tv_btn)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            showToast(activity, "请输入需要搜索的商品名");
        } else {
            openActivity(SearchActivity.class, etContent.getText().toString(), "product_name");
        }
    }
}

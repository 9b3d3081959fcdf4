/*
 * Lists products the user may pick for endorsement, lets them tick rows one by one or all at once,
 * and submits the picks through HomeModel.tuo_choose. init reads the TuoShopEntity extra for the
 * remaining count shown in the title, wires the top-right icon to GoodsClassActivity, and calls
 * loadData, which fetches rows for the current cat_id and rebuilds the adapter. Tick state lives
 * on each row as isChoose. choose_size counts the ticked rows, and isAllChoose is recomputed from
 * that count after each single-row tap. A successful submit lowers the remaining count, sends a
 * broadcast and reloads; a result from the category picker also clears the rows and reloads.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.SelectEndorsementAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.entity.MyEndorsementEntity;
import com.ixdano.separationsystem.entity.ProductEntity;
import com.ixdano.separationsystem.entity.TuoShopEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectEndorsementActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.ll_all_choose)
    LinearLayout llAllChoose;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    private SelectEndorsementAdapter selectEndorsementAdapter;
    /**
     * 1 when every row is ticked, 0 otherwise; it decides which icon ivSelect shows and which way
     * the all-select toggle goes.
     */
    private int isAllChoose = 0;
    private HomeModel homeModel;
    private List<MyEndorsementEntity.DataBean> dataBeans;
    private TuoShopEntity tuoShopEntity;
    /**
     * Remaining count taken from the intent entity, shown in the title and reduced by the number
     * of products in each accepted submit.
     */
    private int num;
    /**
     * Products queued for submission. It is emptied when the server reply parses, when the submit
     * request fails, or when all rows are unticked.
     */
    private List<ProductEntity> products = new ArrayList<>();
    /**
     * Number of rows currently ticked; onItemChildClick compares it with dataBeans.size() to set
     * the all-select state.
     */
    private int choose_size = 0;
    /**
     * Category filter for the list request; empty until the picker returns one.
     */
    private String cat_id = "";

    public int getIsAllChoose() {
        return isAllChoose;
    }

    public void setIsAllChoose(int isAllChoose) {
        this.isAllChoose = isAllChoose;
    }

    @Override
    public int setLayout() {
        return R.layout.activity_my_endorsement;
    }

    @Override
    public String setTopTitle() {
        return "选择代言商品";
    }

    @Override
    public void init() {
        loadAgain();

        // getExtras() is read directly, so the intent must carry extras; a null entity leaves num
        // at 0 and the title from setTopTitle.
        tuoShopEntity = (TuoShopEntity) getIntent().getExtras().getSerializable("entity");
        if (tuoShopEntity != null) {
            num = tuoShopEntity.getData().getTk_product_surplus();
            setTop_Title("选择代言商品(" + tuoShopEntity.getData().getTk_product_surplus() + ")");
        }

        // tvCancel acts as the submit-all-ticked button, handled in onViewClicked.
        tvCancel.setText("代言已选商品");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));

        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.ic_more_class);
        getRight_img().setColorFilter(ContextCompat
                .getColor(activity, R.color.white));
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, GoodsClassActivity.class);
                // The picker's reply arrives in onActivityResult, which takes the cat_id extra and
                // reloads.
                startActivityForResult(intent, AppConfig.RequestCode_UpdataInfo);
            }
        });

        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.tuo_choose_list(cat_id, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                MyEndorsementEntity myEndorsementEntity = new Gson().fromJson(result, MyEndorsementEntity.class);
                if (myEndorsementEntity != null) {
                    if (myEndorsementEntity.getStatus().equals("true")) {
                        // Every successful reload resets the all-select state, tick count and icon.
                        setIsAllChoose(0);
                        choose_size = 0;
                        ivSelect.setImageResource(R.mipmap.ic_no_select);
                        if (myEndorsementEntity.getData() != null && myEndorsementEntity.getData().size() > 0) {
                            tvNoContent.setVisibility(View.GONE);
                            // Each server row is copied into a new DataBean with its index as
                            // position; refer starts at max_refer parsed as an int, which throws
                            // NumberFormatException if that text is not a whole number.
                            dataBeans = new ArrayList<>();
                            for (int i = 0; i < myEndorsementEntity.getData().size(); i++) {
                                MyEndorsementEntity.DataBean dataBean = new MyEndorsementEntity.DataBean();
                                dataBean.setMax_refer(myEndorsementEntity.getData().get(i).getMax_refer());
                                dataBean.setRefer(Integer.parseInt(myEndorsementEntity.getData().get(i).getMax_refer()));
                                dataBean.setProduct_img(myEndorsementEntity.getData().get(i).getProduct_img());
                                dataBean.setProduct_price(myEndorsementEntity.getData().get(i).getProduct_price());
                                dataBean.setCheap_price(myEndorsementEntity.getData().get(i).getCheap_price());
                                dataBean.setMax_refer_money(myEndorsementEntity.getData().get(i).getMax_refer_money());
                                dataBean.setProduct_name(myEndorsementEntity.getData().get(i).getProduct_name());
                                dataBean.setId(myEndorsementEntity.getData().get(i).getId());
                                dataBean.setPosition(i);
                                dataBeans.add(dataBean);
                            }
                            selectEndorsementAdapter = new SelectEndorsementAdapter(dataBeans);
                            recyclerView.setAdapter(selectEndorsementAdapter);
                            selectEndorsementAdapter.setOnItemChildClickListener(SelectEndorsementActivity.this);
                        } else {
                            tvNoContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvNoContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvNoContent.setVisibility(View.VISIBLE);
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
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    @OnClick({R.id.ll_all_choose, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_choose:
                // Toggles every row: turning all on sets choose_size to the row count, and turning
                // all off also empties the queued products.
                if (dataBeans != null && dataBeans.size() > 0) {
                    if (getIsAllChoose() == 0) {
                        setIsAllChoose(1);
                        choose_size = dataBeans.size();
                        ivSelect.setImageResource(R.mipmap.ic_select);
                        for (int i = 0; i < dataBeans.size(); i++) {
                            dataBeans.get(i).setIsChoose(1);
                        }
                    } else {
                        setIsAllChoose(0);
                        products.clear();
                        choose_size = 0;
                        ivSelect.setImageResource(R.mipmap.ic_no_select);
                        for (int i = 0; i < dataBeans.size(); i++) {
                            dataBeans.get(i).setIsChoose(0);
                        }
                    }
                    selectEndorsementAdapter.notifyDataSetChanged();
                } else {
                    showToast(activity, "暂时没有可代言产品！");
                }
                break;
            case R.id.tv_cancel:
                // Ticked rows are appended to products with their id and refer as strings; two
                // ticked rows with ids 7 and 9 add two entries.
                if (dataBeans != null) {
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if (dataBeans.get(i).getIsChoose() == 1) {
                            ProductEntity product = new ProductEntity();
                            product.setId(dataBeans.get(i).getId() + "");
                            product.setRefund(dataBeans.get(i).getRefer() + "");
                            products.add(product);
                        }
                    }
                }
                if (products != null && products.size() > 0) {
                    endorsement();
                } else {
                    showToast(activity, "请选择要代言的产品！");
                }
                break;
        }
    }

    /**
     * 代言
     */
    public void endorsement() {
        // Once a reply parses, the queue is emptied before its status is checked, so after a
        // refusal the rows stay ticked and pressing submit again rebuilds the queue from them.
        homeModel.tuo_choose(products, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                if (msgEntity != null) {
                    // The size is read before the clear because the title update below needs it.
                    int goods_num = products.size();
                    products.clear();
                    showToast(activity, msgEntity.getMessage());

                    if (msgEntity.isStatus()) {
                        if (dataBeans != null && dataBeans.size() > 0) {
                            // The rows are cleared and shown empty until loadData's reply rebuilds
                            // them.
                            dataBeans.clear();
                            selectEndorsementAdapter.notifyDataSetChanged();
                        }

                        // With num 5 and two products submitted, the title becomes (3).
                        num = num - goods_num;
                        setTop_Title("选择代言商品(" + num + ")");

                        BroadcastUtil.sendTuoShop(activity);

                        loadData();
                    }
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {
                // A failed request empties the queue, so the next submit starts again from the
                // ticked rows.
                products.clear();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_select:
                // Toggling one row keeps choose_size in step; unticking also clears the all-select
                // flag and icon at once.
                if (selectEndorsementAdapter.getItem(position).getIsChoose() == 0) {
                    selectEndorsementAdapter.getItem(position).setIsChoose(1);
                    choose_size++;
                } else {
                    selectEndorsementAdapter.getItem(position).setIsChoose(0);
                    setIsAllChoose(0);
                    ivSelect.setImageResource(R.mipmap.ic_no_select);
                    choose_size--;
                }

                selectEndorsementAdapter.notifyDataSetChanged();
                // All-select is recomputed from the count: with 3 rows it turns on at choose_size
                // 3 and off at 2.
                if (dataBeans.size() > choose_size) {
                    setIsAllChoose(0);
                    ivSelect.setImageResource(R.mipmap.ic_no_select);
                } else {
                    setIsAllChoose(1);
                    ivSelect.setImageResource(R.mipmap.ic_select);
                }
                break;
            case R.id.tv_cancel:
                // The per-row button queues just this row and submits it, only if the row is
                // ticked.
                if (selectEndorsementAdapter.getItem(position).getIsChoose() == 1) {
                    ProductEntity product = new ProductEntity();
                    product.setId(selectEndorsementAdapter.getItem(position).getId() + "");
                    product.setRefund(selectEndorsementAdapter.getItem(position).getRefer() + "");
                    products.add(product);
                    endorsement();
                } else {
                    showToast(activity, "请选择要代言的产品！");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning without a result (e.g. back pressed) gives no data
        if (data == null) {
            return;
        }

        // Any result carrying data is taken as a category choice, whatever requestCode and
        // resultCode are; a missing extra gives a null cat_id.
        cat_id = data.getStringExtra("cat_id");

        // Old rows are cleared first so the list is empty while the filtered list loads.
        if (dataBeans != null && dataBeans.size() > 0) {
            dataBeans.clear();
            selectEndorsementAdapter.notifyDataSetChanged();
        }
        loadData();
    }
}

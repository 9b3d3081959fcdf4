/*
 * Shows the current user's shop. The header comes from the TuoShopEntity passed in the launch
 * intent under "entity", and the list holds the user's endorsed products fetched through
 * HomeModel.tuo_my_product. init fills the header, sets up the list, then calls loadData, which
 * parses the response with Gson, filters it, and uses the remaining items as both the adapter data
 * and the dataBeans field. The toolbar share button reads dataBeans, so it has nothing to share
 * until a load leaves at least one item. Tapping a row opens WebViewActivity for that product, and
 * the bottom button opens ChoiceGoodsActivity.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.CheckShopAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MyEndorsementEntity;
import com.ixdano.separationsystem.entity.TuoShopEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.ShowShare;
import com.ixdano.separationsystem.weiget.CircleImageView;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.List;

public class CheckShopActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    private HomeModel homeModel;
    private CheckShopAdapter checkShopAdapter;
    private TuoShopEntity tuoShopEntity;

    /**
     * Holds the products kept after filtering. It stays null until the first load that returns
     * data, and the share button reads it.
     */
    private List<MyEndorsementEntity.DataBean> dataBeans;

    @Override
    public int setLayout() {
        return R.layout.activity_check_shop;
    }

    @Override
    public String setTopTitle() {
        return "查看微店";
    }

    @Override
    public void init() {
        loadAgain();

        // The header is filled only when an entity was passed. The share handler below also reads
        // this entity's mini_url.
        tuoShopEntity = (TuoShopEntity) getIntent().getExtras().get("entity");
        if (tuoShopEntity != null) {
            tvName.setText(tuoShopEntity.getData().getStore_name());
            Glide.with(activity).load(ImageUtil.imgUrl(tuoShopEntity.getData().getUser_picture())).into(civAvatar);
            tvId.setText("ID:" + tuoShopEntity.getData().getUser_id());
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));

        loadData();

        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.share);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the first remaining product's name and image, with the shop's mini_url as
                // the link. A list that is empty or not yet loaded gives a toast instead.
                if (dataBeans != null && dataBeans.size() > 0) {
                    ShowShare.showShare(activity, dataBeans.get(0).getProduct_name(), ImageUtil.imgUrl(dataBeans.get(0).getProduct_img()), tuoShopEntity.getData().getMini_url());
                } else {
                    showToast(activity, "暂时没有可分享内容！");
                }
            }
        });
    }

    @Override
    public void loadData() {

        // Each call creates a new HomeModel before sending the request.
        homeModel = new HomeModel(activity);

        onDialogStart();
        homeModel.tuo_my_product(new IHttpCallBack() {
            @Override
            public void onSuccess(String json) {

                // The loading dialog is dismissed first on every callback path, whatever the
                // response holds.
                onDialogEnd();

                MyEndorsementEntity myEndorsementEntity = new Gson().fromJson(json, MyEndorsementEntity.class);

                if (myEndorsementEntity != null) {

                    // Status arrives as the string "true". A null parsed body, any other status,
                    // or empty data only shows the no-content text and leaves any adapter set
                    // earlier in place.
                    if (myEndorsementEntity.getStatus().equals("true")) {
                        if (myEndorsementEntity.getData() != null && myEndorsementEntity.getData().size() > 0) {
                            // dataBeans is the same list that getData returns, so the removals
                            // below change the entity's data as well, and the condition reads the
                            // shifted list.
                            dataBeans = myEndorsementEntity.getData();

                            // 只保留已上架、已开通且未锁定的商品
                            for (int i = 0; i < dataBeans.size(); i++) {
                                if (!(myEndorsementEntity.getData().get(i).getOn_off() == 1 &&
                                        myEndorsementEntity.getData().get(i).getIs_tkshop() == 1 && myEndorsementEntity.getData().get(i).getIs_lock() == 0)) {
                                    // After a removal the next item moves into index i, so i is
                                    // stepped back to test that index again. For [keep, drop,
                                    // keep], i=1 removes the middle item, i becomes 0, then the
                                    // loop's i++ checks the third item, now at index 1.
                                    dataBeans.remove(i);
                                    i--;
                                }
                            }

                            // Filtering can remove every item, so the empty text is decided after
                            // the loop, not from the raw response size.
                            tvNoContent.setVisibility(dataBeans.isEmpty() ? View.VISIBLE : View.GONE);
                            checkShopAdapter = new CheckShopAdapter(dataBeans);
                            recyclerView.setAdapter(checkShopAdapter);
                            // The activity itself handles child clicks in onItemChildClick.
                            checkShopAdapter.setOnItemChildClickListener(CheckShopActivity.this);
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
            public void onError(String msg) {
                // Errors and failures only close the dialog. The list and the empty text keep
                // their previous state.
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


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.cl_item) {
            // Only child views with id cl_item react. The product id is passed to WebViewActivity
            // as a string built by concatenation.
            openActivity(WebViewActivity.class, checkShopAdapter.getItem(position).getProduct_id()+"");
        }
    }

    @OnClick(R.id.btn_shop_goods)
    public void onViewClicked() {
        openActivity(ChoiceGoodsActivity.class);
    }
}

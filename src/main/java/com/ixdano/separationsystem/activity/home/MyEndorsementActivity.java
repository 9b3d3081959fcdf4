/*
 * Lists the products the user endorses and lets them cancel endorsements, either for every chosen
 * row or for one row. loadData fetches the list, resets the selection and rebuilds the adapter.
 * The select-all button and the row check icons keep isAllChoose, choose_size and the per-row
 * isChoose flags in step. Cancelling gathers ids into product and sends them in cancel, which
 * broadcasts the change and reloads the list when the server confirms. cancel uses homeModel,
 * which is created in loadData, so loadData must have run first; init does that.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.constraint.ConstraintLayout;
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
import com.ixdano.separationsystem.adapter.MyEndorsementAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.entity.MyEndorsementEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyEndorsementActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.ll_all_choose)
    LinearLayout llAllChoose;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    private MyEndorsementAdapter myEndorsementAdapter;
    private HomeModel homeModel;
    private List<MyEndorsementEntity.DataBean> dataBeans;
    /**
     * 1 when every row is chosen, else 0; it decides what the select-all button does and matches
     * the icon on ivSelect.
     */
    private int isAllChoose = 0;
    /**
     * Product ids as strings for tuo_cancel. The list is cleared when select-all is switched off
     * and when the server answers a cancel.
     */
    private List<String> product = new ArrayList<>();
    /**
     * Number of rows whose isChoose is 1; row toggles move it by one, and select-all sets it to
     * the list size or to 0.
     */
    private int choose_size = 0;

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
        return "我的代言";
    }

    @Override
    public void init() {
        loadAgain();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity,getResources().getDimensionPixelSize(R.dimen.spacing_line),R.color.Bg_gray));
        loadData();
    }

    @Override
    public void loadData() {
        // homeModel is recreated on each load and then reused by cancel.
        homeModel = new HomeModel(activity);
        onDialogStart();
        homeModel.tuo_my_product(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                MyEndorsementEntity myEndorsementEntity = new Gson().fromJson(result, MyEndorsementEntity.class);
                if (myEndorsementEntity != null) {
                    // Status is compared as the string "true"; any other value, a null body or
                    // empty data shows the no-content text.
                    if (myEndorsementEntity.getStatus().equals("true")) {
                        // A fresh list starts with nothing chosen, so the select-all state,
                        // counter and icon are reset here.
                        setIsAllChoose(0);
                        choose_size = 0;
                        ivSelect.setImageResource(R.mipmap.ic_no_select);
                        if (myEndorsementEntity.getData() != null&&myEndorsementEntity.getData().size()>0) {
                            tvNoContent.setVisibility(View.GONE);
                            dataBeans = myEndorsementEntity.getData();
                            myEndorsementAdapter = new MyEndorsementAdapter(dataBeans);
                            recyclerView.setAdapter(myEndorsementAdapter);
                            myEndorsementAdapter.setOnItemChildClickListener(MyEndorsementActivity.this);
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
                // Select-all needs a loaded, non-empty list; otherwise only the toast is shown.
                if (dataBeans != null && dataBeans.size() > 0) {
                    if (getIsAllChoose() == 0) {
                        setIsAllChoose(1);
                        // All rows are marked chosen whatever their earlier state, so the counter
                        // is set straight to the list size.
                        choose_size = dataBeans.size();
                        ivSelect.setImageResource(R.mipmap.ic_select);
                        for (int i = 0; i < dataBeans.size(); i++) {
                            dataBeans.get(i).setIsChoose(1);
                        }
                    } else {
                        setIsAllChoose(0);
                        product.clear();
                        choose_size = 0;
                        ivSelect.setImageResource(R.mipmap.ic_no_select);
                        for (int i = 0; i < dataBeans.size(); i++) {
                            dataBeans.get(i).setIsChoose(0);
                        }
                    }
                    myEndorsementAdapter.notifyDataSetChanged();
                }else {
                    showToast(activity,"暂时没有代言产品！");
                }
                break;
            case R.id.tv_cancel:
                // product is rebuilt from the current flags, with each numeric id turned into a
                // string; rows with ids 4 and 9 chosen give ["4","9"].
                product.clear();
                if (dataBeans != null) {
                    for (int i = 0; i < dataBeans.size(); i++) {
                        if(dataBeans.get(i).getIsChoose()==1){
                            product.add(dataBeans.get(i).getId()+"");
                        }
                    }
                }
                if (product!=null&&product.size()>0){
                    cancel();
                }else {
                    showToast(activity,"请选择要取消代言的产品！");
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_select:
                // Flipping one row moves choose_size by one, and the select-all state is then
                // derived from the counts below.
                if (myEndorsementAdapter.getItem(position).getIsChoose() == 0) {
                    myEndorsementAdapter.getItem(position).setIsChoose(1);
                    choose_size++;
                } else {
                    myEndorsementAdapter.getItem(position).setIsChoose(0);
                    // Unchoosing a row always turns select-all off; the count check below reaches
                    // the same result.
                    setIsAllChoose(0);
                    ivSelect.setImageResource(R.mipmap.ic_no_select);
                    choose_size--;
                }
                myEndorsementAdapter.notifyDataSetChanged();
                // With 3 rows and 2 chosen, 3 > 2, so select-all is off; choosing the third makes
                // choose_size 3 and turns it on.
                if (dataBeans.size() > choose_size) {
                    setIsAllChoose(0);
                    ivSelect.setImageResource(R.mipmap.ic_no_select);
                } else {
                    setIsAllChoose(1);
                    ivSelect.setImageResource(R.mipmap.ic_select);
                }
                break;
            case R.id.tv_cancel:
                // A row's own cancel button sends just that row's id, replacing anything in
                // product, and works only if that row is chosen.
                if (myEndorsementAdapter.getItem(position).getIsChoose()==1){
                    product.clear();
                    product.add(myEndorsementAdapter.getItem(position).getId()+"");
                        cancel();
                }else {
                    showToast(activity,"请选择要取消代言的产品！");
                }
                break;
        }
    }

    public void cancel() {
        // Sends the ids currently held in product.
        homeModel.tuo_cancel(product, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                    MsgEntity msgEntity = new Gson().fromJson(result,MsgEntity.class);
                    if (msgEntity!=null){
                        // product is emptied on any parsed reply, and the broadcast goes out
                        // whether or not the status is true.
                        product.clear();
                        showToast(activity,msgEntity.getMessage());
                        BroadcastUtil.sendTuoShop(activity);
                        if (msgEntity.isStatus()){
                            // On success the rows are cleared from view before loadData fetches
                            // and rebuilds the list.
                            if (dataBeans!=null&&dataBeans.size()>0){
                                dataBeans.clear();
                                myEndorsementAdapter.notifyDataSetChanged();
                            }
                            loadData();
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

}

/*
 * Shows an account screen: a list with one card per role the user holds, plus figures for the
 * available and frozen balances. init prepares the title and the list. loadData then fetches
 * counts through HomeModel and, on success, turns the parsed AccountOrderListEntity into
 * RolesEntity rows for AccountOrderListAdapter. Row order is fixed: two synthetic rows first, then
 * one per role, then one per partner. The balances come from AppConfig.homeEntity, which is static
 * state filled elsewhere, not from this reply.
 */
package com.ixdano.separationsystem.fragment;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.AccountOrderListAdapter;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.entity.AccountOrderListEntity;
import com.ixdano.separationsystem.entity.RolesEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.ShareUtil;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class AccountFragment extends BaseFragment {
    /**
     * The bound fields are package-private rather than private because AccountFragment_ViewBinding
     * assigns them directly from the same package.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rmb1)
    TextView rmb1;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.ll_account_money)
    LinearLayout llAccountMoney;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.rmb2)
    TextView rmb2;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;
    @BindView(R.id.ll_freeze_money)
    LinearLayout llFreezeMoney;
    @BindView(R.id.cl_layout)
    ConstraintLayout clLayout;
    private HomeModel homeModel;
    /**
     * Filled from the "type" argument; a non-empty value hides the title.
     */
    private String tag = "";
    /**
     * Created in init and appended to by the loadData callback, so init must run before a reply
     * arrives.
     */
    private List<RolesEntity> rolesEntities;
    /**
     * Cleared only after a successful reply, so the loading dialog shows for the first fetch and
     * for retries after an error, never after a success.
     */
    private boolean isFirst = true;

    @Override
    public int setLayout() {
        return R.layout.fm_account;
    }

    @Override
    public void init() {
        // Arguments may be absent; tag then keeps its empty default and the title stays visible.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getString("type");
            if (tag != null && !TextUtils.isEmpty(tag)) {
                tvTitle.setVisibility(View.GONE);
            }
        }
        // The text is set even when the title is hidden, so it shows correctly if the view is made
        // visible later.
        tvTitle.setText("账户中心");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Cards are separated by the small spacing dimension, drawn in the gray background colour.
        recyclerView.addItemDecoration(new FullLLRVDecoration(getActivity(), getResources().getDimensionPixelSize(R.dimen.spacing_small), R.color.Bg_gray));
        rolesEntities = new ArrayList<>();
    }

    @Override
    public void loadData() {
        // A new HomeModel is built on every call from the current activity.
        homeModel = new HomeModel(getActivity());
        // Only the first load, or a retry after an error, opens the dialog; onDialogEnd runs on
        // every outcome below.
        if (isFirst) {
            onDialogStart();
        }
        homeModel.count(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The dialog closes before parsing, so an exception in the parsing code below
                // cannot leave it open.
                onDialogEnd();
                isFirst = false;
                AccountOrderListEntity bean = new Gson().fromJson(result, AccountOrderListEntity.class);
                if (bean != null) {
                    // Two synthetic rows: index 0 takes referCount, levelCount and joinCount, and
                    // index 1 takes ptCount.
                    for (int i = 0; i < 2; i++) {
                        RolesEntity rolesEntity = new RolesEntity();
                        RolesEntity.AllotCountBean allotCountBean = new RolesEntity.AllotCountBean();
                        if (i == 0) {
                            allotCountBean.setAllot_order_money(bean.getData().getReferCount().getRefer_order_money());
                            allotCountBean.setAllot_money(bean.getData().getReferCount().getRefer_money());
                            allotCountBean.setAlready_allot_money(bean.getData().getReferCount().getAlready_refer_money());
                            allotCountBean.setLevel_order_money(bean.getData().getLevelCount().getLevel_order_money());
                            allotCountBean.setJoin_order_money(bean.getData().getJoinCount().getJoin_order_money());
                            // A fixed label with the position prefix; the role and partner rows
                            // below build their labels from the same prefix plus a name from the
                            // reply.
                            rolesEntity.setLayer_name("岗位：分销商");
                            // Both synthetic rows put the value ShareUtil holds under the "token"
                            // key into role_name, read afresh for each row.
                            rolesEntity.setRole_name(new ShareUtil(getActivity()).GetContent("token"));
                            rolesEntity.setAllotCount(allotCountBean);
                        } else {
                            // ptCount fills the same five slots with different meanings.
                            // refer_money and expect_money go into the two allot amounts, and the
                            // success, pending and failed counts go into already_allot_money,
                            // level_order_money and join_order_money.
                            allotCountBean.setAllot_order_money(bean.getData().getPtCount().getRefer_money());
                            allotCountBean.setAllot_money(bean.getData().getPtCount().getExpect_money());
                            allotCountBean.setAlready_allot_money(bean.getData().getPtCount().getSuccess_count());
                            allotCountBean.setLevel_order_money(bean.getData().getPtCount().getPending_count());
                            allotCountBean.setJoin_order_money(bean.getData().getPtCount().getFailed_count());
                            rolesEntity.setLayer_name("岗位：团长");
                            rolesEntity.setRole_name(new ShareUtil(getActivity()).GetContent("token"));
                            rolesEntity.setAllotCount(allotCountBean);
                        }
                        rolesEntities.add(rolesEntity);
                    }
                    // Adds one row per role after the two synthetic rows; a null or empty list
                    // adds nothing.
                    if (bean.getData().getRoles() != null && bean.getData().getRoles().size() > 0) {
                        for (int i = 0; i < bean.getData().getRoles().size(); i++) {
                            RolesEntity rolesEntity = new RolesEntity();
                            RolesEntity.AllotCountBean allotCountBean = new RolesEntity.AllotCountBean();
                            allotCountBean.setAllot_order_money(bean.getData().getRoles().get(i).getAllotCount().getAllot_order_money());
                            allotCountBean.setAllot_money(bean.getData().getRoles().get(i).getAllotCount().getAllot_money());
                            allotCountBean.setAlready_allot_money(bean.getData().getRoles().get(i).getAllotCount().getAlready_allot_money());
                            // Role rows carry only the three allot amounts; the level and join
                            // slots get empty strings instead of staying null.
                            allotCountBean.setLevel_order_money("");
                            allotCountBean.setJoin_order_money("");
                            // The label comes from the role's layer_name, and role_name is filled
                            // from the role's group_name.
                            rolesEntity.setLayer_name("岗位：" + bean.getData().getRoles().get(i).getLayer_name());
                            rolesEntity.setRole_name(bean.getData().getRoles().get(i).getGroup_name());
                            rolesEntity.setAllotCount(allotCountBean);
                            rolesEntities.add(rolesEntity);
                        }
                    }

                    // Partner rows follow the roles. total, can_refer and refer_money map to
                    // allot_order_money, allot_money and already_allot_money, and the label uses
                    // the partner's role_name.
                    if (bean.getData().getPartners() != null && bean.getData().getPartners().size() > 0) {
                        for (int i = 0; i < bean.getData().getPartners().size(); i++) {
                            RolesEntity rolesEntity = new RolesEntity();
                            RolesEntity.AllotCountBean allotCountBean = new RolesEntity.AllotCountBean();
                            allotCountBean.setAllot_order_money(bean.getData().getPartners().get(i).getTotal());
                            allotCountBean.setAllot_money(bean.getData().getPartners().get(i).getCan_refer());
                            allotCountBean.setAlready_allot_money(bean.getData().getPartners().get(i).getRefer_money());
                            allotCountBean.setLevel_order_money("");
                            allotCountBean.setJoin_order_money("");
                            rolesEntity.setLayer_name("岗位：" + bean.getData().getPartners().get(i).getRole_name());
                            rolesEntity.setRole_name(bean.getData().getPartners().get(i).getGroup_name());
                            rolesEntity.setAllotCount(allotCountBean);
                            rolesEntities.add(rolesEntity);
                        }
                    }
                    // A new adapter over the whole list is set on each successful load.
                    recyclerView.setAdapter(new AccountOrderListAdapter(rolesEntities));
                }
                // Runs even when parsing returned null. It is skipped when homeEntity was never
                // filled, leaving the balance views as the layout set them.
                if (AppConfig.homeEntity != null) {
                    tvAccountMoney.setText(AppConfig.homeEntity.getData().getAccount_money());
                    tvFreezeMoney.setText(AppConfig.homeEntity.getData().getFrozen_money());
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
}

/*
 * Shows the user's bank cards followed by one extra entry of type 1; a tap on an item's ll_layout
 * view opens AddBankActivity. loadData asks HomeModel.bank for the cards and copies each card's
 * name and number into a BankEntity of type 0. It then appends the single type 1 entry and
 * installs a new adapter over the bankEntities list. A BroadcastReceiver is registered in init and
 * unregistered in onDestroy, and any broadcast it receives reloads the list.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.BankListAdapter;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.BankEntity;
import com.ixdano.separationsystem.entity.BankListEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.weiget.decoration.FullLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HomeModel homeModel;
    private BankListAdapter bankListAdapter;
    /**
     * Backing list for the adapter. It is created once in init and cleared and refilled on each
     * successful reload.
     */
    private List<BankEntity> bankEntities;

    @Override
    public int setLayout() {
        return R.layout.activity_bank_list;
    }

    @Override
    public String setTopTitle() {
        return "银行卡";
    }

    @Override
    public void init() {
        loadAgain();
        // The receiver field is assigned by its initialiser before init runs, so a non-null
        // receiver is registered here.
        BroadcastUtil.registerBankList(activity,receiver);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new FullLLRVDecoration(activity, getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.Bg_gray));
        // Must exist before loadData, whose success callback clears and fills it.
        bankEntities = new ArrayList<>();
        loadData();
    }

    @Override
    public void loadData() {
        homeModel = new HomeModel(activity);
        homeModel.bank(new IHttpCallBack() {
            @Override
            public void onSuccess(String data) {
                BankListEntity bankListEntity = new Gson().fromJson(data, BankListEntity.class);
                // Only a reply with status true changes the list. Error, failure or a false status
                // leave the shown list as it was, and this screen uses no loading dialog.
                if (bankListEntity != null && bankListEntity.isStatus()) {
                    // reloads replace the previous list instead of appending to it
                    bankEntities.clear();
                    if (bankListEntity.getData()!=null&&bankListEntity.getData().size()>0){
                        for (int i = 0; i < bankListEntity.getData().size(); i++) {
                            BankEntity bankEntity = new BankEntity();
                            bankEntity.setBank_name(bankListEntity.getData().get(i).getBank_name());
                            bankEntity.setCard_number(bankListEntity.getData().get(i).getCard_number());
                            // Type 0 marks an entry filled from a card in the reply.
                            bankEntity.setType(0);
                            bankEntities.add(bankEntity);
                        }
                    }

                    // Added even when the reply has no cards, so the list always ends with exactly
                    // one type 1 entry. For example, two cards give three entries: positions 0 and
                    // 1 are type 0 and position 2 is type 1.
                    BankEntity bankEntity = new BankEntity();
                    bankEntity.setType(1);
                    bankEntities.add(bankEntity);
                    // A new adapter is built on each reload, so the click listener has to be set
                    // again on it.
                    bankListAdapter = new BankListAdapter(bankEntities);
                    recyclerView.setAdapter(bankListAdapter);
                    bankListAdapter.setOnItemChildClickListener(BankListActivity.this);
                }
            }

            @Override
            public void onError(String msgError) {

            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }


    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_layout:
                openActivity(AddBankActivity.class);
                break;
            default:
        }
    }

    /**
     * Any broadcast delivered to this receiver reloads the whole list; the intent's contents are
     * not read.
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
        // Pairs with the registration in init so the destroyed activity stops reacting to
        // broadcasts.
        unregisterReceiver(receiver);
    }

}

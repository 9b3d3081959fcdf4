/*
 * Hosts one of three fragments, chosen by the intent's "data" extra: "team" gives a team list,
 * "code" gives a QR code screen, and any other value gives the account screen. setTopTitle reads
 * the extra into type and sets the title, hiding the title bar for "code". init then reads type to
 * pick, configure and add the matching fragment in one transaction.
 */
package com.ixdano.separationsystem.activity.home;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.fragment.AccountFragment;
import com.ixdano.separationsystem.fragment.QRCodeFragment;
import com.ixdano.separationsystem.fragment.TeamFragment;

public class MyTeamActivity extends BaseActivity {
    /**
     * Written in setTopTitle and read in init. If init ran first, type would still be "" and the
     * account fragment would be shown.
     */
    private String type = "";

    @Override
    public int setLayout() {
        return R.layout.activity_fm;
    }

    @Override
    public String setTopTitle() {
        // The intent must carry a "data" extra, because the equals call below runs on it directly.
        type = getIntent().getStringExtra("data");
        String s;
        if (type.equals("team")) {
            s = "我的市场";
        } else if (type.equals("code")) {
            // The QR code screen runs without the title bar, yet a title string is still returned.
            setNoTitleBar();
            s = "我的二维码";
        } else {
            s = "账户中心";
        }
        return s;
    }

    @Override
    public void init() {
        loadAgain();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (type.equals("team")) {
            //团队
            TeamFragment teamFragment = new TeamFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its own type argument: "team", "code" or "account".
            bundle.putString("type", "team");
            // The "text" and "title" extras are passed on under the keys level_type and level_id,
            // and only when present, so the fragment can tell a missing value from an empty one.
            if (getIntent().getStringExtra("text") != null) {
                bundle.putString("level_type", getIntent().getStringExtra("text"));
            }
            if (getIntent().getStringExtra("title") != null) {
                bundle.putString("level_id", getIntent().getStringExtra("title"));

            }
            teamFragment.setArguments(bundle);
            // All three branches add their fragment to the same container, cl_layout, and only one
            // branch runs per call.
            transaction.add(R.id.cl_layout, teamFragment);
        } else if (type.equals("code")) {
            //二维码
            QRCodeFragment qrCodeFragment = new QRCodeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "code");
            qrCodeFragment.setArguments(bundle);
            transaction.add(R.id.cl_layout, qrCodeFragment);
        } else {
            //账户中心
            AccountFragment accountFragment = new AccountFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "account");
            accountFragment.setArguments(bundle);
            transaction.add(R.id.cl_layout, accountFragment);

        }
        // commit schedules the transaction, so the fragment attaches on a later pass of the main
        // thread, not during init.
        transaction.commit();

    }

    /**
     * This activity has nothing of its own to load; its content comes from the fragment added in
     * init.
     */
    @Override
    public void loadData() {

    }


    @Override
    public BaseActivity.OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


}

package com.ixdano.separationsystem.login;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixdano.separationsystem.AppTest;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.activity.home.HomeActivity;
import com.ixdano.separationsystem.activity.login.LoginActivity;
import com.ixdano.separationsystem.weiget.MainTabView;

import org.junit.Test;

public class HomeTest extends AppTest {

    /** J15: the dashboard shows the account from auth/user/info and the goods the config asks for; every tab opens. */
    @Test
    public void dashboardShowsAccountAndTabsOpen() {
        login(1);
        HomeActivity a = start(HomeActivity.class);
        waitForText((TextView) a.findViewById(R.id.tv_account), "张店长");
        waitForText((TextView) a.findViewById(R.id.tv_account_money), "1200.00");
        RecyclerView goods = a.findViewById(R.id.recyclerView_goods);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 3);
        MainTabView tabs = a.findViewById(R.id.tab_view);
        for (int i = 1; i < 5; i++) {
            tabs.click(i);
            idle();
        }
        tabs.click(0);
        idle();
    }

    /** A token the server no longer knows (HTTP 401) sends the user back to login. */
    @Test
    public void unknownTokenLogsOut() {
        login(1);
        server.tokens.clear();
        start(HomeActivity.class);
        waitForStarted(LoginActivity.class);
    }
}

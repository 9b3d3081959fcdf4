/*
 * Shows the join-flow screen as a single tall image with no data to load. The status bar and
 * toolbar get the flow banner colour, and the image view's height is derived from the screen width
 * so the picture keeps a fixed ratio.
 */
package com.ixdano.separationsystem.activity.home;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.base.BaseApplication;
import com.ixdano.separationsystem.weiget.StatusBarUtils;

public class BusinessJoinFlowPathActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @Override
    public int setLayout() {
        return R.layout.activity_business_join_flow_path;
    }

    @Override
    public String setTopTitle() {
        return "加盟入驻流程";
    }

    @Override
    public void init() {
        loadAgain();
        StatusBarUtils.setWindowStatusBarColor(activity, R.color.tuo_flow_banner_bg);
        getActivity_main_toolbar().setBackgroundColor(ContextCompat.getColor(activity, R.color.tuo_flow_banner_bg));
        // The cast requires the image's parent to be a LinearLayout. Height is width times
        // 1022/376, multiplied first so integer division loses less: a 1080 px wide screen gives
        // 1080*1022/376 = 2935 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivBg.getLayoutParams();
        layoutParams.height = BaseApplication.screenWidth * 1022 / 376;
        ivBg.setLayoutParams(layoutParams);
        ivBg.setImageResource(R.mipmap.join_lc);
        // FIT_START pins the scaled image to the top-left of the sized view.
        ivBg.setScaleType(ImageView.ScaleType.FIT_START);
    }

    @Override
    public void loadData() {

    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }
}

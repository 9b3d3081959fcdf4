/*
 * Shows one image whose path comes in the "text" extra, under a title taken from the "data" extra,
 * and offers to share it. init reads the path, loads it through loadData and wires the top-right
 * share icon. A long press on the image opens the same share with the same title and path.
 */
package com.ixdano.separationsystem.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.ShowShare;

public class MyCardActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView ivImg;

    private String path = "";

    @Override
    public int setLayout() {
        return R.layout.activity_my_card;
    }

    @Override
    public String setTopTitle() {
        return getIntent().getStringExtra("data");
    }

    @Override
    public void init() {
        path = getIntent().getStringExtra("text");
        loadData();
        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.ic_share);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowShare.showShareImg(activity, getIntent().getStringExtra("data"), path);
            }
        });
        loadAgain();
    }

    @Override
    public void loadData() {
        // With a null or empty path nothing is loaded, but the long-press share is still set.
        if (path != null && !TextUtils.isEmpty(path)) {
            // Both share actions run later and read this rewritten path.
            path = ImageUtil.imgUrl(path);
            Glide.with(activity).load(path).into(ivImg);
        }
        ivImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ShowShare.showShareImg(activity, getIntent().getStringExtra("data"), path);
                return true;
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

}

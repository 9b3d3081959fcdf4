/*
 * Shows one poster image whose path arrives in the "text" extra, titled with the "data" extra plus
 * a poster suffix. Both the title-bar share button and a long press on the image share the full
 * image URL.
 */
package com.ixdano.separationsystem.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.ShowShare;

public class PosterActivity extends BaseActivity {
    @BindView(R.id.iv_img)
    ImageView ivImg;
    private String path = "";

    @Override
    public int setLayout() {
        return R.layout.activity_poster;
    }

    @Override
    public String setTopTitle() {
        return getIntent().getStringExtra("data") + "海报";
    }

    @Override
    public void init() {
        loadAgain();
        // Must be set before loadData, which loads the image from it; the share handlers read it
        // at click time.
        path = getIntent().getStringExtra("text");
        loadData();
        getRight_img().setVisibility(View.VISIBLE);
        getRight_img().setImageResource(R.mipmap.ic_share);
        getRight_img().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share URL joins the image base URL with the raw path, while the displayed
                // image goes through ImageUtil.imgUrl.
                ShowShare.showShareImg(activity, getIntent().getStringExtra("data") + "海报", ContactUtil.IMG_BASE_URL + path);
            }
        });
    }

    @Override
    public void loadData() {
        // A null or empty path leaves the image blank; the long-press handler is attached either
        // way.
        if (path != null && !TextUtils.isEmpty(path)) {
            Glide.with(activity).asBitmap().load(ImageUtil.imgUrl(path)).into(ivImg);
        }
        ivImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ShowShare.showShareImg(activity, getIntent().getStringExtra("data") + "海报", ContactUtil.IMG_BASE_URL + path);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


}

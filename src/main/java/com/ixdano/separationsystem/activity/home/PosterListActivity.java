/*
 * Lets the user pick one background from a comma-separated list of image paths passed in the
 * "text" extra. It then asks the server to build a poster for the "data" id with that background
 * and opens the result in PosterActivity. Up to four paths are drawn at random into a two-column
 * grid, and the refresh button draws again and clears the choice. Tapping a cell stores its path
 * and marks it through the adapter's selected index. The create button refuses to send until a
 * path is set.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.PosterEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.weiget.decoration.FullVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PosterListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.ll_refresh)
    LinearLayout llRefresh;
    private HomeModel homeModel;
    private String id = "";
    /**
     * Chosen background path; empty means nothing is picked, which blocks poster creation.
     */
    private String path = "";
    /**
     * Source for every draw, split once in init; an empty "text" extra gives a single empty
     * element and so the no-data branch.
     */
    private String[] img_urls;
    private MyAdaper myAdaper;

    @Override
    public int setLayout() {
        return R.layout.activity_poster_list;
    }

    @Override
    public String setTopTitle() {
        return getIntent().getStringExtra("title") + "海报库";
    }

    @Override
    public void init() {
        loadAgain();
        id = getIntent().getStringExtra("data");
        img_urls = getIntent().getStringExtra("text").split(",");
        homeModel = new HomeModel(activity);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new FullVerGLRVDecoration(activity,
                getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.white));
        loadData();
    }

    @Override
    public void loadData() {
        // Only the first element is checked, so a list such as ",x" shows the empty message even
        // though a later entry exists.
        if (img_urls[0] != null && !TextUtils.isEmpty(img_urls[0])) {
            // With fewer than four paths the whole array comes back unchanged, so all of them show
            // in their original order; with six paths, four distinct ones come back in random
            // order.
            String[] strings = getRandomFromArray(img_urls, 4);
            List<Bean> beans = new ArrayList<>();
            for (int i = 0; i < strings.length; i++) {
                Bean bean = new Bean();
                bean.setPath(strings[i]);
                beans.add(bean);
            }
            // A new draw may not contain the old choice, so the choice is cleared here, and the
            // fresh adapter starts with its selected index at -1.
            path = "";
            myAdaper = new MyAdaper(beans);
            recyclerView.setAdapter(myAdaper);
            myAdaper.setOnItemChildClickListener(this);
        } else {
            tv.setText("暂无数据!");
            // With nothing to choose from, the refresh and create controls are hidden.
            llRefresh.setVisibility(View.GONE);
            tvCreate.setVisibility(View.GONE);
        }
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }

    @OnClick({R.id.ll_refresh, R.id.tv_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_refresh:
                loadData();
                break;
            case R.id.tv_create:
                // path is set only by tapping a cell, so after each draw this toast appears until
                // a cell is chosen.
                if (path == null || TextUtils.isEmpty(path)) {
                    showToast(activity, "请选择背景图片！");
                } else {
                    create_poster();
                }
                break;
        }
    }

    //生成海报
    private void create_poster() {
        // The progress dialog is closed in each of the three callbacks, so it never stays open
        // after an error or failure.
        onDialogStart();
        homeModel.item_poster(id, path, new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                PosterEntity entity = new Gson().fromJson(result, PosterEntity.class);
                if (entity != null) {
                    // Only a true status opens the poster screen; a false status just closes the
                    // dialog with no message.
                    if (entity.isStatus()) {
                        // Passes the label 我的 and the returned poster URL on to PosterActivity.
                        openActivity(PosterActivity.class, "我的", entity.getData().getPoster_url());
                    }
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

    /**
     * 从数组中随机抽取n个不重复的元素，n不合法时返回原数组
     */
    public String[] getRandomFromArray(String[] arr, int n) {
        // Alias of the input; the method only reads it.
        String[] new_arr = arr;

        String[] result_arr = new String[n];

        // b[i] marks index i as already taken, so each index is used at most once.
        boolean[] b = new boolean[new_arr.length];

        Random rd = new Random();

        if (n > new_arr.length || n < 0) {
            return new_arr;
        }

        int count = 0;
        int index = 0;

        // A repeated index is simply drawn again. Example with 6 entries and n = 4: draws 2, 5, 2,
        // 0, 3 keep 2, 5, 0 and 3 and skip the second 2. The loop ends because n is no larger than
        // the length after the check above.
        while (count < n) {
            index = rd.nextInt(new_arr.length);
            if (!b[index]) {
                count++;
                // Each accepted pick is printed to standard output.
                System.out.println("得到的第" + count + "个随机数为：" + new_arr[index]);

                result_arr[count - 1] = new_arr[index];
                b[index] = true;
            }
        }
        return result_arr;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.cl_item:
                // Stores the tapped position as the selected index; the full redraw below clears
                // the mark from the previously chosen cell.
                myAdaper.setIsChoose(position);
                path = myAdaper.getItem(position).getPath();
                myAdaper.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Grid adapter for the drawn paths; isChoose holds the selected layout position, or -1 for
     * none.
     */
    public class MyAdaper extends BaseQuickAdapter<PosterListActivity.Bean, BaseViewHolder> {
        private int isChoose = -1;

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }

        public MyAdaper(@Nullable List<PosterListActivity.Bean> data) {
            super(R.layout.item_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PosterListActivity.Bean item) {
            Glide.with((Context) mContext).asBitmap().load(ImageUtil.imgUrl(item.getPath())).into((ImageView) helper.getView(R.id.iv_img));
            // Compared with the layout position, so the mark follows the cell's current place in
            // the list.
            if (getIsChoose() == helper.getLayoutPosition()) {
                helper.getView(R.id.iv_bg).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_choose).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_bg).setVisibility(View.GONE);
                helper.getView(R.id.iv_choose).setVisibility(View.GONE);
            }
            // Registers cl_item so its taps reach the activity's onItemChildClick.
            helper.addOnClickListener(R.id.cl_item);
        }
    }

    /**
     * Holds one drawn path; its isChoose field is separate from the adapter's selected index,
     * which is what the grid reads.
     */
    public class Bean {
        private String path;
        private int isChoose = 0;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }
    }
}

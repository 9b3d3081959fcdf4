/*
 * Binds a material card: title, description, a best tag, a cover image and a four-column grid of
 * its pictures. The picture field is a comma-separated list of image paths. The first path becomes
 * the cover, each path becomes a grid cell through the inner MyAdaper, and the first is also
 * written into the entity's img_url as IMG_BASE_URL plus the path.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.MaterialListEntity;
import com.ixdano.separationsystem.rxhttp.http.ContactUtil;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.weiget.decoration.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class MaterialListAdapter extends BaseQuickAdapter<MaterialListEntity.DataBeanX.DataBean, BaseViewHolder> {
    public MaterialListAdapter(@Nullable List<MaterialListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_account_material_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialListEntity.DataBeanX.DataBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDescription());
        // Only is_best 1 shows the tag; any other value hides it, which also resets a recycled
        // row.
        if (item.getIs_best() == 1) {
            helper.getView(R.id.iv_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_tag).setVisibility(View.GONE);
        }
        // A null layout manager marks a grid not yet set up, so the manager and spacing decoration
        // are added once per recycled view.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.addItemDecoration(new NormalLLRVDecoration(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.white));
        }
        recyclerView.setNestedScrollingEnabled(false);
        if (item.getPicture() != null && !TextUtils.isEmpty(item.getPicture())) {
            // For example, "a.jpg,b.jpg" gives the cover a.jpg and a grid of two cells, a.jpg and
            // b.jpg.
            String[] img_urls = item.getPicture().split(",");
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < img_urls.length; i++) {
                imgs.add(img_urls[i]);
            }
            Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(imgs.get(0))).into((ImageView) helper.getView(R.id.iv_img));
            MyAdaper myAdaper = new MyAdaper(imgs);
            recyclerView.setAdapter(myAdaper);
            item.setImg_url(ContactUtil.IMG_BASE_URL + imgs.get(0));
        } else {
            // With no pictures, the cover's load is cleared and the grid emptied, so a recycled
            // row does not keep the previous card's images.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_img));
            recyclerView.setAdapter(null);
        }

        // Both share buttons are child views; their taps go to the screen's item-child click
        // listener.
        helper.addOnClickListener(R.id.tv_share1).addOnClickListener(R.id.tv_share2);
    }

    class MyAdaper extends BaseQuickAdapter<String, BaseViewHolder> {
        public MyAdaper(@Nullable List<String> data) {
            super(R.layout.item_img, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(item)).into((ImageView) helper.getView(R.id.iv_img));
        }
    }
}

/*
 * Binds a material card with title, description, a best tag, a cover image and a nested 4-column
 * grid of pictures. Each bind builds a new MyAdaper from the comma-separated picture string and
 * sets it on the nested list, which keeps its layout manager and decoration across binds. Two
 * share buttons report taps to the host.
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
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.weiget.decoration.NormalLLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class ProductMaterialAdapter extends BaseQuickAdapter<MaterialListEntity.DataBeanX.DataBean, BaseViewHolder> {

    public ProductMaterialAdapter(@Nullable List<MaterialListEntity.DataBeanX.DataBean> data) {
        super(R.layout.item_account_material_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MaterialListEntity.DataBeanX.DataBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDescription());
        // Only is_best equal to 1 shows the tag; any other value hides it.
        if (item.getIs_best() == 1) {
            helper.getView(R.id.iv_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_tag).setVisibility(View.GONE);
        }
        // The layout manager and decoration are applied to the nested list on its first bind.
        if (recyclerView.getLayoutManager() == null) {
            // Because of the layout manager check this runs once per nested RecyclerView, so the
            // spacing decoration is not added again each time the holder is recycled, which would
            // stack the gaps.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.addItemDecoration(new NormalLLRVDecoration(mContext, mContext.getResources().getDimensionPixelSize(R.dimen.spacing_normal), R.color.white));
        }

        // With nested scrolling off, the outer list handles scroll gestures made over the grid.
        recyclerView.setNestedScrollingEnabled(false);


        // Every bind overwrites the item's img_url with AppConfig.goods_img_url, and the cover
        // shows that same shared image for all cards rather than a per-item picture.
        item.setImg_url(AppConfig.goods_img_url);
        Glide.with(mContext).asBitmap().load(ImageUtil.imgUrl(AppConfig.goods_img_url)).into((ImageView) helper.getView(R.id.iv_img));


        // "a.jpg,b.jpg" splits into two grid cells; split drops trailing empty strings, so
        // "a.jpg," gives one cell.
        if (item.getPicture() != null && !TextUtils.isEmpty(item.getPicture())) {
            String[] img_urls = item.getPicture().split(",");
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < img_urls.length; i++) {
                imgs.add(img_urls[i]);
            }
            recyclerView.setAdapter(new MyAdaper(imgs));
        } else {
            // Clearing the adapter stops a recycled card from showing the previous card's
            // pictures.
            recyclerView.setAdapter(null);
        }

        helper.addOnClickListener(R.id.tv_share1).addOnClickListener(R.id.tv_share2);
    }


    /**
     * Grid cell adapter: each string is one picture path, loaded as a bitmap through
     * ImageUtil.imgUrl.
     */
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

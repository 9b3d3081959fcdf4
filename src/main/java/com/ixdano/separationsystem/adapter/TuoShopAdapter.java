/*
 * Shows type entries, each with a name and a local drawable, and passes row taps to the supplied
 * callback by position.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.myinterface.MyOnclickInterface;

import java.util.List;

public class TuoShopAdapter extends BaseQuickAdapter<HomeTypeEntity, BaseViewHolder> {
    private MyOnclickInterface onclickInterface;

    public TuoShopAdapter(@Nullable List<HomeTypeEntity> data, MyOnclickInterface onclick) {
        super(R.layout.item_home_type_item, data);
        onclickInterface = onclick;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeEntity item) {
        helper.setText(R.id.tv_name, item.getType_name());
        // img_path is used as a drawable resource id, not as a file path or URL.
        helper.setImageResource(R.id.iv_img, item.getImg_path());
        helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so it matches the row's current place
                // even after items shift.
                onclickInterface.onItemClick(helper.getLayoutPosition());
            }
        });
    }
}

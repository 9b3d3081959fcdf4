/*
 * Binds each DistinctCenterEntity.DataBean into a card with a title row and a three-column grid of
 * shortcut tiles. For every outer row, convert builds a new list of HomeTypeEntity tiles whose set
 * depends on layer_config, wraps it in the inner MyAdapter, and attaches it to the row's nested
 * RecyclerView. Store tile labels are read from the shared AppConfig.configEntity, so that config
 * must be loaded before rows are bound. Each tile click goes to the MyItemClickInterface given at
 * construction, with the outer item's id, the tile's position in its grid and a types code naming
 * the branch that built it.
 */
package com.ixdano.separationsystem.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.entity.ConfigEntity;
import com.ixdano.separationsystem.entity.DistinctCenterEntity;
import com.ixdano.separationsystem.entity.HomeTypeEntity;
import com.ixdano.separationsystem.myinterface.MyItemClickInterface;
import com.ixdano.separationsystem.utils.AppConfig;
import com.ixdano.separationsystem.weiget.decoration.NormalVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class DistinctCenterAdapter extends BaseQuickAdapter<DistinctCenterEntity.DataBean, BaseViewHolder> {
    private MyItemClickInterface myItemClickInterface;
    /**
     * Icons for the default branch, indexed by tile position 0 to 2; icon serves layer_config 2
     * and ico serves 3, 4 and 5, each with two entries, so each array's length must match its
     * branch's tile count.
     */
    private int[] icons = {R.mipmap.index_qudai, R.mipmap.index_mendian, R.mipmap.index_heard};
    private int[] icon = {R.mipmap.index_caijiyuan, R.mipmap.index_product};
    private int[] ico = {R.mipmap.index_zhiyuan, R.mipmap.index_mendian};

    public DistinctCenterAdapter(@Nullable List<DistinctCenterEntity.DataBean> data, MyItemClickInterface myItemClickInterface) {
        super(R.layout.item_class_fm, data);
        this.myItemClickInterface = myItemClickInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, DistinctCenterEntity.DataBean item) {
        helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        // The title row is hidden when the entry has no group; both branches set visibility so a
        // recycled row never keeps the previous item's state.
        if (item.getGroup() != null) {
            helper.setText(R.id.tv_title, "所属渠道：" + item.getGroup().getGroup_name());
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        List<HomeTypeEntity> homeTypeEntities = new ArrayList<>();

        //layer_config为2：展示角色和产品管理
        if (item.getLayer_config()==2){
            // Tiles here carry types 2 so the click handler can tell this branch apart; tile 0
            // takes the entry's role name and tile 1 a fixed label.
            for (int j = 0; j < 2; j++) {
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                //item也需要区分类型进行判断
                if (j==0){
                    homeTypeEntity.setImg_path(icon[j]);
                    homeTypeEntity.setType_name(item.getRole_name());
                    homeTypeEntity.setId(item.getId()+"");
                    homeTypeEntity.setTypes(2);
                    homeTypeEntities.add(homeTypeEntity);
                }else if (j==1){
                    homeTypeEntity.setType_name("产品管理");
                    homeTypeEntity.setId(item.getId()+"");
                    homeTypeEntity.setImg_path(icon[j]);
                    homeTypeEntity.setTypes(2);
                    homeTypeEntities.add(homeTypeEntity);
                }
            }
        //layer_config为3、4、5：展示职能中心和门店管理
        }else if (item.getLayer_config()==3||item.getLayer_config()==4||item.getLayer_config()==5){
            // Both tiles in this branch carry types 1.
            for (int k = 0; k < 2; k++) {
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                if (k==0){
                    homeTypeEntity.setImg_path(ico[k]);
                    homeTypeEntity.setType_name("职能中心");
                    homeTypeEntity.setId(item.getId()+"");
                    homeTypeEntity.setTypes(1);
                    homeTypeEntities.add(homeTypeEntity);
                }else if (k==1){
                    //从配置中取门店名称
                    for (int i = 0; i < AppConfig.configEntity.getData().size(); i++) {
                        // Every config entry is scanned: if STORE_NAME appears more than once the
                        // last match wins, and if it is absent the tile's name is never set.
                        if (((ConfigEntity.DataBean) AppConfig.configEntity.getData().get(i)).getName().equals("STORE_NAME")) {
                            homeTypeEntity.setType_name(((ConfigEntity.DataBean) AppConfig.configEntity.getData().get(i)).getValue() + "管理");

                        }
                    }
                    homeTypeEntity.setId(item.getId()+"");
                    homeTypeEntity.setImg_path(ico[k]);
                    homeTypeEntity.setTypes(1);
                    homeTypeEntities.add(homeTypeEntity);
                }

            }

        } else{
            //其他：展示角色、门店管理和粉丝
            for (int j = 0; j < 3; j++) {
                // Any other layer_config value, including 0 or 1, yields three tiles with types 0
                // and icons taken by the same index.
                HomeTypeEntity homeTypeEntity = new HomeTypeEntity();
                //item也需要区分类型进行判断
                if (j==0){
                    homeTypeEntity.setImg_path(icons[j]);
                    homeTypeEntity.setType_name(item.getRole_name());
                    homeTypeEntity.setId(item.getId()+"");
                    homeTypeEntity.setTypes(0);
                    homeTypeEntities.add(homeTypeEntity);
                }else if (j==1){
                    //从配置中取门店名称
                    for (int i = 0; i < AppConfig.configEntity.getData().size(); i++) {
                        if (((ConfigEntity.DataBean) AppConfig.configEntity.getData().get(i)).getName().equals("STORE_NAME")) {
                            homeTypeEntity.setType_name(((ConfigEntity.DataBean) AppConfig.configEntity.getData().get(i)).getValue() + "管理");

                        }
                    }
                    homeTypeEntity.setId(item.getId()+"");
                    homeTypeEntity.setImg_path(icons[j]);
                    homeTypeEntity.setTypes(0);
                    homeTypeEntities.add(homeTypeEntity);
                }else {
                    homeTypeEntity.setImg_path(icons[j]);
                    homeTypeEntity.setId(item.getId()+"");
                    homeTypeEntity.setType_name("粉丝");
                    homeTypeEntity.setTypes(0);
                    homeTypeEntities.add(homeTypeEntity);
                }
            }
        }

        // A new layout manager and inner adapter are made on each bind because the tile list is
        // rebuilt per item; with at most three tiles, each grid fills one row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);//避免出现滑动不流畅，可以防止嵌套滚动冲突的问题
        // The tag marks a recycled RecyclerView that already has its divider; without it every
        // rebind would add another decoration and the spacing would stack.
        if (recyclerView.getTag(R.id.recyclerView) == null) {
            recyclerView.addItemDecoration(new NormalVerGLRVDecoration(mContext,mContext.getResources().getDimensionPixelSize(R.dimen.spacing_line),R.color.Bg_gray));
            recyclerView.setTag(R.id.recyclerView, Boolean.TRUE);
        }
        MyAdapter myAdapter = new MyAdapter(homeTypeEntities);
        recyclerView.setAdapter(myAdapter);

    }

    /**
     * Inner grid adapter; it reads myItemClickInterface from the enclosing instance, so it is
     * created only inside convert.
     */
    class MyAdapter extends BaseQuickAdapter<HomeTypeEntity, BaseViewHolder> {

        public MyAdapter(@Nullable List<HomeTypeEntity> data) {
            super(R.layout.item_home_type_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeTypeEntity item) {
            helper.setText(R.id.tv_name, item.getType_name());
            helper.setImageResource(R.id.iv_img, item.getImg_path());
            helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition is the tile's position within its own grid, not the outer
                    // row, so the caller identifies the row by id and the tile by position and
                    // types. For example, tapping the product tile of a layer_config 2 row reports
                    // position 1 and types 2.
                    myItemClickInterface.onItemClick(item.getId(), helper.getLayoutPosition(), item.getTypes());
                }
            });
        }
    }
}

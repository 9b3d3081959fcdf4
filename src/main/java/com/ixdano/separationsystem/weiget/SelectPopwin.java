/*
 * Lists bank names in a popup half the screen wide and reports the tapped bank's id and name to
 * the ClickItem the caller sets. It reuses PublicPopupWindow's construction, then turns off
 * background dimming and turns on dismissal by touch. The inner adapter binds each row and
 * attaches a click handler that reports that row's BankEntity.
 */
package com.ixdano.separationsystem.weiget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseApplication;
import com.ixdano.separationsystem.entity.BankEntity;
import com.ixdano.separationsystem.weiget.decoration.NormalVerGLRVDecoration;

import java.util.List;

public class SelectPopwin extends PublicPopupWindow {
    private RecyclerView recyclerView;
    private ClickItem clickItem;

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    public interface ClickItem {
        void clickItem(int id, String name);
    }

    public SelectPopwin(Context context, int type, List<BankEntity> bankEntities) {
        super(context, R.layout.select_popwin);
        // Integer half of the screen width stored in BaseApplication; a 1080-pixel screen gives a
        // 540-pixel popup.
        int screenWidth = BaseApplication.screenWidth;
        screenWidth = screenWidth / 2;

        setWidth(screenWidth);
        setAlpha(false);  //取消显示popwindow的时候背景变昏暗的效果
        setDismiss(true);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The divider height comes from the spacing_line dimension in pixels, and the colour is
        // the Bg_gray resource.
        recyclerView.addItemDecoration(new NormalVerGLRVDecoration(context, context.getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        recyclerView.setAdapter(new MyAdapter(bankEntities));

    }

    public class MyAdapter extends BaseQuickAdapter<BankEntity, BaseViewHolder> {
        public MyAdapter(@Nullable List<BankEntity> data) {
            super(R.layout.item_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BankEntity item) {
            helper.setText(R.id.tv_text, item.getBank_name());
            helper.getView(R.id.cl_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickItem must be set before any row is tapped. It receives the entity's id
                    // and bank name, and this handler does not dismiss the popup.
                    clickItem.clickItem(item.getId(), item.getBank_name());
                }
            });
        }
    }
}

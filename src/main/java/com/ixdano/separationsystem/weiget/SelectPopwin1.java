/*
 * Offers a fixed list of three entries in a popup of caller-given width, reports the chosen
 * entry's id and label to ClickItem, then dismisses. The list is built in the constructor from
 * Bean pairs: the first has an empty id, the others the ids 15 and 17. Instead of a listener per
 * row, the adapter registers tv_text for child clicks, and one OnItemChildClickListener maps the
 * position back to its Bean. As in SelectPopwin, dimming is off and touch-dismiss is on.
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
import com.ixdano.separationsystem.weiget.decoration.NormalVerGLRVDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectPopwin1 extends PublicPopupWindow {
    private RecyclerView recyclerView;
    private ClickItem clickItem;

    public void setClickItem(ClickItem clickItem) {
        this.clickItem = clickItem;
    }

    public interface ClickItem {
        void clickItem(String id, String name);
    }

    public SelectPopwin1(Context context, int ww) {
        super(context, R.layout.select_popwin1);

        // ww goes straight to setWidth, so it is a pixel width or a layout constant such as
        // MATCH_PARENT.
        setWidth(ww);
        setAlpha(false);  //取消显示popwindow的时候背景变昏暗的效果
        setDismiss(true);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new NormalVerGLRVDecoration(context, context.getResources().getDimensionPixelSize(R.dimen.spacing_line), R.color.Bg_gray));
        List<Bean> beans = new ArrayList<>();
        // The first entry's id is an empty string, so the listener must accept empty ids.
        beans.add(new Bean("", "全部"));
        beans.add(new Bean("15", "自购"));
        beans.add(new Bean("17", "分享"));
        MyAdapter myAdapter = new MyAdapter(beans);
        recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on tv_text arrive here, because convert registers that view alone. The
                // position indexes the list built above; for example, position 1 yields id "15".
                if (view.getId() == R.id.tv_text) {
                    clickItem.clickItem(myAdapter.getItem(position).getId(), myAdapter.getItem(position).getName());
                    // Dismisses after reporting, so clickItem must already be set when a row is
                    // tapped.
                    dismiss();
                }
            }
        });

    }

    public class Bean {
        String id;
        String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Bean(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public class MyAdapter extends BaseQuickAdapter<Bean, BaseViewHolder> {
        public MyAdapter(@Nullable List<Bean> data) {
            super(R.layout.item_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bean item) {
            helper.setText(R.id.tv_text, item.name);
            // Routes clicks on this view to the adapter's OnItemChildClickListener registered in
            // the constructor.
            helper.addOnClickListener(R.id.tv_text);
        }
    }
}

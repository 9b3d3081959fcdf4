/*
 * Shows the entries of a ClassListEntity in one of three lists, depending on a type code the
 * caller passes. The fragment loads nothing itself, because loadData is empty, so the data arrives
 * only through setData. init gives each list a layout manager, and setData then makes one list
 * visible and builds its adapter, so setData belongs after init.
 */
package com.ixdano.separationsystem.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.adapter.ClassFragmentAdapter;
import com.ixdano.separationsystem.base.BaseFragment;
import com.ixdano.separationsystem.entity.ClassListEntity;
import com.ixdano.separationsystem.myinterface.ClassMyInterface;

public class ClassFragment extends BaseFragment {
    @BindView(R.id.tv_no_content)
    TextView tvNoContent;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;

    @Override
    public int setLayout() {
        return R.layout.fm_class;
    }

    @Override
    public void init() {
        // recyclerView and recyclerView3 show one item per row in a vertical list, while
        // recyclerView2 is a grid three columns wide.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    }

    @Override
    public void loadData() {

    }

    /**
     * Each call builds a new adapter over entity.getData() and passes type through to it. Only the
     * chosen list stays visible. Type 0 uses the grid with item_item rows, type 1 uses
     * recyclerView, and every other value, such as 2 or -1, uses recyclerView3, which has the same
     * item_class_fm rows.
     */
    public void setData(ClassListEntity entity, ClassMyInterface myInterface, int type) {
        if (type == 0) {
            recyclerView.setVisibility(View.GONE);
            recyclerView3.setVisibility(View.GONE);
            recyclerView2.setVisibility(View.VISIBLE);
            ClassFragmentAdapter adapter = new ClassFragmentAdapter(R.layout.item_item, entity.getData(), myInterface, type);
            recyclerView2.setAdapter(adapter);
        } else if (type == 1) {
            recyclerView2.setVisibility(View.GONE);
            recyclerView3.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            ClassFragmentAdapter adapter = new ClassFragmentAdapter(R.layout.item_class_fm, entity.getData(), myInterface, type);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView2.setVisibility(View.GONE);
            recyclerView3.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ClassFragmentAdapter adapter = new ClassFragmentAdapter(R.layout.item_class_fm, entity.getData(), myInterface, type);
            recyclerView3.setAdapter(adapter);

        }
    }
}

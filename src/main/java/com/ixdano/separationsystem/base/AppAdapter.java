/*
 * Generic ListView adapter: subclasses supply a layout id and a convert method. getView gets a
 * holder for the row, passes it the item at that position, and returns the holder's view.
 */
package com.ixdano.separationsystem.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class AppAdapter<T> extends BaseAdapter {
    public List<T> mList;
    public Context mContext;
    public LayoutInflater mInflater;
    private int layoutId;

    public AppAdapter(List<T> list, Context context, int layoutId) {
        super();
        this.mList = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
    }

    //更新
    public void updatalist(List<T> list) {
        this.mList = list;
        // The new list replaces the old reference, and notifyDataSetChanged then redraws the rows
        // from it.
        notifyDataSetChanged();
    }

    //得到数据
    public List<T> getdatalist() {
        return mList;
    }

    //得到个数
    @Override
    public int getCount() {
        // A null list makes this throw, so callers must pass a list, even an empty one.
        return mList.size();
    }

    //得到item
    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    //得到 item的id
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the data changes.
        return position;
    }

    //重建 每一个item
    @Override
    public View getView(int position, View conventView, ViewGroup arg2) {
        ViewHolder holder = ViewHolder.getViewHolder(mContext, conventView, arg2, layoutId, position);
        //填充数据
        convert(holder, getItem(position), position);
        return holder.getConventView();
    }

    //抽象函数
    public abstract void convert(ViewHolder holder, T item, int position);

}

/*
 * Bottom tab bar that builds one equally wide item per label once setData is called, each with an
 * icon, a label and a red dot. setTab returns the previous tab to its normal icon and gray text
 * and highlights the new one, tracked by currentPos. A user tap highlights a tab only when the
 * listener agrees, while click highlights first and then notifies.
 */
package com.ixdano.separationsystem.weiget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdano.separationsystem.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页切换tab
 */
public class MainTabView extends LinearLayout {
    private int[] commentIco;
    private int[] selectIco;
    private String[]txtTab;
    private List<TextView> textViewList;
    private List<ImageView>imageViewList;
    private List<View>redPoints= new ArrayList<>();
    private OnMainTabChangeListener onMainTabChangeListener;
    private int currentPos;
    private Context ctx;
    public MainTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx=context;
    }

    /**
     * Must run before setTab, click or setRedPoint, which use the lists built by initView. Both
     * icon arrays need at least as many entries as txtTab.
     */
    public void setData(int[] commentIco, int[] selectIco, String[]txtTab, OnMainTabChangeListener onMainTabChangeListener) {
        this.commentIco=commentIco;
        this.selectIco=selectIco;
        this.txtTab=txtTab;
        this.onMainTabChangeListener=onMainTabChangeListener;
        initView();
    }

    /**
     * ctx must be an Activity for the window-manager cast below.
     */
    private void initView() {
        //获取当前手机屏幕的像素对象
        DisplayMetrics dm = new DisplayMetrics();
        //获取当前窗口管理器
        WindowManager windowManager = ((Activity)ctx).getWindowManager();
        //将屏幕的尺寸信息存储在dm中
        windowManager.getDefaultDisplay().getMetrics(dm);

        //获取当前手机屏幕的宽度像素值
        int screenWidth = dm.widthPixels;
        // Each item gets the screen width divided by the tab count: 1080 px over 4 tabs gives 270
        // px each, and over 7 tabs gives 154 px each with 2 px left over. An empty txtTab divides
        // by zero.
        int tabNum = txtTab.length;
        // 单个条目的宽度
        int layoutWidth = screenWidth / tabNum;
        imageViewList = new ArrayList<>();
        textViewList=new ArrayList<>();
        for (int i=0;i<tabNum;i++){
            View itemAddLayout = LayoutInflater.from(ctx).inflate(R.layout.layout_main_tab_item, null);
            ImageView icon = (ImageView) itemAddLayout.findViewById(R.id.imageView);
            TextView txtName = (TextView) itemAddLayout.findViewById(R.id.textView);
            View redPoint=itemAddLayout.findViewById(R.id.red_point);
            icon.setImageResource(commentIco[i]);
            txtName.setText(txtTab[i]);
            itemAddLayout.setOnClickListener(new MyClickListener(i));
            imageViewList.add(icon);
            textViewList.add(txtName);
            redPoints.add(redPoint);
            addView(itemAddLayout, layoutWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // currentPos starts at 0, so this first call resets and then highlights tab 0 itself.
        setTab(0);
    }
    public void setRedPoint(Boolean isGone){
        if(isGone){
            // Always targets the third tab's dot, so at least three tabs are needed; true hides
            // it.
            redPoints.get(2).setVisibility(GONE);
        }else {
            redPoints.get(2).setVisibility(VISIBLE);
        }
    }

    public void setTab(int position) {
        imageViewList.get(currentPos).setImageResource(commentIco[currentPos]);
        textViewList.get(currentPos).setTextColor(ContextCompat.getColor(getContext(),R.color.tab_gray));

        imageViewList.get(position).setImageResource(selectIco[position]);
        textViewList.get(position).setTextColor(ContextCompat.getColor(getContext(),R.color.main_color));
        currentPos=position;
    }
    private class MyClickListener implements OnClickListener{
        int clickPos ;
        public MyClickListener(int pos){
            clickPos = pos;
        }
        @Override
        public void onClick(View v) {
            // The listener can veto: the highlight moves only when it returns true, and with no
            // listener a tap changes nothing visible.
            if (onMainTabChangeListener!=null&& onMainTabChangeListener.onMainTabChange(clickPos)){
                setTab(clickPos);
            }
        }
    }
    public void click(int clickPos) {
        // Highlights without condition, then notifies the listener and ignores its return value.
        setTab(clickPos);
        if (onMainTabChangeListener != null) {
            onMainTabChangeListener.onMainTabChange(clickPos);
        }
    }
    public interface OnMainTabChangeListener{
        boolean onMainTabChange(int position);
    }
}

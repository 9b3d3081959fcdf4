/*
 * Settings-style row inflated from R.layout.layou_item with an optional left icon, a title, a
 * content text and a trailing back icon, each styled from XML attributes. The constructor reads
 * every attribute into fields first, then inflates and applies them, skipping any value that still
 * holds its unset marker. Code can later read and replace the title and content through the
 * getters and setters.
 */
package com.ixdano.separationsystem.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdano.separationsystem.R;

public class ItemView extends RelativeLayout{
    private TextView tv_text1,tv_text2;
    private ImageView iv_item,iv_item_back;
    private Bitmap bitmap;
    private String title,content;
    private int title_color,content_color,myBackground;
    private LinearLayout ll_item;
    private boolean isShow=true;
    private float marginLeft=-1,margin_content=-1;



    public ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.layou_item,this);
        tv_text1 = (TextView)findViewById(R.id.tv_text1);
        tv_text2 = (TextView)findViewById(R.id.tv_text2);
        iv_item =(ImageView)findViewById(R.id.iv_item);
        iv_item_back = (ImageView)findViewById(R.id.iv_item_back);
        ll_item = (LinearLayout)findViewById(R.id.ll_item);
        if (TextUtils.isEmpty(title)){
            // An empty title hides the title view but keeps its space, unlike the icon below,
            // which is removed from the layout when absent.
            tv_text1.setVisibility(INVISIBLE);}
        else{
            tv_text1.setText(title);
        }

        if (!TextUtils.isEmpty(content))
           tv_text2.setText(content);
        if (!isShow){
            iv_item_back.setVisibility(INVISIBLE);
        }
        if (bitmap!=null){
            iv_item.setVisibility(VISIBLE);
            iv_item.setImageBitmap(bitmap);
        }else {
            iv_item.setVisibility(GONE);
        }
        // -1 marks an unset color; as an ARGB int it equals opaque white (0xFFFFFFFF), so white
        // given in XML is also skipped here.
        if (myBackground!=-1){
            ll_item.setBackgroundColor(myBackground);
        }
        if (title_color!=-1){
            tv_text1.setTextColor(title_color);
        }
        if (content_color!=-1)
            tv_text2.setTextColor(content_color);
        if (marginLeft!=-1){
            // The cast needs iv_item's parent in the layout to be a LinearLayout. Only the left
            // margin is set and the other three become 0. The float dimension is truncated, so
            // 12.7px becomes 12.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_item.getLayoutParams();
            layoutParams.setMargins((int)marginLeft,0,0,0);
            iv_item.setLayoutParams(layoutParams);
        }
        if(margin_content!=-1){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_text1.getLayoutParams();
            layoutParams.setMargins((int) margin_content,0,0,0);
            tv_text1.setLayoutParams(layoutParams);
        }
    }
    private void getAttrs(Context context , AttributeSet attrs){
        TypedArray typedArray =context.obtainStyledAttributes(attrs,R.styleable.ItemView);
        // Attribute indexes: 5 back-icon visibility, 7 title, 2 content, 4 icon left margin, 1
        // title left margin, 6 background, 8 title color, 0 content color, 3 icon resource.
        isShow = typedArray.getBoolean(5,true);
        title = typedArray.getString(7);
        content = typedArray.getString(2);
        marginLeft = typedArray.getDimension(4,-1);
        margin_content = typedArray.getDimension(1,-1);
        myBackground = typedArray.getColor(6,-1);
        title_color = typedArray.getColor(8,-1);
        content_color = typedArray.getColor(0,-1);
        bitmap = BitmapFactory.decodeResource(this.getResources(),typedArray.getResourceId(3,0));
        typedArray.recycle();
    }

    public String getContent() {
        String str2 =tv_text2.getText().toString().trim();
        // The trimmed text is returned, so whitespace-only content reads as "".
        if (TextUtils.isEmpty(str2)){
            str2="";
        }
        return str2;
    }
    public TextView getTV(){
        return tv_text2;
    }

    public void setContent(String msg){
        tv_text2.setText(msg);
    }
    public void setTitle(String msg){
        tv_text1.setText(msg);
    }
    public String getTitle(){
        String str2 =tv_text1.getText().toString().trim();
        return str2;
    }
}

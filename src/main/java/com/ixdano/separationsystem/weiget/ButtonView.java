/*
 * Compound button inflated from R.layout.button_view that shows an icon and a label read from XML
 * attributes. It also has a small badge text that code can show, hide and fill.
 */
package com.ixdano.separationsystem.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdano.separationsystem.R;

public class ButtonView extends RelativeLayout {
    private Bitmap bitmap;
    private TextView tv_tag,tv_dot;
    private ImageView iv_tag;
    private String tag;
    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before inflating because the bitmap and tag they fill are applied to
        // the inflated views just below.
        init_view(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.button_view,this);
        tv_tag = (TextView)findViewById(R.id.tv_name);
        tv_dot = (TextView)findViewById(R.id.tv_dot);
        iv_tag = (ImageView) findViewById(R.id.iv_tag);
        if(bitmap!=null){
            iv_tag.setImageBitmap(bitmap);
        }

        if (!TextUtils.isEmpty(tag)){
            tv_tag.setText(tag);
        }else {
            // With no label text, the label view is removed from the layout rather than left
            // empty.
            tv_tag.setVisibility(GONE);
        }
    }
    public void setDot(Boolean isGone){
        // true shows the badge and false hides it; a null argument throws on unboxing.
        if (!isGone){
            tv_dot.setVisibility(GONE);
        }else if(isGone) {
            tv_dot.setVisibility(VISIBLE);
        }
    }

    public void setDotText(String number) {
        tv_dot.setText(number);
    }

    private void init_view(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.buttonViewAttrs);
        // Index 1 of buttonViewAttrs holds the label and index 0 the icon resource; with no icon
        // set, the id passed on is 0.
        tag = typedArray.getString(1);
        bitmap = BitmapFactory.decodeResource(this.getResources(), typedArray.getResourceId(0, 0));
        typedArray.recycle();
    }
}

/*
 * Loading dialog inflated from ui_dialog_loading, with a circular progress bar and an optional
 * message line. setText fills the message and makes it visible.
 */
package com.ixdano.separationsystem.weiget;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.ixdano.separationsystem.R;

public class LoadingDialog extends Dialog{


    TextView mTextView;
    CircleProgressBar progressView;
    public LoadingDialog(Context context) {
        super(context, R.style.dialog_loading);
        setContentView(R.layout.ui_dialog_loading);
        mTextView=(TextView) findViewById(R.id.loading_message);
        progressView = (CircleProgressBar)findViewById(R.id.progressBar);
    }

    @Override
    public void cancel() {
        super.cancel();

    }



    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    public void setText(String message){
        // If the layout has no loading_message view, mTextView is null and the call does nothing.
        if (mTextView!=null) {
            mTextView.setText(message);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //按下事件不交给Dialog处理
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            // A press is reported as unhandled without reaching Dialog's own touch handling; other
            // actions, such as the release, go to the superclass.
            return false;
        }
       return super.onTouchEvent(event);
    }





}

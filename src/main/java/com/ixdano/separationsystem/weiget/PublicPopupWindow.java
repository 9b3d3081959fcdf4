/*
 * Wraps PopupWindow around a layout inflated from a resource id, full width and content height,
 * focusable and closed by outside touches. Each show method shows the window first, then, while
 * isAlpha is on, asks the host BaseActivity to dim its background to 0.5; dismiss restores it to 1
 * under the same flag. Closing the keyboard and dimming only act when the context is a
 * BaseActivity; with any other context they do nothing. Subclasses call a constructor and then
 * adjust width, dimming and touch-dismiss.
 */
package com.ixdano.separationsystem.weiget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixdano.separationsystem.base.BaseActivity;

public class PublicPopupWindow extends PopupWindow {
    public View view;
    public Context context;
    /**
     * Dimming is on by default; subclasses turn it off with setAlpha(false) after construction.
     */
    private boolean isAlpha = true;
    /**
     * When true, a touch delivered to the content view dismisses the popup; the two-argument
     * constructor leaves it false.
     */
    boolean isDismiss = false;//点击外部消失

    public PublicPopupWindow(Activity context, int layoutid, boolean isDismiss) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(layoutid, null);
        this.isDismiss = isDismiss;
        colseKeyBoard();
        intitPop();
    }

    //init构造PopupWindow
    public PublicPopupWindow(Context context, int layoutid) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(layoutid, null);
        colseKeyBoard();
        intitPop();
    }

    //初始化pop
    public void intitPop() {
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Returns false so the touch is not consumed after the dismiss check.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The isShowing check avoids dismissing, and so restoring the alpha, on a window
                // that is not shown.
                if (isShowing() && isDismiss) {
                    dismiss();
                }
                return false;
            }
        });

    }

    public boolean isDismiss() {
        return isDismiss;
    }

    public void setDismiss(boolean dismiss) {
        isDismiss = dismiss;
    }
    public boolean isAlpha() {
        return isAlpha;
    }

    /**
     * Only toggles the flag; the float overload below is the one that changes the activity's
     * background.
     */
    public void setAlpha(boolean alpha) {
        isAlpha = alpha;
    }

    //显示popwindow
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (isAlpha) {
            setAlpha(0.5f);
        }
        colseKeyBoard();
    }

    //显示popwindow
    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        if (isAlpha) {
            setAlpha(0.5f);
        }
        colseKeyBoard();
    }

    //显示popwindow
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        if (isAlpha) {
            setAlpha(0.5f);
        }
        colseKeyBoard();
    }

    //显示popwindow
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        if (isAlpha) {
            setAlpha(0.5f);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full opacity under the same flag that dimmed it at show time, so the flag
        // should not change while the popup is shown.
        if (isAlpha) {
            setAlpha(1f);
        }
    }

    public void colseKeyBoard() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).closeKeyBoard();
        }
    }

    /**
     * Forwards to the host activity, where 0.5 dims the background and 1 restores it.
     */
    public void setAlpha(float alpha) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).backgroundAlpha(alpha);
        }
    }
}

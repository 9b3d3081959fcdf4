/*
 * Shows a modal dialog with one amount line and cancel and confirm buttons. Both buttons forward
 * their click to the one listener set through setOnClickListener, so the caller tells them apart
 * by the view's id. Only confirm also dismisses the dialog itself.
 */
package com.ixdano.separationsystem.weiget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixdano.separationsystem.R;

public class PasswordDialog extends Dialog {
    private View view;
    /**
     * Shared by both buttons, so it must be set before either is tapped, because both handlers
     * call it directly.
     */
    private View.OnClickListener onClickListener;
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    TextView tv_content;

    public PasswordDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog_style);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick(v);
                // Dismiss runs after the listener, so the listener still sees the dialog open.
                dismiss();
            }
        });
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    /**
     * Wraps the amount in the currency sign on both sides, so "12.5" shows as "￥12.5￥".
     */
    public void setContent(String money) {
        tv_content.setText("￥" + money + "￥");
    }
}

/*
 * Shows the agreement and privacy prompt from dialog_agreement with cancel and confirm views. Call
 * setOnClickListener before the dialog can be clicked, since both handlers call the listener
 * directly.
 */
package com.ixdano.separationsystem.weiget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.ixdano.separationsystem.R;

/**
 * 用户协议和隐私政策的提示框. Cancel and confirm report to one listener, which tells them apart
 * by the clicked view's id; confirm then dismisses.
 */
public class AgreementDialog extends Dialog {
    private View view;
    private View.OnClickListener onClickListener;
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.custom_dialog_style);
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // the dialog style and content view decide the size.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消只转发, 由调用方关闭
                onClickListener.onClick(v);
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意后关闭
                onClickListener.onClick(v);
                dismiss();
            }
        });
        // Outside touches do not dismiss it; the back key still can, as setCancelable is left
        // unchanged.
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }
}

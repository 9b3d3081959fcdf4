/*
 * Asks for a mobile number in a title-less modal dialog and returns it to the caller through the
 * nested OnClickListener, together with a mode. In mode 0 the step is optional: the confirm button
 * reads 跳过 while the field is empty and 确定 once text is typed, and tapping it passes whatever text
 * there is, even empty, with type 0. Any other type keeps 确定 and calls back, with type 1, only
 * when RegularlyUtils accepts the field as a mobile number. Cancel just dismisses.
 */
package com.ixdano.separationsystem.weiget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.utils.RegularlyUtils;

public class RegisterDialog extends Dialog {
    private View view;
    private TextView tv_title;
    private EditTextView etv_mobile;
    private TextView tv_cancel;
    private TextView tv_sure;

    public RegisterDialog(@NonNull Context context, RegisterDialog.OnClickListener onClickListener, int type) {
        super(context, R.style.dialog_style);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_register, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        etv_mobile = (EditTextView) view.findViewById(R.id.etv_phone);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        etv_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The label toggles only in mode 0: typing "1" switches it to 确定, and deleting it
                // switches it back to 跳过.
                if (type == 0) {
                    if (charSequence.length() > 0) {
                        tv_sure.setText("确定");
                    } else {
                        tv_sure.setText("跳过");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Sets the starting label because the watcher only fires on edits; the field starts empty
        // in mode 0, so the label reads 跳过.
        if (type == 0) {
            tv_sure.setText("跳过");
        } else {
            tv_sure.setText("确定");
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 skips validation, so an empty string can reach the listener.
                if (type == 0) {
                    onClickListener.onClick(etv_mobile.getText().toString(), 0);
                } else {
                    // On a failed check no callback is made. The dialog is not dismissed on
                    // success either, so the listener decides when to close it.
                    boolean pass = new RegularlyUtils(context).isMobile(etv_mobile).isPass();
                    if (pass) {
                        onClickListener.onClick(etv_mobile.getText().toString(), 1);
                    }

                }
            }
        });
        // requestWindowFeature has to run before setContentView, which is why it sits here ahead
        // of the content being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public interface OnClickListener {
        void onClick(String content, int type);
    }
}

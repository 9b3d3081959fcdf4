/*
 * Collects a new password twice, reusing the register dialog's layout, and hands the first entry
 * to the caller once RegularlyUtils accepts the pair. The phone field becomes masked password
 * input, and the second field is made visible. The title and hints are built around the given
 * title word. Confirm calls back only when the check passes and leaves dismissing to the caller;
 * cancel just dismisses.
 */
package com.ixdano.separationsystem.weiget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.utils.RegularlyUtils;

public class SetPWDDialog extends Dialog {
    private View view;
    private TextView tv_title;
    private EditTextView etv_mobile;
    private EditTextView etv_pwd;
    private TextView tv_cancel;
    private TextView tv_sure;


    public SetPWDDialog(@NonNull Context context, String title, SetPWDDialog.OnClickListener onClickListener) {
        super(context, R.style.dialog_style);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_register, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        etv_mobile = (EditTextView) view.findViewById(R.id.etv_phone);
        etv_pwd = (EditTextView) view.findViewById(R.id.etv_pwd);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        // The password variation only takes effect combined with TYPE_CLASS_TEXT; this masks the
        // reused phone field.
        etv_mobile.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etv_pwd.setVisibility(View.VISIBLE);
        // Hints and the title put the given word between a fixed prefix and the suffix 密码.
        etv_mobile.setHint("输入" + title + "密码");
        etv_pwd.setHint("确认" + title + "密码");

        tv_title.setText("设置" + title + "密码");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields go to checkPs. Only when isPass returns true is the first field's
                // text sent, and the dialog stays open either way.
                boolean pass = new RegularlyUtils(context).checkPs(etv_mobile, etv_pwd).isPass();
                if (pass) {
                    onClickListener.onClick(etv_mobile.getText().toString());
                }
            }
        });

        // Must come before setContentView, so it is requested after the views are wired but before
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    public interface OnClickListener {
        void onClick(String content);
    }
}

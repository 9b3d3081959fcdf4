/*
 * Modal card that shows a contact's phone number, WeChat id and a code image loaded with Glide.
 * Its buttons copy the phone number or WeChat id to the clipboard. The constructor builds and
 * fills the view, and onClick routes taps by view id. Tapping outside does not close the card, so
 * it ends through the dismiss icon or the back key.
 */
package com.ixdano.separationsystem.weiget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.utils.ImageUtil;
import com.ixdano.separationsystem.utils.ToastUtil;

public class LeaderCardDialog extends Dialog implements View.OnClickListener {
    private View view;
    private TextView tv_btn1,tv_btn2,tv_text1,tv_text2;
    private ImageView iv_dismiss,iv_code;
    /**
     * Checked on copy instead of tv_text2, whose text is a placeholder when no id was given.
     */
    private String wechat_id="";

    public LeaderCardDialog(@NonNull Context context,String code_path,String wechat_id,String phone) {
        super(context, R.style.custom_dialog_style);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_leader_card,null);
        // Field names and ids differ: tv_btn1 holds the tv_btn2 view, which copies the phone
        // number, and tv_btn2 holds tv_btn3, which copies the WeChat id. onClick switches on the
        // ids.
        tv_btn1= (TextView)view.findViewById(R.id.tv_btn2);
        tv_btn2= (TextView)view.findViewById(R.id.tv_btn3);
        tv_text1= (TextView)view.findViewById(R.id.tv_text1);
        tv_text2= (TextView)view.findViewById(R.id.tv_text2);
        iv_code= (ImageView)view.findViewById(R.id.iv_code);
        iv_dismiss = (ImageView)view.findViewById(R.id.iv_dismiss);
        tv_btn1.setOnClickListener(this);
        tv_btn2.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);
        this.wechat_id=wechat_id;
        tv_text1.setText(phone);
        if (wechat_id!=null&&!TextUtils.isEmpty(wechat_id)){
            tv_text2.setText(wechat_id);
        }else {
            tv_text2.setText("暂无填写");
        }
        Glide.with(context).load(ImageUtil.imgUrl(code_path)).into(iv_code);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_btn2:
                // Uses the android.text ClipboardManager API; the phone number is copied exactly
                // as shown, even when empty.
                ClipboardManager cmb1 = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb1.setText(tv_text1.getText().toString());
                ToastUtil.showToast(getContext(),"手机号已复制！");
                break;
            case R.id.tv_btn3:
                if (wechat_id!=null&&!TextUtils.isEmpty(wechat_id)){
                    ClipboardManager cmb2 = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb2.setText(tv_text2.getText().toString());
                    ToastUtil.showToast(getContext(),"微信号已复制,去微信搜索添加好友吧！");
                }else {
                    ToastUtil.showToast(getContext(),"暂无填写微信号！");
                }

                break;
            case R.id.iv_dismiss:
                dismiss();

                break;
        }
    }
}

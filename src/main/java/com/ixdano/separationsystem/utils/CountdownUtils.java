/*
 * Runs a 60-second countdown on a verification-code TextView. While it runs, each one-second tick
 * makes the view unclickable and shows the whole seconds left. When it finishes, the view shows
 * the given text, or a default label if that text is empty, and becomes clickable again.
 */
package com.ixdano.separationsystem.utils;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 验证码倒计时工具类
 */
public class CountdownUtils {
    private TextView btnCode;
    private TimeCount timeCount;
    private String string;

    /**
     * @param btnCode 用于显示验证码倒计时的textview
     * @param string  倒计时结束要显示的文字
     **/
    public CountdownUtils(TextView btnCode, String string) {
        // 60000 ms in total with ticks every 1000 ms; the timer is created once and reused by
        // every startCountdown call.
        timeCount = new TimeCount(60000, 1000);
        this.btnCode = btnCode;
        this.string = string;
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        timeCount.start();
    }

    /**
     * 秒数
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnCode.setClickable(false);
            // Integer division drops the fraction; for example, 59500 ms left becomes 59 and shows
            // "59s".
            btnCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // A null or empty string from the constructor falls back to the built-in label.
            if (!TextUtils.isEmpty(string)) {
                btnCode.setText(string);
            } else {
                btnCode.setText("获取验证码");
            }
            btnCode.setClickable(true);
        }
    }

}

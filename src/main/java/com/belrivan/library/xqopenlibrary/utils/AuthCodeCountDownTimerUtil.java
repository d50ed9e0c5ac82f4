/*
 * Countdown for a verification-code button. On each tick the TextView is disabled and shows whole
 * seconds left; on finish it shows a retry label and is enabled again.
 */
package com.belrivan.library.xqopenlibrary.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class AuthCodeCountDownTimerUtil extends CountDownTimer {

    private TextView mTextView;

    public AuthCodeCountDownTimerUtil(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    //计时过程显示
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division drops the remainder, so 59999 ms shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    //计时完毕的方法
    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setEnabled(true);
    }

}

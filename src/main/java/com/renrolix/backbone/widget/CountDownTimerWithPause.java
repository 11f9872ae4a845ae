package com.renrolix.backbone.widget;

import android.os.CountDownTimer;

/**
 * 倒计时：start 开始，每 countDownInterval 回调 onTick，结束回调 onFinish，cancel 取消
 */
public abstract class CountDownTimerWithPause extends CountDownTimer {

    public CountDownTimerWithPause(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}

/*
 * Repeats a TimerTask on the main thread: start posts the tick at once, each tick reposts itself
 * period milliseconds ahead before running the task, and stop removes pending ticks.
 */
package com.renrolix.xquick.util;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * 定时任务：start 后立即执行一次，之后每 period 毫秒执行一次，直到 stop；任务在主线程执行
 */
public class AppTimeTask {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long period;
    private final TimerTask task;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // 先排下一次，任务中 stop 时可以取消
            handler.postDelayed(this, period);
            task.run();
        }
    };

    public AppTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        // Two start calls make two chains of ticks; one stop removes both, since removeCallbacks
        // drops every pending post of tick.
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }
}

/*
 * Repeats a check at a fixed delay on a Handler until the condition returns false or the caller
 * cancels. startPolling creates the handler and posts the first run. Each run reschedules itself
 * through schedulePoll only while check() is true, and stores the newest Runnable in the handler's
 * task field so cancelTask can remove the pending one.
 */
package com.cyvoto.doctor.common.layout;

import android.os.Handler;

/**
 * 轮询定时器
 * <p>通过{@link Handler#postDelayed(Runnable, long)}实现定时, 通过{@link Handler#removeCallbacks(Runnable)}停止定时器的运行.
 */
public class PollingTimer {

    /**
     * 轮询时间条件接口
     */
    public interface Condition {
        /**
         * 是否可以轮询
         *
         * @return <code>true</code> 继续
         */
        boolean check();
    }

    /**
     * 轮询Handler
     */
    public static class PollingHandler extends Handler {
        /**
         * Always the most recently posted run, replaced on each reschedule.
         */
        public Runnable task;

        /**
         * 取消轮询任务
         */
        public void cancelTask() {
            if (task != null) {
                removeCallbacks(task);
                task = null;
            }
        }
    }

    /**
     * 开始轮询
     *
     * @param delay     轮询间隔
     * @param condition 轮询条件
     * @return 轮询Handler
     */
    public static PollingHandler startPolling(int delay, Condition condition) {
        // The no-argument Handler binds to the calling thread's Looper, so startPolling must be
        // called on a thread that has one, such as the main thread.
        PollingHandler handler = new PollingHandler();
        schedulePoll(handler, delay, condition);
        return handler;
    }

    public static void schedulePoll(final PollingHandler handler, final int delay, final Condition condition) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // A null condition or a false check ends polling; the first check runs only after
                // one full delay.
                if (condition != null && condition.check())
                    schedulePoll(handler, delay, condition);
            }
        };
        handler.postDelayed(task, delay);
        // Recorded on every post so cancelTask removes the run that is actually pending.
        handler.task = task;
    }


}

/*
 * TimerTask that posts its runnable to the stored Handler on each run, so the work runs on the
 * handler's thread, not the Timer thread.
 */
package app.order2;

import android.os.Handler;

import java.util.TimerTask;

public class HandlerTimerTask extends TimerTask {

    public HandlerTimerTask(HomeFragment3 homeFragment3, Handler handler, Runnable runnable) {

        this.handler = handler;
        this.task = runnable;
    }


    @Override
    public void run() {
        handler.post(task);

    }

    public final Handler handler;
    public final Runnable task;
}

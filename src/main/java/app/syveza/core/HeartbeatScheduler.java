/*
 * Starts a shared timer that, after one minute and then every minute, reports event 3 while the
 * user was active within the last ten minutes. In the foreground it reports once the start was at
 * least 50 seconds ago or the stop was within two minutes; in the background it reports only
 * within two minutes of the stop.
 */
package app.syveza.core;

import app.api2.UserApi;

import com.base.common.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class HeartbeatScheduler {

    /**
     * Each call to scheduleHeartbeat adds another task to this one timer thread.
     */
    public static final Timer timer = new Timer();

    public static void scheduleHeartbeat() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 每次执行时获取当前时间
                long now = System.currentTimeMillis();
                if(now-BaseActivity.lastActiveTime>TimeUnit.MINUTES.toMillis(10)){
                    // 距离上次活跃超过10分钟，不执行
                    return;
                }
                if(!ForegroundTracker.isInBackground){
                    if(now-ForegroundTracker.startTime>=TimeUnit.SECONDS.toMillis(50)||now-ForegroundTracker.stopTime<=TimeUnit.MINUTES.toMillis(2)){
                        UserApi.reportEvent(3,null);
                    }
                }else{
                    // 后台时，仅在停止后2分钟内执行
                    if(now-ForegroundTracker.stopTime<=TimeUnit.MINUTES.toMillis(2)){
                        UserApi.reportEvent(3,null);
                    }
                }
            }
        }, TimeUnit.MINUTES.toMillis(1), TimeUnit.MINUTES.toMillis(1));
    }
}

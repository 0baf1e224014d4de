/*
 * Base for the per-module notification services: each start posts a notification only when the
 * intent carries notify=true, then the service stops itself.
 */
package org.cocos2dx.javascript.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.cocos2dx.javascript.NotifyUtil;

/**
 * 离线通知：闹钟到点后启动本服务，带着通知内容（notify 为 true）时发出通知
 */
public abstract class NotifyService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getBooleanExtra("notify", false)) {
            NotifyUtil.sendNotify(this, intent);
        }
        // stopSelf with this startId leaves the service running if a newer start has already
        // arrived.
        stopSelf(startId);
        // Not restarted if the system kills it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

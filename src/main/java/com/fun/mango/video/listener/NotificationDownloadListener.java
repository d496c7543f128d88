package com.fun.mango.video.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fun.mango.video.R;

import j.h.a.b_2;
import j.h.a.c_2;

/** Shows a download's progress in a notification and runs the completion action once the file is complete. */
public class NotificationDownloadListener implements b_2 {
    private static final String CHANNEL = "download";
    private final Context context;
    private NotificationManager manager;
    private Notification.Builder builder;
    private Runnable onCompleted;

    public NotificationDownloadListener(Context context) {
        this.context = context;
    }

    public void prepare() {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.download_channel), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle(context.getString(R.string.app_name));
    }

    public void setOnCompleted(Runnable onCompleted) {
        this.onCompleted = onCompleted;
    }

    @Override
    public void taskStart(c_2 task) {
        progress(task, 0, 0);
    }

    @Override
    public void progress(c_2 task, long current, long total) {
        builder.setContentText(task.file.getName()).setProgress(100, total > 0 ? (int) (current * 100 / total) : 0, total <= 0);
        manager.notify(task.url.hashCode(), builder.build());
    }

    @Override
    public void taskEnd(c_2 task, Exception error) {
        builder.setProgress(0, 0, false).setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(context.getString(error == null ? R.string.download_done : R.string.download_failed));
        manager.notify(task.url.hashCode(), builder.build());
        if (error == null && onCompleted != null) onCompleted.run();
    }
}

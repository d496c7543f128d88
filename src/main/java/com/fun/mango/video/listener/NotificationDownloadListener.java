/*
 * prepare must run before the task starts, because taskStart, progress and taskEnd all use the
 * manager and builder it creates. One builder is reused for every update, and the notification id
 * comes from the task's URL, so each update replaces the previous notification for that URL.
 */
package com.fun.mango.video.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fun.mango.video.R;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

/** Shows a download's progress in a notification and runs the completion action once the file is complete. */
public class NotificationDownloadListener extends DownloadListener1 {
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
            // On Android 8 and later a channel is required; creating it again with the same id and
            // values does nothing.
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
    public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
        progress(task, 0, 0);
    }

    @Override
    public void retry(DownloadTask task, ResumeFailedCause cause) {
    }

    @Override
    public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
    }

    @Override
    public void progress(DownloadTask task, long current, long total) {
        // The bar shows whole percent: 25 MB of 100 MB gives 25. When the total is unknown (0 or
        // less) the bar is indeterminate at 0. The product is taken as a long before dividing, so
        // large byte counts do not overflow.
        builder.setContentText(task.getFilename()).setProgress(100, total > 0 ? (int) (current * 100 / total) : 0, total <= 0);
        manager.notify(task.getUrl().hashCode(), builder.build());
    }

    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
        boolean completed = cause == EndCause.COMPLETED;
        // A progress of 0/0 with indeterminate off removes the bar. The done icon is set whether
        // the task completed or failed; only the text tells them apart.
        builder.setProgress(0, 0, false).setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentText(context.getString(completed ? R.string.download_done : R.string.download_failed));
        manager.notify(task.getUrl().hashCode(), builder.build());
        // Canceled, errored or any other end cause skips the completion action.
        if (completed && onCompleted != null) onCompleted.run();
    }
}

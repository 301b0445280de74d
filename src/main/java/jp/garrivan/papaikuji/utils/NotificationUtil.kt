/*
 * Posts an auto-cancelling notification. On Android O and later it first creates the channel. The
 * app's icon is the small icon, and the app's launch activity is the tap target.
 */
package jp.garrivan.papaikuji.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

object NotificationUtil {

    /**
     * Posts a notification on the channel [channelId] that opens the app when tapped
     */
    @JvmStatic
    fun sendNotification(
        context: Context,
        channelId: String,
        channelName: String,
        tag: String,
        message: String?,
        notificationId: Int
    ) {
        // Channels exist only from API 26, where every notification needs one. Creating a channel
        // id that already exists is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            NotificationManagerCompat.from(context).createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentText(message)
            .setAutoCancel(true)
        // Without a launch intent, the notification is still posted, just with no tap action.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(context, notificationId, it, PendingIntent.FLAG_IMMUTABLE)
            )
        }

        // Tag and id together identify the notification, so posting again with both the same
        // replaces the earlier one.
        NotificationManagerCompat.from(context).notify(tag, notificationId, builder.build())
    }
}

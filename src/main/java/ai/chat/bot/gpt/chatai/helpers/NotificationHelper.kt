/*
 * Posts a notification saying a generated image is ready; tapping it reopens MainActivity with an
 * extra that names the image library fragment. createNotificationChannel2 registers
 * "image_generated_channel", the channel the notification is posted to. On Android 8 and later,
 * that channel must exist before the notification can appear. On Android 13 and later, nothing is
 * posted unless POST_NOTIFICATIONS is granted.
 */
package ai.chat.bot.gpt.chatai.helpers

import ai.chat.bot.gpt.chatai.R
import ai.chat.bot.gpt.chatai.ui.activities.MainActivity
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import logging.AppLogger

object NotificationHelper {

    /**
     * Channels exist only from Android 8, so on older versions this does nothing.
     */
    fun createNotificationChannel2(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.notification_channel_image_generated_name)
            val descriptionText =
                context.getString(R.string.notification_channel_image_generated_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(
                "image_generated_channel",
                name,
                importance
            )
            channel.description = descriptionText
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }


    fun showImageReadyNotification(context: Context, notificationId: Long) {
        // Intent to open the app
        val intent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // makes MainActivity start fresh and read the extra.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra(
                "target_fragment",
                "target_image_generate_library_fragment"
            )
        }

        // Android 12 and later require a mutability flag. UPDATE_CURRENT refreshes the extras of a
        // matching PendingIntent that already exists.
        val pendingIntentFlags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        // toInt keeps only the low 32 bits of the Long, so 4294967297L gives request code 1, the
        // same as 1L, and both then share one PendingIntent.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            notificationId.toInt(), // Use notification ID as request code
            intent,
            pendingIntentFlags
        )


        val notificationBuilder =
            NotificationCompat.Builder(context, "image_generated_channel")
                .setSmallIcon(R.drawable.ic_shiny_star)
                .setContentTitle(
                    context.getString(R.string.notification_title_image_ready)
                )
                .setContentText(
                    context.getString(R.string.notification_text_image_ready_check_library)
                )
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        with(NotificationManagerCompat.from(context)) {
            // The runtime permission exists only from Android 13; without it the method logs a
            // warning and returns without posting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    AppLogger.warn("POST_NOTIFICATIONS permission not granted. Cannot show notification.")
                    return
                }
            }
            // The notification id is offset by 1001, so notificationId 5 posts as 1006; posting
            // the same id again replaces the earlier notification.
            notify((notificationId).toInt() + 1001, notificationBuilder.build())
        }
    }


}

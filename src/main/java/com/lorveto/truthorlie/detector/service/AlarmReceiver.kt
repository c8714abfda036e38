package com.lorveto.truthorlie.detector.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.ui.splash.SplashActivity
import com.lorveto.truthorlie.detector.util.Constant

/**
 * Reached by AlarmUtil's daily alarms. Posts one reminder per alarm time, with a message picked at
 * random; a tap on it opens the app from its splash screen.
 */
class AlarmReceiver : BroadcastReceiver() {
    private val contents = listOf(
        R.string.notification_content_1, R.string.notification_content_2,
        R.string.notification_content_3, R.string.notification_content_4,
        R.string.notification_content_5, R.string.notification_content_6,
        R.string.notification_content_7, R.string.notification_content_8,
        R.string.notification_content_9
    )

    override fun onReceive(context: Context, intent: Intent) {
        val open = Intent(context, SplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val contentIntent = PendingIntent.getActivity(
            context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, Constant.CHANNEL_NOTIFY_ID)
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(contents.random()))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // One notification per alarm time: a later one of the same time replaces it.
        val id = intent.getStringExtra(Constant.NOTI_DATA).hashCode()
        NotificationManagerCompat.from(context).notify(id, notification)
    }
}

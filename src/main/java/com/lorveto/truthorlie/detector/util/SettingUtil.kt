package com.lorveto.truthorlie.detector.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.lorveto.truthorlie.detector.R

/**
 * Store links for the settings screen and the rate dialog. Each opens the Play Store app, or the
 * store's web page where no store app is installed.
 */
object SettingUtil {
    private const val DEVELOPER = "Lorveto"
    private const val STORE_WEB = "https://play.google.com/store/apps/"

    fun rateApp(context: Context) {
        openStore(context, "market://details?id=${context.packageName}",
            "${STORE_WEB}details?id=${context.packageName}")
    }

    fun shareApp(context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            .putExtra(Intent.EXTRA_TEXT, "${STORE_WEB}details?id=${context.packageName}")
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_app)))
    }

    fun moreApp(context: Context) {
        openStore(context, "market://search?q=pub:$DEVELOPER", "${STORE_WEB}developer?id=$DEVELOPER")
    }

    private fun openStore(context: Context, marketUri: String, webUri: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUri)))
        }
    }
}

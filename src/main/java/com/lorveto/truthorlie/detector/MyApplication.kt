/*
 * Handles app-wide setup: it starts remote config, the ad SDKs, a notification channel and three
 * named alarms, and shows an app open ad when the process returns to the foreground.
 * Activity-start callbacks record the latest activity, and the process ON_START event shows the ad
 * into that activity. Both show paths require the remote config flag and a false CHECK_INTER_SHOW.
 */
package com.lorveto.truthorlie.detector

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.support.multidex.MultiDex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.lorveto.truthorlie.detector.ads.AdsSdk
import com.lorveto.truthorlie.detector.ads.AppOpenAdManager
import com.lorveto.truthorlie.detector.ads.OnShowAdCompleteListener
import com.lorveto.truthorlie.detector.service.AlarmUtil
import com.lorveto.truthorlie.detector.util.RemoteConfigUtil

class MyApplication : Application(), Application.ActivityLifecycleCallbacks,
    LifecycleObserver {
    private var currentActivity: Activity? = null
    companion object {
        /**
         * Shared across the process; while true, neither onMoveToForeground nor showAdIfAvailable
         * shows an app open ad.
         */
        var CHECK_INTER_SHOW = false
    }
    private lateinit var appOpenAdManager: AppOpenAdManager

    override fun onCreate() {
        super.onCreate()
        // Registered first so onActivityStarted sees every activity; appOpenAdManager is assigned
        // later in this method, before any activity can start.
        registerActivityLifecycleCallbacks(this)
        RemoteConfigUtil.init()

        AdsSdk().initialize(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appOpenAdManager = AppOpenAdManager()
        AlarmUtil.createNotificationChannel(this)
        AlarmUtil.setAlarm(this, "9AM")
        AlarmUtil.setAlarm(this, "2PM")
        AlarmUtil.setAlarm(this, "7PM")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        if (RemoteConfigUtil.isShowOpenAd() && !CHECK_INTER_SHOW)
            // Does nothing if no activity has started yet, because currentActivity is still null.
            currentActivity?.let { appOpenAdManager.showAdIfAvailable(it) }
    }

    fun showAdIfAvailable(activity: Activity, onShowAdCompleteListener: OnShowAdCompleteListener) {
        if (RemoteConfigUtil.isShowOpenAd() && !CHECK_INTER_SHOW)
            appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        // While an ad is on screen the recorded activity is kept, so the next foreground show
        // targets the activity recorded before the ad appeared.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}

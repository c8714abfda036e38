package com.lorveto.truthorlie.detector

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.lorveto.truthorlie.detector.ads.MaxUtils
import com.lorveto.truthorlie.detector.service.AlarmReceiver
import com.lorveto.truthorlie.detector.ui.splash.SplashActivity
import com.lorveto.truthorlie.detector.util.Constant
import com.lorveto.truthorlie.detector.util.showInter
import com.lorveto.truthorlie.detector.util.showInterTestLie
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun resetProcessState() = TestApp.resetProcessState()

    @Test
    fun startSetsThreeDailyAlarmsWhoseNotificationOpensTheSplash() {
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val now = System.currentTimeMillis()
        val hours = alarms.map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }.get(Calendar.HOUR_OF_DAY) }
        assertEquals(listOf(9, 14, 19), hours.sorted())
        for (alarm in alarms) {
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
            assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY)
        }

        val fired = shadowOf(alarms.first { it.triggerAtTime == alarms.minOf { a -> a.triggerAtTime } }.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, fired.component?.className)
        AlarmReceiver().onReceive(context, fired)
        val manager = context.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals(Constant.CHANNEL_NOTIFY_ID, notification.channelId)
        assertEquals(context.getString(R.string.channel_name), manager.getNotificationChannel(Constant.CHANNEL_NOTIFY_ID).name)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, open.component?.className)
    }

    @Test
    fun notificationPermissionIsAskedOnTheFirstLaunchOnly() {
        val first = TestApp.startFromSplash().get()
        assertTrue(shadowOf(first).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        val second = Robolectric.buildActivity(com.lorveto.truthorlie.detector.ui.main.MainActivity::class.java).setup().get()
        assertNull(shadowOf(second).lastRequestedPermission)
    }

    @Test
    fun withoutAdsTheSplashGoesOnAndTheAppOpenManagerTriesItsTwoUnits() {
        ShadowLog.clear()
        TestApp.startFromSplash()
        TestApp.idle()
        val failures = ShadowLog.getLogsForTag("dddd").filter { it.msg.startsWith("onAdFailedToLoad") }
        assertEquals(2, failures.size)
    }

    @Test
    fun bannerRowFollowsItsRemoteFlag() {
        assertEquals(View.VISIBLE, TestApp.startFromSplash().get().findViewById<View>(R.id.layout_banner).visibility)
        Firebase.remoteConfig.fetchedValues["show_banner_ad"] = false
        val main = Robolectric.buildActivity(com.lorveto.truthorlie.detector.ui.main.MainActivity::class.java).setup().get()
        assertEquals(View.GONE, main.findViewById<View>(R.id.layout_banner).visibility)
    }

    @Test
    fun interstitialGateRunsTheActionAtOnceAndIsSkippedWithin20Seconds() {
        val activity = TestApp.startFromSplash().get()
        var runs = 0
        activity.showInter { runs++ }
        assertEquals(1, runs)
        val gateTime = MaxUtils.lastTimeShowInter
        assertTrue(System.currentTimeMillis() - gateTime < 1000)

        MaxUtils.lastTimeShowInter = System.currentTimeMillis() - 19_000
        val within = MaxUtils.lastTimeShowInter
        activity.showInter { runs++ }
        assertEquals(2, runs)
        assertEquals(within, MaxUtils.lastTimeShowInter)

        MaxUtils.lastTimeShowInter = System.currentTimeMillis() - 21_000
        activity.showInter { runs++ }
        assertNotEquals(within, MaxUtils.lastTimeShowInter)

        Firebase.remoteConfig.fetchedValues["show_inter"] = false
        MaxUtils.lastTimeShowInter = 0
        activity.showInter { runs++ }
        assertEquals(4, runs)
        assertEquals(0, MaxUtils.lastTimeShowInter)
    }

    @Test
    fun everyThirdLieResultGoesThroughTheGate() {
        val activity = TestApp.startFromSplash().get()
        repeat(2) { activity.showInterTestLie {} }
        assertEquals(0, MaxUtils.lastTimeShowInter)
        var ran = false
        activity.showInterTestLie { ran = true }
        assertTrue(ran && MaxUtils.lastTimeShowInter != 0L)
        assertEquals(0, MaxUtils.countTestTrueOrLie)
    }

    @Test
    fun homeButtonsTabsAndBackFromTheGridLogTheirEventsInOrder() {
        val main = TestApp.startAtGrid().get()
        TestApp.tapGridTab(main, 2)
        TestApp.pressBack(main)
        TestApp.pressBack(main)
        TestApp.tapToOpen(main, main.findViewById(R.id.imgSetting))
        val events = Firebase.analytics.loggedEvents
        assertEquals(listOf("CLICK_ALL_IN_ONE", "CLICK_ITEM_3", "CLICK_BACK_EIJY_TO_HOME", "CLICK_SETTING"), events.map { it.first })
        assertEquals("CLICK_SETTING", events[3].second?.getString(FirebaseAnalytics.Param.CONTENT_TYPE))
    }
}

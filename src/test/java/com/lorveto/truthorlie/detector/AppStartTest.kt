package com.lorveto.truthorlie.detector

import android.view.View
import com.lorveto.truthorlie.detector.ui.home.HomeFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun splashLeadsToTheHomeScreenWithItsFourButtons() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        val main = TestApp.startFromSplash().get()
        assertTrue(TestApp.currentFragment(main) is HomeFragment)
        for (id in listOf(R.id.imgStart, R.id.imgEijoy, R.id.imgGuild, R.id.imgSetting)) {
            assertTrue(main.findViewById<View>(id).isShown)
        }
    }

    @Test
    fun aSplashRotatedBeforeItsTimeEndsStartsMainOnce() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        TestApp.idle(2000)
        splash.recreate()
        TestApp.idle(SplashActivity.TIME_COUNT * 1000)
        val started = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(MainActivity::class.java.name, started.nextStartedActivity.component!!.className)
        assertNull(started.nextStartedActivity)
    }
}

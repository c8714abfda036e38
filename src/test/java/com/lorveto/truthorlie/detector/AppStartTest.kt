package com.lorveto.truthorlie.detector

import android.view.View
import com.lorveto.truthorlie.detector.ui.home.HomeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}

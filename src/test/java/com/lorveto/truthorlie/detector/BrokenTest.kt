package com.lorveto.truthorlie.detector

import android.view.View
import com.lorveto.truthorlie.detector.ui.alleijoy.broken.BrokenFragment
import com.lorveto.truthorlie.detector.ui.home.HomeFragment
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.SharePreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BrokenTest {
    @Test
    fun tab6RunEndsInTheCrackedScreenAndItsTimeIsTheRecordShownNextTime() {
        val played = TestApp.registerSounds()
        val main = TestApp.startFromSplash().get()
        val broken = TestApp.navigateThroughGrid(main, R.id.action_eijoyFragment_to_brokenFragment, 6) as BrokenFragment
        val b = broken.binding
        assertEquals("0,0 s", b.tvSecond.text.toString()) // no record yet
        assertTrue(b.imgBrokenHand.isShown && PlaySound.mp!!.isPlaying && "running_bg.ogg" in played)
        TestApp.touch(b.imgShoeLeft)
        TestApp.touch(b.imgShoeRight)
        assertEquals(View.GONE, b.imgBrokenHand.visibility)
        assertEquals("1 m/s", b.tvSpeed.text.toString())
        assertTrue("step.ogg" in played)

        broken.speed = 100f // 10 m a tick
        val metres = mutableListOf<Int>()
        TestApp.waitFor { metres += b.tvMetterCount.text.toString().removeSuffix("m").toInt(); metres.last() == 0 }
        assertTrue(metres.any { it in 1..99 } && metres.zipWithNext().all { (a, c) -> c <= a })
        assertEquals(View.VISIBLE, b.imgGif.visibility)
        assertEquals(R.drawable.broken_effect, TestApp.shownDrawableId(b.imgGif))
        assertTrue("broken_sound.ogg" in played)
        assertNull(PlaySound.mp)
        assertTrue(TestApp.currentFragment(main) === broken)
        val time = b.tvTimeRun.text.toString()
        assertEquals((time.removeSuffix(" s").replace(",", ".").toFloat() * 1000).toInt(), SharePreferenceUtils.getKyLuc(main))

        TestApp.navController(main).popBackStack(R.id.homeFragment, false)
        val again = TestApp.navigateThroughGrid(main, R.id.action_eijoyFragment_to_brokenFragment, 6) as BrokenFragment
        assertEquals(time, again.binding.tvSecond.text.toString())
        SharePreferenceUtils.setKyLuc(main, 500) // a record no run at 10 m a tick beats
        again.speed = 100f
        again.binding.imgBrokenHand.performClick()
        TestApp.waitFor { again.binding.tvMetterCount.text.toString() == "0m" }
        assertEquals(500, SharePreferenceUtils.getKyLuc(main))
    }

    @Test
    fun tapGapsSetTheSpeedStepIdleShoesLetItDecayAndBackStopsTheRun() {
        TestApp.registerSounds()
        val main = TestApp.startFromSplash().get()
        val broken = TestApp.navigateThroughGrid(main, R.id.action_eijoyFragment_to_brokenFragment, 6) as BrokenFragment
        val b = broken.binding
        broken.speed = 10.2f
        TestApp.touch(b.imgShoeLeft)
        TestApp.touch(b.imgShoeRight)
        assertEquals(10.2f, broken.speed, 1e-4f) // above 10 nothing is added
        broken.speed = 0f
        TestApp.touch(b.imgShoeLeft) // under 75 ms after the other shoe
        assertEquals(0.6f, broken.speed, 1e-4f)
        Thread.sleep(90)
        TestApp.touch(b.imgShoeRight) // 75-149 ms
        assertEquals(0.9f, broken.speed, 1e-4f)
        Thread.sleep(200)
        TestApp.touch(b.imgShoeLeft) // 150 ms or more: nothing added, decay in 1 s
        assertEquals(0.9f, broken.speed, 1e-4f)
        TestApp.idle(1000)
        Thread.sleep(150)
        TestApp.idle()
        assertEquals(0.3f, broken.speed, 1e-4f) // -0.6 each 500 ms
        Thread.sleep(500)
        TestApp.idle()
        assertEquals(0f, broken.speed, 0f) // clamped at 0
        assertEquals("0 m/s", b.tvSpeed.text.toString())

        main.onBackPressedDispatcher.onBackPressed()
        TestApp.navController(main).popBackStack() // the grid too, in the same batch
        TestApp.idle()
        assertNull(PlaySound.mp)
        assertTrue(TestApp.currentFragment(main) is HomeFragment)
    }
}

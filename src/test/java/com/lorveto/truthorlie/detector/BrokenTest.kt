package com.lorveto.truthorlie.detector

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.lorveto.truthorlie.detector.ui.alleijoy.broken.BrokenFragment
import com.lorveto.truthorlie.detector.ui.home.HomeFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.SharePreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Home -> all-in-one -> [action] with the Bundle EijoyFragment passes, both steps in one batch. */
internal fun openFromAllInOne(main: MainActivity, action: Int, tab: Int): Fragment {
    val nav = TestApp.navController(main)
    nav.navigate(R.id.action_homeFragment_to_eijoyFragment)
    nav.navigate(action, Bundle().apply { putInt("tab_count", tab) })
    TestApp.idle()
    return TestApp.currentFragment(main)
}

internal fun tap(view: View) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0))
}

/** The run's timers tick on real threads: let real time pass and run what they posted. */
internal fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(5)
        TestApp.idle()
    }
}

/** Registers the sounds; the returned check tells whether an asset under music/ was played. */
internal fun recordSounds(): (String) -> Boolean {
    val seen = mutableListOf<DataSource>()
    DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
    ShadowMediaPlayer.setMediaInfoProvider { seen += it; ShadowMediaPlayer.MediaInfo(1000, 0) }
    return { name ->
        val offset = RuntimeEnvironment.getApplication().assets.openFd("music/$name").startOffset
        DataSource.toDataSource("asset@$offset") in seen
    }
}

@RunWith(RobolectricTestRunner::class)
class BrokenTest {
    @Test
    fun tab6RunEndsInTheCrackedScreenAndItsTimeIsTheRecordShownNextTime() {
        val played = recordSounds()
        val main = TestApp.startFromSplash().get()
        SharePreferenceUtils.setKyLuc(main, 500)
        val broken = openFromAllInOne(main, R.id.action_eijoyFragment_to_brokenFragment, 6) as BrokenFragment
        val b = broken.binding
        assertEquals("0,5 s", b.tvSecond.text.toString())
        assertTrue(b.imgBrokenHand.isShown && PlaySound.mp!!.isPlaying && played("running_bg.ogg"))
        tap(b.imgShoeLeft)
        tap(b.imgShoeRight)
        assertEquals(View.GONE, b.imgBrokenHand.visibility)
        assertEquals("1 m/s", b.tvSpeed.text.toString())
        assertTrue(played("step.ogg"))

        broken.speed = 100f // 10 m a tick
        val metres = mutableListOf<Int>()
        waitFor { metres += b.tvMetterCount.text.toString().removeSuffix("m").toInt(); metres.last() == 0 }
        assertTrue(metres.any { it in 1..99 } && metres.zipWithNext().all { (a, c) -> c <= a })
        assertEquals(View.VISIBLE, b.imgGif.visibility)
        assertEquals(R.drawable.broken_effect, shadowOf(b.imgGif.drawable).createdFromResId)
        assertTrue(played("broken_sound.ogg"))
        assertNull(PlaySound.mp)
        assertTrue(TestApp.currentFragment(main) === broken)
        // The time of this run is stored even though the 0,5 s before it was shorter.
        val time = b.tvTimeRun.text.toString()
        assertEquals((time.removeSuffix(" s").replace(",", ".").toFloat() * 1000).toInt(), SharePreferenceUtils.getKyLuc(main))

        TestApp.navController(main).popBackStack(R.id.homeFragment, false)
        val again = openFromAllInOne(main, R.id.action_eijoyFragment_to_brokenFragment, 6) as BrokenFragment
        assertEquals(time, again.binding.tvSecond.text.toString())
    }

    @Test
    fun tapGapsSetTheSpeedStepIdleShoesLetItDecayAndBackStopsTheRun() {
        recordSounds()
        val main = TestApp.startFromSplash().get()
        val broken = openFromAllInOne(main, R.id.action_eijoyFragment_to_brokenFragment, 6) as BrokenFragment
        val b = broken.binding
        broken.speed = 10.2f
        tap(b.imgShoeLeft)
        tap(b.imgShoeRight)
        assertEquals(10.2f, broken.speed, 1e-4f) // above 10 nothing is added
        broken.speed = 0f
        tap(b.imgShoeLeft) // under 75 ms after the other shoe
        assertEquals(0.6f, broken.speed, 1e-4f)
        Thread.sleep(90)
        tap(b.imgShoeRight) // 75-149 ms
        assertEquals(0.9f, broken.speed, 1e-4f)
        Thread.sleep(200)
        tap(b.imgShoeLeft) // 150 ms or more: nothing added, decay in 1 s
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

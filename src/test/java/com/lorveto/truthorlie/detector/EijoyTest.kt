package com.lorveto.truthorlie.detector

import com.lorveto.truthorlie.detector.GridSteps.openGrid
import com.lorveto.truthorlie.detector.GridSteps.tap
import com.lorveto.truthorlie.detector.GridSteps.tapTab
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorveto.truthorlie.detector.ads.MaxUtils
import com.lorveto.truthorlie.detector.ui.alleijoy.hairclipper.HairClipperFragment
import com.lorveto.truthorlie.detector.ui.eijoy.EijoyFragment
import com.lorveto.truthorlie.detector.ui.home.HomeFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.util.PlaySound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Steps shared by the all-in-one tests (an object, so its names stay apart from other tests' helpers). */
object GridSteps {
    fun touch(view: View, action: Int) = view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

    fun tap(view: View) {
        touch(view, MotionEvent.ACTION_DOWN)
        touch(view, MotionEvent.ACTION_UP)
    }

    fun artId(view: ImageView) = shadowOf(view.drawable).createdFromResId

    /** Home → All-in-one, as a user reaches the grid. */
    fun openGrid(): ActivityController<MainActivity> {
        PlaySound.mp = null // a player left by an earlier test belongs to its own run
        val controller = TestApp.startFromSplash()
        TestApp.idle()
        tap((TestApp.currentFragment(controller.get()) as HomeFragment).binding.imgEijoy)
        TestApp.idle(100)
        return controller
    }

    /** Taps the icon of the grid's row [position] and lets the screen change. */
    fun tapTab(main: MainActivity, position: Int) {
        val grid = TestApp.currentFragment(main) as EijoyFragment
        tap(grid.binding.rcyEijoy.getChildAt(position).findViewById(R.id.imgEijoy))
        TestApp.idle(100)
    }

    /** Names of the music/ files handed to a MediaPlayer from now on, click sounds left out. */
    fun soundsPlayed(context: Context): List<String> {
        val names = context.assets.list("music")!!.toList()
        val byOffset = names.associateBy { context.assets.openFd("music/$it").startOffset }
        DataSource.setFileDescriptorTransform { _, offset -> byOffset[offset] ?: "?$offset" }
        val played = mutableListOf<String>()
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            val name = names.firstOrNull { DataSource.toDataSource(it) == source } ?: "?"
            if (name != "button.ogg") played += name
            ShadowMediaPlayer.MediaInfo(1000, 0)
        }
        return played
    }
}

@RunWith(RobolectricTestRunner::class)
class EijoyTest {
    @Test
    fun allInOneShowsTheSevenTabsWhichOpenTheirScreensAndBackReturnsHome() {
        TestApp.registerSounds()
        val main = openGrid().get()
        val grid = TestApp.currentFragment(main) as EijoyFragment
        val rcy: RecyclerView = grid.binding.rcyEijoy
        val names = (0 until rcy.childCount).map { rcy.getChildAt(it).findViewById<TextView>(R.id.txtEijoy).text.toString() }
        val expected = listOf(R.string.hair_clipper, R.string.fart_piano, R.string.whip, R.string.sound_prank,
            R.string.funny_sounds, R.string.broken_screen, R.string.fake_call).map { main.getString(it) }
        assertEquals(expected, names)
        assertTrue(rcy.getChildAt(6).isShown)

        tapTab(main, 0)
        assertTrue(TestApp.currentFragment(main) is HairClipperFragment)
        main.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(100)
        (TestApp.currentFragment(main) as EijoyFragment).binding.imgBack.performClick()
        TestApp.idle(100)
        assertTrue(TestApp.currentFragment(main) is HomeFragment)
    }

    @Test
    fun tabIdsLeadToTheirDestinationsAndEveryFourthTapGoesThroughTheInterstitialGate() {
        TestApp.registerSounds()
        val main = openGrid().get()
        val nav = TestApp.navController(main)
        MaxUtils.countClickEijoy = 0
        val gated = mutableListOf<Boolean>()
        for ((tab, destination) in listOf(1 to R.id.hairClipperFragment, 3 to R.id.whipFragment).let { it + it }) {
            MaxUtils.lastTimeShowInter = 0 // the gate stamps the time whenever it runs the ad path
            (TestApp.currentFragment(main) as EijoyFragment).clickEijoyTab(tab)
            TestApp.idle(100)
            assertEquals(destination, nav.currentDestination!!.id)
            gated += MaxUtils.lastTimeShowInter != 0L
            nav.popBackStack()
            TestApp.idle(100)
        }
        assertEquals(listOf(false, false, false, true), gated)
        assertEquals(0, MaxUtils.countClickEijoy)
    }
}

package com.lorveto.truthorlie.detector

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorveto.truthorlie.detector.ads.MaxUtils
import com.lorveto.truthorlie.detector.ui.alleijoy.hairclipper.HairClipperFragment
import com.lorveto.truthorlie.detector.ui.eijoy.EijoyFragment
import com.lorveto.truthorlie.detector.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EijoyTest {
    @Test
    fun allInOneShowsTheSevenTabsWhichOpenTheirScreensAndBackReturnsHome() {
        TestApp.registerSounds()
        val main = TestApp.startAtGrid().get()
        val grid = TestApp.currentFragment(main) as EijoyFragment
        val rcy: RecyclerView = grid.binding.rcyEijoy
        val names = (0 until rcy.childCount).map { rcy.getChildAt(it).findViewById<TextView>(R.id.txtEijoy).text.toString() }
        val expected = listOf(R.string.hair_clipper, R.string.fart_piano, R.string.whip, R.string.sound_prank,
            R.string.funny_sounds, R.string.broken_screen, R.string.fake_call).map { main.getString(it) }
        assertEquals(expected, names)
        assertTrue(rcy.getChildAt(6).isShown)

        assertTrue(TestApp.tapGridTab(main, 0) is HairClipperFragment)
        TestApp.pressBack(main)
        (TestApp.currentFragment(main) as EijoyFragment).binding.imgBack.performClick()
        TestApp.idle(100)
        assertTrue(TestApp.currentFragment(main) is HomeFragment)
    }

    @Test
    fun tabIdsLeadToTheirDestinationsAndEveryFourthTapGoesThroughTheInterstitialGate() {
        TestApp.registerSounds()
        val main = TestApp.startAtGrid().get()
        val nav = TestApp.navController(main)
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

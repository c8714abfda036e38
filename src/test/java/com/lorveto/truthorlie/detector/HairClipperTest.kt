package com.lorveto.truthorlie.detector

import com.lorveto.truthorlie.detector.GridSteps.openGrid
import com.lorveto.truthorlie.detector.GridSteps.soundsPlayed
import com.lorveto.truthorlie.detector.GridSteps.tap
import com.lorveto.truthorlie.detector.GridSteps.tapTab
import com.lorveto.truthorlie.detector.GridSteps.artId
import android.os.VibratorManager
import com.lorveto.truthorlie.detector.ui.alleijoy.hairclipper.HairClipperFragment
import com.lorveto.truthorlie.detector.ui.eijoy.EijoyFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.SharePreferenceUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HairClipperTest {
    private fun openClipper(main: MainActivity): HairClipperFragment {
        tapTab(main, 0)
        return TestApp.currentFragment(main) as HairClipperFragment
    }

    private fun vibrator(main: MainActivity) =
        shadowOf(main.getSystemService(VibratorManager::class.java).defaultVibrator)

    @Test
    fun clipperButtonSwitchesTheContinuousVibrationAndItsLoopingSoundOnAndOff() {
        val main = openGrid().get()
        val played = soundsPlayed(main)
        val hair = openClipper(main)
        tap(hair.binding.imgBackTutorial)
        val vibrator = vibrator(main)

        tap(hair.binding.imgButton)
        assertTrue(vibrator.isVibrating)
        assertArrayEquals(longArrayOf(0, 1_000_000), vibrator.pattern)
        assertEquals(0, vibrator.repeat)
        assertTrue(PlaySound.mp!!.isPlaying)
        assertEquals(listOf("hair_clipper.ogg"), played)
        assertEquals(R.drawable.bg_shaver_p, artId(hair.binding.imgButton))

        tap(hair.binding.imgButton)
        assertFalse(vibrator.isVibrating)
        assertNull(PlaySound.mp)
        assertEquals(R.drawable.bg_shaver_c, artId(hair.binding.imgButton))
    }

    @Test
    fun tutorialShowsOnEachVisitUntilDismissedAndNeverAfter() {
        TestApp.registerSounds()
        val main = openGrid().get()
        assertTrue(openClipper(main).binding.tutorial.isShown)
        main.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(100)
        val hair = openClipper(main)
        assertTrue(hair.binding.tutorial.isShown)

        tap(hair.binding.imgBackTutorial)
        assertFalse(hair.binding.tutorial.isShown)
        assertFalse(SharePreferenceUtils.isShowTutorialHair(main))
        main.onBackPressedDispatcher.onBackPressed()
        TestApp.idle(100)
        assertFalse(openClipper(main).binding.tutorial.isShown)
    }

    @Test
    fun leavingPausesBothUntilReturnAndBackStopsBoth() {
        TestApp.registerSounds()
        val controller = openGrid()
        val main = controller.get()
        val hair = openClipper(main)
        val vibrator = vibrator(main)
        tap(hair.binding.imgButton)

        controller.pause()
        assertFalse(vibrator.isVibrating)
        assertFalse(PlaySound.mp!!.isPlaying)
        controller.resume()
        assertTrue(vibrator.isVibrating)
        assertTrue(PlaySound.mp!!.isPlaying)

        tap(hair.binding.imgBack)
        TestApp.idle(100)
        assertFalse(vibrator.isVibrating)
        assertNull(PlaySound.mp)
        assertTrue(TestApp.currentFragment(main) is EijoyFragment)
        // Once stopped, going away and back does not start the clipper again.
        controller.pause().resume()
        assertFalse(vibrator.isVibrating)
    }
}

/*
 * Covers the hair clipper screen, opened as grid tab 0. Its button switches a continuous vibration
 * and its sound on and off together. A tutorial overlay shows on each visit until it is dismissed
 * once. Pausing the activity halts both until resume, while leaving by back stops them for good.
 * The vibrator is checked through its shadow and the sound through PlaySound.mp.
 */
package com.lorveto.truthorlie.detector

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
    /**
     * Grid tab 0 opens the clipper as a fragment inside the main activity.
     */
    private fun openClipper(main: MainActivity) = TestApp.tapGridTab(main, 0) as HairClipperFragment

    /**
     * The default vibrator of VibratorManager, read through its shadow so that its pattern and
     * state can be checked.
     */
    private fun vibrator(main: MainActivity) =
        shadowOf(main.getSystemService(VibratorManager::class.java).defaultVibrator)

    @Test
    fun clipperButtonSwitchesTheContinuousVibrationAndItsLoopingSoundOnAndOff() {
        val main = TestApp.startAtGrid().get()
        val played = TestApp.registerSounds()
        val hair = openClipper(main)
        TestApp.touch(hair.binding.imgBackTutorial)
        val vibrator = vibrator(main)

        TestApp.touch(hair.binding.imgButton)
        assertTrue(vibrator.isVibrating)
        // A pattern of 0 ms off then 1,000,000 ms on, repeated from index 0, keeps the motor
        // running until it is cancelled.
        assertArrayEquals(longArrayOf(0, 1_000_000), vibrator.pattern)
        assertEquals(0, vibrator.repeat)
        assertTrue(PlaySound.mp!!.isPlaying)
        // Switching on starts exactly one file.
        assertEquals(listOf("hair_clipper.ogg"), played)
        assertEquals(R.drawable.bg_shaver_p, TestApp.shownDrawableId(hair.binding.imgButton))

        TestApp.touch(hair.binding.imgButton)
        assertFalse(vibrator.isVibrating)
        // Switching off clears the player rather than pausing it.
        assertNull(PlaySound.mp)
        assertEquals(R.drawable.bg_shaver_c, TestApp.shownDrawableId(hair.binding.imgButton))
    }

    @Test
    fun tutorialShowsOnEachVisitUntilDismissedAndNeverAfter() {
        TestApp.registerSounds()
        val main = TestApp.startAtGrid().get()
        assertTrue(openClipper(main).binding.tutorial.isShown)
        TestApp.pressBack(main)
        val hair = openClipper(main)
        assertTrue(hair.binding.tutorial.isShown)

        // Dismissing the tutorial stores the choice, so the next visit opens without it.
        TestApp.touch(hair.binding.imgBackTutorial)
        assertFalse(hair.binding.tutorial.isShown)
        assertFalse(SharePreferenceUtils.isShowTutorialHair(main))
        TestApp.pressBack(main)
        assertFalse(openClipper(main).binding.tutorial.isShown)
    }

    @Test
    fun leavingPausesBothUntilReturnAndBackStopsBoth() {
        TestApp.registerSounds()
        val controller = TestApp.startAtGrid()
        val main = controller.get()
        val hair = openClipper(main)
        val vibrator = vibrator(main)
        TestApp.touch(hair.binding.imgButton)

        controller.pause()
        assertFalse(vibrator.isVibrating)
        // Pause keeps the player but stops it, so resume can carry on.
        assertFalse(PlaySound.mp!!.isPlaying)
        controller.resume()
        assertTrue(vibrator.isVibrating)
        assertTrue(PlaySound.mp!!.isPlaying)

        // Leaving by the back image stops the clipper for good, unlike a pause.
        TestApp.tapToOpen(main, hair.binding.imgBack)
        assertFalse(vibrator.isVibrating)
        assertNull(PlaySound.mp)
        assertTrue(TestApp.currentFragment(main) is EijoyFragment)
        // Once stopped, going away and back does not start the clipper again.
        controller.pause().resume()
        assertFalse(vibrator.isVibrating)
    }
}

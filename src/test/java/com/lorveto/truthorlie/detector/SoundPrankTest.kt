/*
 * Covers the sound prank screen: a list of sounds with the first one chosen, a preview play and
 * stop on each row, and a delay from 0 to 300 s set with up and down and shown as mm:ss. Play
 * hides the delay controls and counts down once a second. At zero the chosen sound plays behind a
 * dialog, which closes when the sound ends.
 */
package com.lorveto.truthorlie.detector

import android.view.View
import com.lorveto.truthorlie.detector.ui.alleijoy.soundprank.SoundPrankFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.util.PlaySound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sound prank screen, reached from home through the all-in-one screen as EijoyFragment navigates. */
@RunWith(RobolectricTestRunner::class)
class SoundPrankTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var screen: SoundPrankFragment

    @Before
    fun open() {
        TestApp.resetProcessState()
        TestApp.registerSounds()
        controller = TestApp.startFromSplash()
        main = controller.get()
        screen = TestApp.navigateThroughGrid(main, R.id.action_eijoyFragment_to_soundPrankFragment) as SoundPrankFragment
    }

    /**
     * The view of the row at pos; the !! fails if that row is not laid out.
     */
    private fun row(pos: Int) = screen.binding.rcyEijoy.findViewHolderForAdapterPosition(pos)!!.itemView
    private fun View.part(id: Int) = findViewById<View>(id)
    private fun time() = screen.binding.time.text.toString()
    /**
     * False both before any dialog has been shown and when the latest dialog is closed.
     */
    private fun dialogShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun choosePreviewSetDelayAndPlayBehindFullScreenDialogUntilTheSoundEnds() {
        // Row 0 starts as the choice, framed and with its play button; other rows show neither.
        assertTrue(row(0).part(R.id.vien).isShown && row(0).part(R.id.play).isShown)
        assertFalse(row(1).part(R.id.vien).isShown || row(1).part(R.id.play).isShown)
        row(0).part(R.id.play).performClick()
        assertTrue(row(0).part(R.id.stop).isShown && TestApp.playingNow() == "sound_bomb.ogg")
        row(0).part(R.id.stop).performClick()
        assertTrue(row(0).part(R.id.play).isShown && PlaySound.mp == null)

        // Each tap is one second, so three up and one down leave 2 s.
        repeat(3) { TestApp.touch(screen.binding.imgUp) }
        TestApp.touch(screen.binding.imgDown)
        assertEquals("00:02", time())
        screen.binding.imgPlay.performClick()
        assertFalse(screen.binding.imgUp.isShown || screen.binding.imgDown.isShown)
        // No dialog appears while time remains; it comes only at zero.
        TestApp.waitFor { time() == "00:01" }
        assertFalse(dialogShown())
        TestApp.waitFor { time() == "00:00" }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && TestApp.playingNow() == "sound_bomb.ogg")
        assertTrue(dialog.findViewById<View>(R.id.imgPlay).isShown)
        // The delay controls return once the countdown ends.
        assertTrue(screen.binding.imgUp.isShown)
        // 1100 ms lets the sound end, which closes the dialog and clears the player.
        TestApp.idle(1100)
        assertFalse(dialog.isShowing)
        assertNull(PlaySound.mp)
    }

    @Test
    fun delayStaysWithinZeroAndThreeHundredSeconds() {
        TestApp.touch(screen.binding.imgDown)
        assertEquals("00:00", time())
        // 299 plus two taps would be 301, which is held at 300 and shown as 05:00; down from 0
        // stays at 0.
        screen.timeCounter = 299
        repeat(2) { TestApp.touch(screen.binding.imgUp) }
        assertEquals("05:00", time())
    }

    @Test
    fun aSecondChoiceIsPlayedWhenTheCountdownEndsAndAtOnceWithoutDelay() {
        // Tapping row 2 moves the frame to it from row 0.
        row(2).performClick()
        TestApp.idle(100)
        assertTrue(row(2).part(R.id.vien).isShown)
        assertFalse(row(0).part(R.id.vien).isShown)
        TestApp.touch(screen.binding.imgUp)
        screen.binding.imgPlay.performClick()
        assertFalse(dialogShown())
        TestApp.waitFor { dialogShown() }
        assertEquals("sound_cat.ogg", TestApp.playingNow())
        TestApp.idle(1100)
        assertFalse(dialogShown())
        // The delay is now 0, so play opens the dialog and the sound at once.
        screen.binding.imgPlay.performClick()
        assertTrue(dialogShown() && TestApp.playingNow() == "sound_cat.ogg")
    }

    @Test
    fun stopKeepsTheTimeLeftAndLeavingTheScreenStopsTheCountdown() {
        repeat(2) { TestApp.touch(screen.binding.imgUp) }
        screen.binding.imgPlay.performClick()
        TestApp.waitFor { time() == "00:01" }
        // A second tap on play stops the countdown with 1 s left.
        screen.binding.imgPlay.performClick()
        Thread.sleep(1300)
        TestApp.idle()
        assertEquals("00:01", time())
        assertTrue(screen.binding.imgUp.isShown && !dialogShown())

        screen.binding.imgPlay.performClick()
        // Pausing in the middle of the countdown stops it. After resume it stays at 00:01, with
        // the controls back and no dialog.
        controller.pause()
        Thread.sleep(1300)
        TestApp.idle()
        controller.resume()
        assertEquals("00:01", time())
        assertTrue(screen.binding.imgUp.isShown && !dialogShown())
    }

    @Test
    fun aMissingSoundFileShowsTheErrorToastAndStillRunsTheCallersAction() {
        var ran = false
        // The file does not exist, so the player cannot start; the lambda still runs and the error
        // toast is shown.
        PlaySound.startMediaPlayer(main, "missing.ogg") { ran = true }
        assertTrue(ran)
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Exercises the lie detector screen opened from home's start image. Holding the scan pad runs a
 * timed hold, then five progress messages, then a result dialog whose answer matches both the
 * display and the lit lamp. hold and shown work as a pair: hold returns once the fragment disables
 * the pad, and shown then polls the display until the result dialog appears. A volume key pressed
 * during a hold fixes that scan's answer. A tip dialog appears on each open until its checkbox is
 * ticked.
 */
package com.lorveto.truthorlie.detector

import android.app.Dialog
import android.os.VibratorManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.lorveto.truthorlie.detector.ui.home.HomeFragment
import com.lorveto.truthorlie.detector.ui.liedetector.LieDetectorFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.util.SharePreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LieDetectorTest {
    private fun start(): MainActivity {
        TestApp.registerSounds()
        return TestApp.startFromSplash().get()
    }

    private fun open(main: MainActivity) = TestApp.tapToOpen(main, main.findViewById(R.id.imgStart)) as LieDetectorFragment

    /**
     * Sends a key-down straight to the activity and returns whether it was consumed.
     */
    private fun key(main: MainActivity, code: Int) = main.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))

    /** Holds the pad until the fragment's real-time Timer ends the hold (about 3 s), then lifts the finger. */
    private fun hold(f: LieDetectorFragment, volumeKey: Int? = null) {
        TestApp.touch(f.binding.imgScan, MotionEvent.ACTION_DOWN)
        volumeKey?.let { key(f.requireActivity() as MainActivity, it) }
        // The fragment disables the pad once the hold completes, so waiting for that avoids
        // guessing the timer's length.
        TestApp.waitFor { !f.binding.imgScan.isEnabled }
        TestApp.touch(f.binding.imgScan, MotionEvent.ACTION_UP)
    }

    /** What the display shows until the result dialog comes up, ending with the answer; checks the dialog agrees. */
    private fun shown(f: LieDetectorFragment): List<String> {
        val texts = mutableListOf<String>()
        // Polls at most 40 times, 250 ms apart, for about 10 s before giving up.
        repeat(40) {
            val text = f.binding.txtDetectorDisplay.text.toString()
            // Each new text is added once; repeats of the text still on screen are skipped.
            if (text.isNotEmpty() && text != texts.lastOrNull()) texts += text
            // The latest dialog counts only while it is showing and only if it holds a txtResult
            // view, so an open tip dialog is passed over.
            val result = ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.findViewById<TextView>(R.id.txtResult)
            if (result != null) return texts.also { assertEquals(it.last(), result.text.toString()) }
            TestApp.idle(250)
        }
        throw AssertionError("no result dialog after $texts")
    }

    @Test
    fun fullHoldShowsFiveMessagesThenTheAnswerAndClosingLeadsToTheRateDialog() {
        start() // the second open of the app below brings the rate dialog
        val main = start()
        val f = open(main)
        // The tip dialog opens with the screen and is closed before the hold.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txtGoIt).performClick()
        hold(f)
        val texts = shown(f)
        val messages = listOf(R.string.result1, R.string.result2, R.string.result3, R.string.result4, R.string.result5)
        // Each of the five messages appears in order, with "..." appended, before the answer.
        assertEquals(messages.map { main.getString(it) + "..." }, texts.dropLast(1))
        val truth = texts.last() == main.getString(R.string.result_true)
        assertTrue(truth || texts.last() == main.getString(R.string.result_lie))
        // A true answer lights the right lamp green; a lie lights the left lamp red.
        val lit = if (truth) f.binding.ansRight else f.binding.ansLeft
        assertEquals(if (truth) R.drawable.detector_light_green else R.drawable.detector_light_red, TestApp.shownDrawableId(lit))

        val result = ShadowDialog.getLatestDialog()
        TestApp.touch(result.findViewById(R.id.imgGoIt))
        TestApp.idle()
        assertFalse(result.isShowing)
        assertTrue(f.binding.imgScan.isEnabled)
        // Closing the result is what brings up the rate dialog, a new dialog with a like button.
        val rate = ShadowDialog.getLatestDialog()
        assertTrue(rate !== result && rate.isShowing && rate.findViewById<View>(R.id.btn_like) != null)
    }

    @Test
    fun releasingEarlyCancelsWithoutAnAnswer() {
        val main = start()
        val f = open(main)
        val tip = ShadowDialog.getLatestDialog()
        // The plain touch releases the pad at once, so the hold is cut short.
        TestApp.touch(f.binding.imgScan)
        TestApp.idle()
        assertEquals(main.getString(R.string.canceled), f.binding.txtDetectorDisplay.text.toString())
        // After 5 s the display is hidden again, no result dialog has replaced the tip, the lamp
        // stays grey and the pad is usable again.
        TestApp.idle(5000)
        assertFalse(f.binding.txtDetectorDisplay.isShown)
        assertSame(tip, ShadowDialog.getLatestDialog())
        assertEquals(R.drawable.detector_light_grey, TestApp.shownDrawableId(f.binding.ansRight))
        assertTrue(f.binding.imgScan.isEnabled)
    }

    @Test
    fun volumeKeysForceTheAnswerOnlyWhileThePadIsHeldAndForOneScan() {
        val main = start()
        // Before the detector opens, the activity does not consume volume keys.
        assertFalse(key(main, KeyEvent.KEYCODE_VOLUME_UP))
        assertFalse(key(main, KeyEvent.KEYCODE_VOLUME_DOWN))
        val f = open(main)
        // On the detector screen the key is consumed, but with no hold running the result stays at
        // RESULT.
        assertTrue(key(main, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertEquals(LieDetectorFragment.RESULT, f.result)

        hold(f, KeyEvent.KEYCODE_VOLUME_UP)
        assertEquals(main.getString(R.string.result_true), shown(f).last())
        assertEquals(R.drawable.detector_light_green, TestApp.shownDrawableId(f.binding.ansRight))
        // After the scan the result is back to RESULT, so a forced answer lasts for one scan only.
        assertEquals(LieDetectorFragment.RESULT, f.result)
        ShadowDialog.getLatestDialog().dismiss()

        hold(f, KeyEvent.KEYCODE_VOLUME_DOWN)
        assertEquals(main.getString(R.string.result_lie), shown(f).last())
        assertEquals(R.drawable.detector_light_red, TestApp.shownDrawableId(f.binding.ansLeft))
    }

    @Test
    fun theTipComesBackUntilItsCheckboxIsTicked() {
        val main = start()
        var previous: Dialog? = null
        // With the box unticked, the tip comes back as a new dialog on the next open; ticking the
        // box stores the choice.
        for (tick in listOf(false, true)) {
            open(main)
            val tip = ShadowDialog.getLatestDialog()
            assertNotSame(previous, tip)
            assertTrue(tip.isShowing)
            tip.findViewById<CheckBox>(R.id.checkBox).isChecked = tick
            tip.findViewById<View>(R.id.txtGoIt).performClick()
            assertFalse(tip.isShowing)
            TestApp.pressBack(main)
            assertTrue(TestApp.currentFragment(main) is HomeFragment)
            previous = tip
        }
        assertFalse(SharePreferenceUtils.isShowTutorialLie(main))
        open(main)
        // Once ticked, opening shows no new dialog, so the latest dialog is still the ticked one.
        assertSame(previous, ShadowDialog.getLatestDialog())
    }

    @Test
    fun leavingWhileTheMessagesRunOrThePadIsHeldEndsTheScanWithoutACrash() {
        val crashes = mutableListOf<Throwable>() // from the hold's Timer thread and the messages' coroutine
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Any uncaught exception on any thread is collected instead of ending the run, and the old
        // handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val main = start()
            hold(open(main))
            TestApp.pressBack(main) // while the five messages run
            TestApp.idle(5000)
            assertEquals(emptyList<Throwable>(), crashes)
            assertTrue(TestApp.currentFragment(main) is HomeFragment)

            // Second case: back is pressed while the pad is still held down, in the middle of the
            // hold.
            TestApp.touch(open(main).binding.imgScan, MotionEvent.ACTION_DOWN)
            TestApp.pressBack(main)
            Thread.sleep(1500) // the hold's timer ticks each second
            TestApp.idle()
            assertEquals(emptyList<Throwable>(), crashes)
            // Leaving in the middle of a hold also stops the vibration.
            assertFalse(shadowOf(main.getSystemService(VibratorManager::class.java).defaultVibrator).isVibrating)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}

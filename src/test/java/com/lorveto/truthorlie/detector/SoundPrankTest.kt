package com.lorveto.truthorlie.detector

import android.view.MotionEvent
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** Sound prank screen, reached from home through the all-in-one screen as EijoyFragment navigates. */
@RunWith(RobolectricTestRunner::class)
class SoundPrankTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var screen: SoundPrankFragment

    @Before
    fun open() {
        PlaySound.mp = null
        TestApp.registerSounds()
        // Players are told apart by where their asset lies in the APK.
        DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
        controller = TestApp.startFromSplash()
        main = controller.get()
        screen = openFromHome(main, R.id.action_eijoyFragment_to_soundPrankFragment) as SoundPrankFragment
    }

    private fun row(pos: Int) = screen.binding.rcyEijoy.findViewHolderForAdapterPosition(pos)!!.itemView
    private fun View.part(id: Int) = findViewById<View>(id)
    private fun time() = screen.binding.time.text.toString()
    private fun dialogShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Test
    fun choosePreviewSetDelayAndPlayBehindFullScreenDialogUntilTheSoundEnds() {
        assertTrue(row(0).part(R.id.vien).isShown && row(0).part(R.id.play).isShown)
        assertFalse(row(1).part(R.id.vien).isShown || row(1).part(R.id.play).isShown)
        row(0).part(R.id.play).performClick()
        assertTrue(row(0).part(R.id.stop).isShown && isPlaying("sound_bomb.ogg"))
        row(0).part(R.id.stop).performClick()
        assertTrue(row(0).part(R.id.play).isShown && PlaySound.mp == null)

        repeat(3) { tap(screen.binding.imgUp) }
        tap(screen.binding.imgDown)
        assertEquals("00:02", time())
        screen.binding.imgPlay.performClick()
        assertFalse(screen.binding.imgUp.isShown || screen.binding.imgDown.isShown)
        waitFor { time() == "00:01" }
        assertFalse(dialogShown())
        waitFor { time() == "00:00" }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && isPlaying("sound_bomb.ogg"))
        assertTrue(dialog.findViewById<View>(R.id.imgPlay).isShown)
        assertTrue(screen.binding.imgUp.isShown)
        TestApp.idle(1100)
        assertFalse(dialog.isShowing)
        assertNull(PlaySound.mp)
    }

    @Test
    fun delayStaysWithinZeroAndThreeHundredSeconds() {
        tap(screen.binding.imgDown)
        assertEquals("00:00", time())
        screen.timeCounter = 299
        repeat(2) { tap(screen.binding.imgUp) }
        assertEquals("05:00", time())
    }

    @Test
    fun aSecondChoiceIsPlayedWhenTheCountdownEndsAndAtOnceWithoutDelay() {
        row(2).performClick()
        TestApp.idle(100)
        assertTrue(row(2).part(R.id.vien).isShown)
        assertFalse(row(0).part(R.id.vien).isShown)
        tap(screen.binding.imgUp)
        screen.binding.imgPlay.performClick()
        assertFalse(dialogShown())
        waitFor { dialogShown() }
        assertTrue(isPlaying("sound_cat.ogg"))
        TestApp.idle(1100)
        assertFalse(dialogShown())
        screen.binding.imgPlay.performClick()
        assertTrue(dialogShown() && isPlaying("sound_cat.ogg"))
    }

    @Test
    fun stopKeepsTheTimeLeftAndLeavingTheScreenStopsTheCountdown() {
        repeat(2) { tap(screen.binding.imgUp) }
        screen.binding.imgPlay.performClick()
        waitFor { time() == "00:01" }
        screen.binding.imgPlay.performClick()
        Thread.sleep(1300)
        TestApp.idle()
        assertEquals("00:01", time())
        assertTrue(screen.binding.imgUp.isShown && !dialogShown())

        screen.binding.imgPlay.performClick()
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
        PlaySound.startMediaPlayer(main, "missing.ogg") { ran = true }
        assertTrue(ran)
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast())
    }

    companion object {
        fun openFromHome(main: MainActivity, action: Int): Any {
            val nav = TestApp.navController(main)
            nav.navigate(R.id.action_homeFragment_to_eijoyFragment)
            TestApp.idle()
            nav.navigate(action)
            TestApp.idle(100)
            return TestApp.currentFragment(main)
        }

        fun tap(view: View) {
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
            }
        }

        fun isPlaying(sound: String): Boolean {
            val player = PlaySound.mp ?: return false
            val afd = RuntimeEnvironment.getApplication().assets.openFd("music/$sound")
            return player.isPlaying &&
                shadowOf(player).dataSource == DataSource.toDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        }

        /** The countdown ticks on java.util.Timer's own thread: wait real time, then run what it posted. */
        fun waitFor(done: () -> Boolean) {
            repeat(80) {
                if (done()) return
                Thread.sleep(50)
                TestApp.idle()
            }
            assertTrue("waited 4 s", done())
        }
    }
}

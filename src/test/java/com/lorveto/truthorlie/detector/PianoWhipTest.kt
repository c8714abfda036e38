/*
 * Covers two grid tabs. Tab 1 starts PianoActivity, whose keys each play their own file and switch
 * to pressed art while held. Tab 2 opens WhipFragment, which listens to the accelerometer and
 * plays a whip clip for a hard enough shake. The piano is built from the intent the grid started.
 * Shakes are fed to the listeners through the sensor manager's shadow by shake, after openWhip has
 * added the accelerometer.
 */
package com.lorveto.truthorlie.detector

import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.MotionEvent
import com.lorveto.truthorlie.detector.ui.alleijoy.piano.PianoActivity
import com.lorveto.truthorlie.detector.ui.alleijoy.whip.WhipFragment
import com.lorveto.truthorlie.detector.ui.eijoy.EijoyFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class PianoWhipTest {
    private fun openPiano(main: MainActivity): PianoActivity {
        // The tab starts a separate activity rather than a fragment, so the piano is built here
        // from the intent the grid sent and taken through setup.
        TestApp.tapGridTab(main, 1)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(PianoActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(PianoActivity::class.java, next).setup().get()
    }

    @Test
    fun pianoTabStartsThePianoWhoseKeyPlaysItsNoteAndBackClosesIt() {
        val main = TestApp.startAtGrid().get()
        val played = TestApp.registerSounds()
        val piano = openPiano(main)
        TestApp.touch(piano.binding.fart01)
        assertEquals(listOf("fart_key_c.ogg"), played)
        TestApp.touch(piano.binding.imgBack)
        // The back image finishes the activity.
        assertTrue(piano.isFinishing)
    }

    @Test
    fun eachOfTheSeventeenKeysPlaysItsOwnFileAndShowsItsPressedArt() {
        val main = TestApp.startAtGrid().get()
        val played = TestApp.registerSounds()
        val b = openPiano(main).binding
        val keys = listOf(b.fart01, b.fart02, b.fart03, b.fart04, b.fart05, b.fart06, b.fart07, b.fart08, b.fart09,
            b.fart10, b.fartBlack01, b.fartBlack02, b.fartBlack03, b.fartBlack04, b.fartBlack05, b.fartBlack06, b.fartBlack07)
        keys.forEach { TestApp.touch(it) }
        // The ten white keys play c up to e1 and the seven black keys play the sharps, in the
        // order they were touched.
        val notes = "c d e f g a b c1 d1 e1 c_sharp d_sharp f_sharp g_sharp a_sharp c1_sharp d1_sharp"
        assertEquals(notes.split(" ").map { "fart_key_$it.ogg" }, played)

        for ((key, art) in listOf(b.fart02 to listOf(R.drawable.ic_fart_press_center, R.drawable.ic_fart_white_center),
            b.fartBlack01 to listOf(R.drawable.ic_fart_black_press, R.drawable.ic_fart_black))) {
            // Down shows the pressed drawable and up brings back the resting one; one white key
            // and one black key are checked.
            TestApp.touch(key, MotionEvent.ACTION_DOWN)
            assertEquals(art[0], TestApp.shownDrawableId(key))
            TestApp.touch(key, MotionEvent.ACTION_UP)
            assertEquals(art[1], TestApp.shownDrawableId(key))
        }
    }

    /**
     * A sensor created by the shadow; the device has none until openWhip adds it.
     */
    private val accelerometer: Sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)

    /** Opens the whip tab on a device that has an accelerometer; returns its sensor manager. */
    private fun openWhip(main: MainActivity): SensorManager {
        val sensors = main.getSystemService(SensorManager::class.java)
        // The sensor is added before the tab is tapped, so a listener is registered as the
        // fragment opens, which the next check confirms.
        shadowOf(sensors).addSensor(accelerometer)
        assertTrue(shadowOf(sensors).hasListener(TestApp.tapGridTab(main, 2) as WhipFragment, accelerometer))
        return sensors
    }

    /**
     * Sends one event with these x, y and z values to every listener on this manager; the sensor
     * parameter lets a non-accelerometer event be sent too.
     */
    private fun SensorManager.shake(x: Float, y: Float, z: Float, sensor: Sensor = accelerometer) =
        shadowOf(this).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setValues(floatArrayOf(x, y, z)).build())

    @Test
    fun aHardShakeOnTheWhipScreenCracksTheWhipAndBackReturns() {
        val main = TestApp.startAtGrid().get()
        val played = TestApp.registerSounds()
        // 15 and 9.8 square to 225 and 96.04, which is about 3.3 g² and well past the threshold.
        openWhip(main).shake(15f, 0f, 9.8f)
        assertEquals(listOf("whip.ogg"), played)
        assertTrue(TestApp.tapToOpen(main, (TestApp.currentFragment(main) as WhipFragment).binding.imgBack) is EijoyFragment)
    }

    @Test
    fun onlyAShakeOverRoot2GPlaysOneClipAtATimeAndOnlyWhileTheScreenIsShown() {
        val controller = TestApp.startAtGrid()
        val main = controller.get()
        val played = TestApp.registerSounds()
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val sensors = openWhip(main)
        // Gravity alone, about 1 g², plays nothing.
        sensors.shake(0f, 0f, 9.81f)
        sensors.shake(9.8f, 9.8f, 0f) // 1.997 g², just under
        // Even a large reading is ignored when it comes from the gyroscope.
        sensors.shake(30f, 30f, 30f, ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        assertEquals(emptyList<String>(), played)

        // 9.81 on two axes sums to 192.47, which is over twice g squared (about 192.34); 9.8 gives
        // 192.08, which is under it.
        sensors.shake(9.81f, 9.81f, 0f) // 2.001 g², just over
        sensors.shake(20f, 20f, 20f) // while the clip still plays
        assertEquals(listOf("whip.ogg"), played)
        TestApp.idle(1000) // the 1 s clip ends
        // After the clip, the player has reached END, and the next shake plays again.
        assertEquals(ShadowMediaPlayer.State.END, players.last().state)
        sensors.shake(9.81f, 9.81f, 0f)
        assertEquals(listOf("whip.ogg", "whip.ogg"), played)

        val whip = TestApp.currentFragment(main) as WhipFragment
        controller.pause() // the app sent to the background: no shake is listened for
        assertFalse(shadowOf(sensors).hasListener(whip, accelerometer))
        controller.resume()
        assertTrue(shadowOf(sensors).hasListener(whip, accelerometer))
    }
}

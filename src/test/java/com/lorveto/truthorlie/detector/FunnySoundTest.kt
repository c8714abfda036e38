/*
 * Opens the funny sound screen through the grid and checks three things: its list holds 9
 * pictures, touching the whistle picture plays its file, and back both stops playback, leaving
 * PlaySound.mp null, and returns to EijoyFragment.
 */
package com.lorveto.truthorlie.detector

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorveto.truthorlie.detector.ui.alleijoy.funnysound.FunnySoundFragment
import com.lorveto.truthorlie.detector.ui.eijoy.EijoyFragment
import com.lorveto.truthorlie.detector.util.PlaySound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FunnySoundTest {
    @Test
    fun aTapOnAPicturePlaysItsSoundAndBackStopsItAndReturns() {
        TestApp.resetProcessState()
        TestApp.registerSounds()
        val main = TestApp.startFromSplash().get()
        val screen = TestApp.navigateThroughGrid(main, R.id.action_eijoyFragment_to_funnySoundFragment) as FunnySoundFragment
        val list: RecyclerView = screen.binding.rcyEijoy
        assertEquals(9, list.adapter!!.itemCount)
        // Position 5 is the whistle, which is confirmed by its name before the touch.
        val whistle = list.findViewHolderForAdapterPosition(5)!!.itemView
        assertEquals(main.getString(R.string.whistle), whistle.findViewById<TextView>(R.id.name).text)

        TestApp.touch(whistle.findViewById(R.id.imgView))
        assertEquals("funny_whistle.ogg", TestApp.playingNow())
        TestApp.tapToOpen(main, screen.binding.imgBack)
        // Back clears the shared player as well as leaving the screen.
        assertNull(PlaySound.mp)
        assertTrue(TestApp.currentFragment(main) is EijoyFragment)
    }
}

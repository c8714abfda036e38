package com.lorveto.truthorlie.detector

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorveto.truthorlie.detector.SoundPrankTest.Companion.isPlaying
import com.lorveto.truthorlie.detector.SoundPrankTest.Companion.openFromHome
import com.lorveto.truthorlie.detector.SoundPrankTest.Companion.tap
import com.lorveto.truthorlie.detector.ui.alleijoy.funnysound.FunnySoundFragment
import com.lorveto.truthorlie.detector.ui.eijoy.EijoyFragment
import com.lorveto.truthorlie.detector.util.PlaySound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class FunnySoundTest {
    @Test
    fun aTapOnAPicturePlaysItsSoundAndBackStopsItAndReturns() {
        PlaySound.mp = null
        TestApp.registerSounds()
        DataSource.setFileDescriptorTransform { _, offset -> "asset@$offset" }
        val main = TestApp.startFromSplash().get()
        val screen = openFromHome(main, R.id.action_eijoyFragment_to_funnySoundFragment) as FunnySoundFragment
        val list: RecyclerView = screen.binding.rcyEijoy
        assertEquals(9, list.adapter!!.itemCount)
        val whistle = list.findViewHolderForAdapterPosition(5)!!.itemView
        assertEquals(main.getString(R.string.whistle), whistle.findViewById<TextView>(R.id.name).text)

        tap(whistle.findViewById(R.id.imgView))
        assertTrue(isPlaying("funny_whistle.ogg"))
        tap(screen.binding.imgBack)
        TestApp.idle()
        assertNull(PlaySound.mp)
        assertTrue(TestApp.currentFragment(main) is EijoyFragment)
    }
}

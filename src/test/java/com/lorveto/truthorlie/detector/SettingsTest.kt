/*
 * Checks the guide screen, the settings screen and the rate dialog. Store links are read from the
 * intents the activity starts, taken one at a time through started; when no store app resolves,
 * the web page opens instead. The click sound switch is stored in SharePreferenceUtils and read
 * back by a new activity. The rate dialog appears when checkToShowRateApp runs after two opens.
 */
package com.lorveto.truthorlie.detector

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.lorveto.truthorlie.detector.ui.guide.GuideFragment
import com.lorveto.truthorlie.detector.ui.home.HomeFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.ui.setting.SettingFragment
import com.lorveto.truthorlie.detector.util.PlaySound
import com.lorveto.truthorlie.detector.util.SharePreferenceUtils
import com.lorveto.truthorlie.detector.util.checkToShowRateApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val store = "https://play.google.com/store/apps/details?id=com.lorveto.truthorlie.detector"

    private fun openSettings(main: MainActivity) = TestApp.tapToOpen(main, main.findViewById(R.id.imgSetting)) as SettingFragment

    /**
     * Pops the next intent the activity started, or returns null when none is left.
     */
    private fun started(main: MainActivity) = shadowOf(main).nextStartedActivity

    @Test
    fun guideOpensFromHomeAndBackReturns() {
        val main = TestApp.startFromSplash().get()
        assertTrue(TestApp.tapToOpen(main, main.findViewById(R.id.imgGuild)) is GuideFragment)
        assertTrue(main.findViewById<View>(R.id.imageView2).isShown)
        TestApp.pressBack(main)
        assertTrue(TestApp.currentFragment(main) is HomeFragment)
    }

    @Test
    fun settingsRateShareAndMoreAppsOpenTheStore() {
        val main = TestApp.startFromSplash().get()
        val b = openSettings(main).binding
        b.rateApp.performClick()
        assertEquals("market://details?id=com.lorveto.truthorlie.detector", started(main).dataString)
        b.shareApp.performClick()
        val chooser = started(main)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an ACTION_SEND whose text is the store page.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT))
        b.moreApp.performClick()
        assertEquals("market://search?q=pub:Lorveto", started(main).dataString)

        // Without a store app the web page opens instead.
        shadowOf(main.application).checkActivities(true)
        // With activity checks on, only intents that resolve are started. Only the browser is
        // registered, and only for the web page, so the market intent no longer resolves.
        val web = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(store)), web)
        TestApp.idle(500)
        b.rateApp.performClick()
        assertEquals(store, started(main).dataString)
    }

    @Test
    fun theClickSoundSwitchIsStoredAndHonouredAfterARestart() {
        // withButtonClicks also records the click sound, so played counts each
        // PlaySound.soundClick that plays.
        val played = TestApp.registerSounds(withButtonClicks = true)
        var main = TestApp.startFromSplash().get()
        var sw: SwitchCompat = openSettings(main).binding.swSound
        assertTrue(sw.isChecked)
        sw.performClick()
        // Turning the switch off is stored at once.
        assertFalse(SharePreferenceUtils.isSoundClick(main))

        // A new launch reads the stored setting back into the switch.
        main = TestApp.startFromSplash().get()
        sw = openSettings(main).binding.swSound
        assertFalse(sw.isChecked)
        PlaySound.soundClick(main)
        // While the switch is off a click plays nothing; switching it back on makes the next click
        // play.
        assertEquals(0, played.size)
        sw.performClick()
        PlaySound.soundClick(main)
        assertEquals(1, played.size)
    }

    @Test
    fun rateDialogLikeOpensTheStoreForGoodWhileDislikeOnlyResetsTheCount() {
        val main = TestApp.startFromSplash().get()
        val home = TestApp.currentFragment(main)
        // started pops one intent per call, so the loop empties the queue and later checks see
        // only what the dialogs start.
        while (started(main) != null) Unit // the first launch's permission request
        // Sets the open count to 2 and asks home for the rate dialog. The count is reset to 0 on
        // every call, and a dialog is returned only if a new one is showing.
        fun rateDialogAfterTwoOpens(): Dialog? {
            val before = ShadowDialog.getLatestDialog()
            SharePreferenceUtils.setCountOpenApp(main, 2)
            home.checkToShowRateApp()
            assertEquals(0, SharePreferenceUtils.getCountOpenApp(main))
            return ShadowDialog.getLatestDialog().takeIf { it !== before && it.isShowing }
        }

        val first = rateDialogAfterTwoOpens()!!
        first.findViewById<View>(R.id.btn_dislike).performClick()
        assertFalse(first.isShowing)
        assertNull(started(main))
        // Dislike only closes the dialog; the rating flag stays on, so the dialog can come back.
        assertTrue(SharePreferenceUtils.getIsShowDialogRating(main))

        val second = rateDialogAfterTwoOpens()!!
        second.findViewById<View>(R.id.btn_like).performClick()
        assertFalse(second.isShowing)
        assertEquals("market://details?id=com.lorveto.truthorlie.detector", started(main).dataString)
        // Like opens the store and turns the flag off, so the third call shows nothing new.
        assertFalse(SharePreferenceUtils.getIsShowDialogRating(main))
        assertNull(rateDialogAfterTwoOpens())
        assertSame(second, ShadowDialog.getLatestDialog())
    }
}

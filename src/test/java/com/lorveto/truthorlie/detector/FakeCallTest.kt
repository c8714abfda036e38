/*
 * Drives the fake call screen from start to finish: open it through grid tab 7, choose a caller
 * and a phone number, press start, hurry the BrokenFragment run to its end, then check the
 * CallFragment that rings. openFakeCall must run first in each test, because it sets controller
 * and main. view looks ids up in whichever fragment is current, so the same helper reaches each
 * screen as navigation moves on. The phone number always arrives through pastePhone, which fills
 * the clipboard before the field.
 */
package com.lorveto.truthorlie.detector

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.media.AudioManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lorveto.truthorlie.detector.ui.alleijoy.broken.BrokenFragment
import com.lorveto.truthorlie.detector.ui.alleijoy.fakecall.CallFragment
import com.lorveto.truthorlie.detector.ui.alleijoy.fakecall.FakeCallFragment
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FakeCallTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * Each call searches the current fragment's view, so FakeCallFragment ids stop resolving once
     * BrokenFragment or CallFragment takes over.
     */
    private fun <T : View> view(id: Int): T = TestApp.currentFragment(main).requireView().findViewById(id)
    private fun openFakeCall() {
        controller = TestApp.startFromSplash()
        main = controller.get()
        // The 7 is the grid tab; it comes back as the tab_count argument that startAndFinishRun
        // checks.
        TestApp.navigateThroughGrid(main, R.id.action_eijoyFragment_to_fakeCallFragment, 7) as FakeCallFragment
    }

    /** What the user pastes into the phone field comes from the clipboard. */
    private fun pastePhone(text: String) {
        val clipboard = main.getSystemService(ClipboardManager::class.java)
        // An empty text clears the clip instead of storing an empty one, which leaves the
        // clipboard with no text.
        if (text.isEmpty()) clipboard.clearPrimaryClip() else clipboard.setPrimaryClip(ClipData.newPlainText("", text))
        // The field gets the clip itself, or "0987" when there is no clip so that the field still
        // changes. The cases below expect the field to end empty whenever the clipboard holds no
        // accepted number.
        view<EditText>(R.id.edt_phone_number).setText(text.ifEmpty { "0987" })
    }

    /** Start, then the run of tab 7 brought to its finish at once. */
    private fun startAndFinishRun(): BrokenFragment {
        view<View>(R.id.btn_start).performClick()
        TestApp.idle()
        val broken = TestApp.currentFragment(main) as BrokenFragment
        assertEquals(7, broken.requireArguments().getInt("tab_count"))
        // A high speed makes the run reach its end soon after the hand is tapped.
        broken.speed = 1000f
        broken.binding.imgBrokenHand.performClick()
        // The run ends by moving on to CallFragment, so waiting for that fragment is how the
        // helper knows the run is over.
        TestApp.waitFor { TestApp.currentFragment(main) is CallFragment }
        return broken
    }

    @Test
    fun presetCallerRunsTheGameThenRingsWithItsPictureNameAndNumberAndBackGoesUpTwo() {
        val played = TestApp.registerSounds()
        openFakeCall()
        main.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_RING, 5, 0) // Robolectric's is 0
        view<View>(R.id.item_fake_police).performClick()
        // Choosing a preset marks its item with a background and takes the mark off the custom
        // item.
        assertNotNull(view<View>(R.id.item_fake_police).background)
        assertNull(view<View>(R.id.item_custom).background)
        assertEquals("Police", view<EditText>(R.id.edt_name).text.toString())
        // A preset fixes the name, so the field is filled and locked.
        assertFalse(view<EditText>(R.id.edt_name).isEnabled)
        pastePhone("0912345678")

        val broken = startAndFinishRun()
        assertEquals(View.GONE, broken.binding.imgGif.visibility) // tab 7: no cracked screen
        assertFalse("broken_sound.ogg" in played)
        val call = TestApp.currentFragment(main) as CallFragment
        assertEquals(R.drawable.ic_fake_police_profile, TestApp.shownDrawableId(view(R.id.img_profile)))
        assertEquals("Police", view<TextView>(R.id.tv_name_call).text.toString())
        assertEquals("0912345678", view<TextView>(R.id.tv_phone_call).text.toString())
        assertTrue(call.ringTone.isPlaying)
        assertEquals(View.GONE, main.findViewById<View>(R.id.layout_banner).visibility)
        // The first player is kept because call.ringTone may be a different player after resume;
        // the checks hold either way.
        val firstTone = call.ringTone
        controller.pause() // the app sent to the background and brought back
        assertFalse(firstTone.isPlaying)
        controller.resume()
        assertTrue(call.ringTone.isPlaying)

        // One back press skips BrokenFragment and returns straight to FakeCallFragment, two
        // screens up. It also stops the tone and shows the banner again.
        TestApp.pressBack(main)
        assertFalse(call.ringTone.isPlaying)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.layout_banner).visibility)
        assertTrue(TestApp.currentFragment(main) is FakeCallFragment)
    }

    @Test
    fun startAsksForTheNameBeforeThePhone() {
        openFakeCall()
        view<View>(R.id.btn_start).performClick()
        assertEquals(main.getString(R.string.must_enter_name), ShadowToast.getTextOfLatestToast())
        // Only one toast appears, because a missing name stops the click before the phone is
        // checked.
        assertEquals(1, ShadowToast.shownToastCount())
        view<EditText>(R.id.edt_name).setText("Mom")
        view<View>(R.id.btn_start).performClick()
        assertEquals(main.getString(R.string.must_enter_phone), ShadowToast.getTextOfLatestToast())
        TestApp.idle()
        assertTrue(TestApp.currentFragment(main) is FakeCallFragment)
    }

    @Test
    fun phoneIsKeptOnlyWhenTheClipboardHoldsANumber() {
        openFakeCall()
        // These cases show the limits: with a plus, 11 digits are kept and 12 dropped; without a
        // plus, 14 digits are kept; a dash, a bare plus or no clip leaves the field empty.
        val cases = listOf("+84123" to true, "+12345678901" to true, "+123456789012" to false, "0987" to true,
            "12345678901234" to true, "09-87" to false, "+" to false, "" to false)
        for ((clip, kept) in cases) {
            TestApp.navController(main).navigate(R.id.fakeCallFragment) // a fresh screen for each paste
            TestApp.idle()
            pastePhone(clip)
            assertEquals(clip, if (kept) clip else "", view<EditText>(R.id.edt_phone_number).text.toString())
        }
    }

    @Test
    fun customPictureIsAskedForAndReachesTheCallScreenAsBytes() {
        TestApp.registerSounds()
        openFakeCall()
        view<View>(R.id.img_person_call).performClick()
        // Tapping the picture asks only for READ_MEDIA_IMAGES, and the grant is passed straight to
        // the activity's result callback.
        val ask = shadowOf(main).lastRequestedPermission
        assertArrayEquals(arrayOf(READ_MEDIA_IMAGES), ask.requestedPermissions)
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // A GET_CONTENT picker starts only after the grant.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        view<EditText>(R.id.edt_name).setText("Mom")
        pastePhone("0987")

        val args = startAndFinishRun().requireArguments()
        // The picked image travels as a non-empty byte array with is_select_image set. It appears
        // first in BrokenFragment's arguments and then, byte for byte, in CallFragment's.
        assertTrue(args.getBoolean("is_select_image") && args.getByteArray("img_call")!!.isNotEmpty())
        val call = TestApp.currentFragment(main) as CallFragment
        assertTrue(call.requireArguments().getBoolean("is_select_image"))
        assertArrayEquals(args.getByteArray("img_call"), call.requireArguments().getByteArray("img_call"))
        // The bytes are shown as a bitmap rather than a preset drawable.
        assertTrue(view<ImageView>(R.id.img_profile).drawable is BitmapDrawable)
        assertEquals("Mom", view<TextView>(R.id.tv_name_call).text.toString())
    }
}

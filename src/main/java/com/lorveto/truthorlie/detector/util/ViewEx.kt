/*
 * Kotlin extension helpers for Android screens: keyboard control, visibility, RecyclerView setup,
 * activity and fragment launching, press-feedback touch listeners, toasts, navigation, a default
 * ringtone, interstitial-ad gating, a rate-app prompt and click debouncing. Ad gating shares
 * mutable counters and a last-shown timestamp in MaxUtils, and passes through to the ad call only
 * when remote config and the cooldown allow it. The rate flow relies on call order:
 * setUpCountOpenApp raises a stored open count, checkToShowRateApp reads it against a threshold,
 * and the dialog callbacks reset it. Click debouncing uses one file-level flag shared by every
 * view wired through clickSafe.
 */
package com.lorveto.truthorlie.detector.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorveto.truthorlie.detector.ads.AdsSdk
import com.lorveto.truthorlie.detector.ads.MaxUtils
import com.lorveto.truthorlie.detector.MyApplication
import com.lorveto.truthorlie.detector.ui.dialog.RateAppDialog

/**
 * HIDE_NOT_ALWAYS hides the keyboard unless it was opened with SHOW_FORCED.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * SHOW_IMPLICIT is a soft request, and the view normally needs input focus for the keyboard to
 * appear.
 */
fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Does nothing when the fragment has no view yet or is detached from its activity, because both
 * are null-checked through the safe calls.
 */
fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

/**
 * When nothing has focus a new, unattached View is used; its windowToken is null, so the hide
 * request then has no window to act on.
 */
fun Activity.hideKeyboard() {
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Blocks further clicks for 500 ms; the re-enable runs through the view's own post queue.
 */
fun View.disableView() {
    isClickable = false
    postDelayed({ isClickable = true }, 500)
}

/**
 * The callback is wrapped in SafeClickListener, which receives the clicked view and passes it
 * through.
 */
fun View.setOnSafeClick(onSafeClickListener: (View) -> Unit) {
    setOnClickListener(SafeClickListener {
        onSafeClickListener(it)
    })
}

/**
 * INVISIBLE keeps the view's layout space, unlike gone().
 */
fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * The layout manager is built from mContext rather than the RecyclerView's own context, and it is
 * set before the adapter is attached.
 */
fun RecyclerView.setGridManager(
    mContext: Context,
    spanCount: Int,
    adapter: RecyclerView.Adapter<*>,
    orientation: Int = RecyclerView.VERTICAL
) {
    layoutManager = GridLayoutManager(mContext, spanCount).apply {
        this.orientation = orientation
    }
    this.adapter = adapter
}

fun RecyclerView.setLinearLayoutManager(
    context: Context,
    adapter: RecyclerView.Adapter<*>,
    orientation: Int = RecyclerView.VERTICAL
) {
    layoutManager = LinearLayoutManager(context).apply {
        this.orientation = orientation
    }
    this.adapter = adapter
}

/**
 * A null bundle simply starts the activity with no extras.
 */
fun Context.openActivity(pClass: Class<out Activity>, bundle: Bundle?) {
    val intent = Intent(this, pClass)
    if (bundle != null) intent.putExtras(bundle)
    startActivity(intent)
}

/**
 * When isFinish is true the receiver must be an Activity, or the cast throws ClassCastException;
 * finish runs only after startActivity has been called.
 */
fun Context.openActivity(pClass: Class<out Activity>, isFinish: Boolean = false) {
    openActivity(pClass, null)
    if (isFinish) (this as Activity).finish()
}

/**
 * Same as the overload above, but forwards the bundle as extras.
 */
fun Context.openActivity(pClass: Class<out Activity>, isFinish: Boolean = false, bundle: Bundle?) {
    openActivity(pClass, bundle)
    if (isFinish) (this as Activity).finish()
}

/**
 * commit() is asynchronous, so the fragment is not in the container until the transaction
 * executes; the default tag is an empty string.
 */
fun FragmentManager.addFragment(id: Int, fragment: Fragment, tag: String = "") {
    this.beginTransaction().add(id, fragment, tag).commit()
}

/**
 * isClick is captured once per call and shared by every event of that listener. DOWN resets it, a
 * MOVE outside the view's bounds clears it, and UP fires action only if it stayed set. Example:
 * width 200, finger moves to x = 210, so isClick becomes false and releasing there does nothing.
 * With disView false the scale stays reduced until UP or CANCEL.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.setOnTouchScale(action: () -> Unit, scale: Float, disView: Boolean = true) {
    var isClick = true
    this.setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                isClick = true
                view.scaleX = scale
                view.scaleY = scale
            }

            MotionEvent.ACTION_UP -> {
                if (isClick)
                    action()
                view.scaleX = 1.0f
                view.scaleY = 1.0f
            }

            MotionEvent.ACTION_CANCEL -> {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
            }

            MotionEvent.ACTION_MOVE -> {
                if (motionEvent.x < 0.0f ||
                    motionEvent.x > this.width ||
                    motionEvent.y < 0.0f ||
                    motionEvent.y > this.height
                ) {
                    isClick = false
                    if (disView) {
                        view.scaleX = 1.0f
                        view.scaleY = 1.0f
                    }
                }
            }
        }
        // Consuming every event means a normal OnClickListener on this view never fires; action is
        // the only click path.
        return@setOnTouchListener true
    }
}

/**
 * Works like setOnTouchScale but swaps drawables instead of scaling, reloading the resource on
 * each event. Leaving the bounds always restores imgOld; the disView parameter is not read.
 */
@SuppressLint("ClickableViewAccessibility")
fun ImageView.setOnTouchImage(
    action: () -> Unit,
    imgOld: Int,
    imgNew: Int,
    disView: Boolean = true
) {
    var isClick = true
    this.setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                isClick = true
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources, imgNew, null
                    )
                )
            }

            MotionEvent.ACTION_UP -> {
                if (isClick)
                    action()
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources, imgOld, null
                    )
                )
            }

            MotionEvent.ACTION_CANCEL -> {
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources, imgOld, null
                    )
                )
            }

            MotionEvent.ACTION_MOVE -> {
                if (motionEvent.x < 0.0f ||
                    motionEvent.x > this.width ||
                    motionEvent.y < 0.0f ||
                    motionEvent.y > this.height
                ) {
                    isClick = false
                    setImageDrawable(
                        ResourcesCompat.getDrawable(
                            view.context.resources, imgOld, null
                        )
                    )
                }
            }
        }
        return@setOnTouchListener true
    }
}

/**
 * Identical to setOnTouchImage with no disView option: pressed shows imgNew, and release, cancel
 * or dragging out restores imgOld.
 */
@SuppressLint("ClickableViewAccessibility")
fun ImageView.setOnTouchFart(action: () -> Unit, imgOld: Int, imgNew: Int) {
    var isClick = true
    this.setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                isClick = true
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources, imgNew, null
                    )
                )
            }

            MotionEvent.ACTION_UP -> {
                if (isClick)
                    action()
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources, imgOld, null
                    )
                )
            }

            MotionEvent.ACTION_CANCEL -> {
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources, imgOld, null
                    )
                )
            }

            MotionEvent.ACTION_MOVE -> {
                if (motionEvent.x < 0.0f ||
                    motionEvent.x > this.width ||
                    motionEvent.y < 0.0f ||
                    motionEvent.y > this.height
                ) {
                    isClick = false
                    setImageDrawable(
                        ResourcesCompat.getDrawable(
                            view.context.resources, imgOld, null
                        )
                    )
                }
            }
        }
        return@setOnTouchListener true
    }
}

/**
 * onDownAction runs on every press before the image swaps, whether or not the release lands
 * inside; onUpaction runs only for a release that never left the bounds.
 */
@SuppressLint("ClickableViewAccessibility")
fun ImageView.setOnTouchFart(
    onDownAction: () -> Unit,
    onUpaction: () -> Unit,
    imgOld: Int,
    imgNew: Int
) {
    var isClick = true
    this.setOnTouchListener { view, motionEvent ->
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                onDownAction()
                isClick = true
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources, imgNew, null
                    )
                )
            }

            MotionEvent.ACTION_UP -> {
                if (isClick)
                    onUpaction()
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources, imgOld, null
                    )
                )
            }

            MotionEvent.ACTION_CANCEL -> {
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        view.context.resources, imgOld, null
                    )
                )
            }

            MotionEvent.ACTION_MOVE -> {
                if (motionEvent.x < 0.0f ||
                    motionEvent.x > this.width ||
                    motionEvent.y < 0.0f ||
                    motionEvent.y > this.height
                ) {
                    isClick = false
                    setImageDrawable(
                        ResourcesCompat.getDrawable(
                            view.context.resources, imgOld, null
                        )
                    )
                }
            }
        }
        return@setOnTouchListener true
    }
}

fun Context.showToast(msg: String, isShowDurationLong: Boolean = false) {
    Toast.makeText(
        this,
        msg,
        if (isShowDurationLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
    ).show()
}

/**
 * requireContext throws IllegalStateException if the fragment is not attached.
 */
fun Fragment.showToast(msg: String, isShowDurationLong: Boolean = false) {
    this.requireContext().showToast(msg, isShowDurationLong)
}

/**
 * findNavController throws IllegalStateException unless the fragment is hosted in a
 * NavHostFragment; the Boolean result of navigateUp is ignored.
 */
fun Fragment.navigateUp(){
    findNavController().navigateUp()
}

/**
 * Looks up the device's default ringtone URI and wraps it in a Ringtone.
 */
fun Context.getRingTone(): Ringtone {
    val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
    return RingtoneManager.getRingtone(this, notification)
}


/**
 * Runs action straight away when remote config disables interstitials. Otherwise the ad is skipped
 * if one was recorded less than TIME_SHOW_INTER seconds ago; the * 1000 converts seconds to the
 * milliseconds of currentTimeMillis. A zero timestamp means nothing has been recorded, so the
 * first call always goes to the ad SDK. The timestamp is set in the first callback, after action
 * runs, and the second callback's value is stored in MyApplication.CHECK_INTER_SHOW.
 */
fun Activity.showInter(action: () -> Unit) {
    if (RemoteConfigUtil.isShowInter()) {
        if ((System.currentTimeMillis() - MaxUtils.lastTimeShowInter < Constant.TIME_SHOW_INTER * 1000) && MaxUtils.lastTimeShowInter != 0L) {
            action()
        } else {
            AdsSdk().showInterAds(
                this,
                {
                    action.invoke()
                    MaxUtils.lastTimeShowInter = System.currentTimeMillis()
                },
                {
                    MyApplication.CHECK_INTER_SHOW = it
                })
        }
    } else {
        action()
    }
}

/**
 * Only every third call goes through showInter. From 0, calls one and two raise the counter to 1
 * and 2 and run directly; call three sees 2, resets to 0 and shows the ad path.
 */
fun Activity.showInterTestLie(action: () -> Unit) {
    if (MaxUtils.countTestTrueOrLie >= 2) {
        MaxUtils.countTestTrueOrLie = 0
        this.showInter {
            action.invoke()
        }
    } else {
        MaxUtils.countTestTrueOrLie++
        action.invoke()
    }
}

/**
 * Same pattern with a threshold of 3, so every fourth call reaches showInter: counts 0, 1 and 2
 * increment, and 3 resets to 0.
 */
fun Activity.showInterWhenClickEijoy(action: () -> Unit) {
    if (MaxUtils.countClickEijoy >= 3) {
        MaxUtils.countClickEijoy = 0
        this.showInter {
            action.invoke()
        }
    } else {
        MaxUtils.countClickEijoy++
        action.invoke()
    }
}

/**
 * A drawableId of 0 clears the end drawable. The start, top and bottom drawables are always set to
 * null.
 */
fun EditText.setDrawableEnd(context: Context, drawableId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(
        null, null,
        if (drawableId != 0) ContextCompat.getDrawable(context, drawableId) else null,
        null
    )
}

/**
 * Read-then-write on the stored count; two overlapping calls could both read the same value.
 */
fun Context.setUpCountOpenApp() {
    val count = SharePreferenceUtils.getCountOpenApp(this)
    SharePreferenceUtils.setCountOpenApp(this, count + 1)
}

/**
 * onRate receives the Boolean that RateAppDialog reports; onClose is optional and skipped when
 * null.
 */
fun Fragment.showDialogRate(onRate: (Boolean) -> Unit, onClose: (() -> Unit)? = null) {
    val dialog = RateAppDialog(requireContext())
    dialog.show(null, {
        onRate.invoke(it)
    }, {
        onClose?.invoke()
    })
}

/**
 * Clears Constant.isShowRateApp before showing. Rating resets the count, turns the prompt off for
 * good and calls SettingUtil.rateApp; closing only resets the count, so the prompt can return once
 * the count reaches 2 again.
 */
fun Fragment.showDialogRating() {
    Constant.isShowRateApp = false
    showDialogRate({
        SharePreferenceUtils.setCountOpenApp(requireContext(), 0)
        SharePreferenceUtils.setIsShowDialogRating(requireContext(), false)
        SettingUtil.rateApp(requireContext())
    },
        {
            SharePreferenceUtils.setCountOpenApp(requireContext(), 0)
        }
    )
}

/**
 * The count is reset whenever it reaches 2, whether or not the dialog is allowed. Example: count 2
 * with rating disabled means no dialog and the count goes back to 0.
 */
fun Fragment.checkToShowRateApp() {
    if (SharePreferenceUtils.getCountOpenApp(requireContext()) >= 2) {
        if (SharePreferenceUtils.getIsShowDialogRating(requireContext())) {
            showDialogRating()
        }
        SharePreferenceUtils.setCountOpenApp(requireContext(), 0)
    }
}

/**
 * Forwards the event name unchanged to TrackingUtils.trackingEventScreen.
 */
fun trackingEvent(event: String) {
    TrackingUtils.trackingEventScreen(event)
}

// Shared debounce flag for clickSafe; re-enabled 400 ms after a click

private var isAvailableClick = true

fun isAvailableClick(): Boolean {
    return isAvailableClick
}

fun setAvailableClick(value: Boolean) {
    isAvailableClick = value
}


/**
 * Posts to the main looper, so the flag is restored on the UI thread 400 ms later; each call
 * creates a new Handler.
 */
fun handleAvailableClick() {
    Handler(Looper.getMainLooper()).postDelayed({
        isAvailableClick = true
    }, 400)
}

/**
 * The flag is global, so a click on any clickSafe view blocks every other clickSafe view for 400
 * ms. The re-enable is scheduled before action runs, so the flag still resets even if action
 * throws.
 */
fun View.clickSafe(action: () -> Unit) {
    this.setOnClickListener {
        if (isAvailableClick()) {
            setAvailableClick(false)
            handleAvailableClick()
            action()
        }
    }
}

/*
 * Hosts the navigation container, sets up banner and interstitial ads from remote config on
 * creation, and sends the hardware volume keys to the lie detector screen when it is the first
 * child of the nav host. It also owns the device vibrator, which fragments drive through
 * startVibrate, startVibrateClipper and cancelVibrate. The isVibrateClipper flag lets the
 * continuous clipper buzz stop in onPause and start again in onResume, while the startVibrate
 * pattern is not restarted.
 */
package com.lorveto.truthorlie.detector.ui.main

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.KeyEvent
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.ads.AdsSdk
import com.lorveto.truthorlie.detector.databinding.ActivityMainBinding
import com.lorveto.truthorlie.detector.ui.liedetector.LieDetectorFragment
import com.lorveto.truthorlie.detector.util.RemoteConfigUtil
import com.lorveto.truthorlie.detector.util.SharePreferenceUtils
import com.lorveto.truthorlie.detector.util.gone
import com.lorveto.truthorlie.detector.util.requestNotifyPermission
import com.lorveto.truthorlie.detector.util.setUpCountOpenApp
import com.lorveto.truthorlie.detector.util.show

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * True while the clipper vibration should run; set by startVibrateClipper and cleared only by
     * cancelVibrate, so a pause keeps it and onResume restarts the buzz.
     */
    private var isVibrateClipper = false

    /**
     * Resolved on first use; from API 31 the default vibrator comes through VibratorManager, on
     * earlier versions through the older vibrator service.
     */
    private val vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Remote config is initialized before the two ad flags below are read.
        RemoteConfigUtil.init()

        if (RemoteConfigUtil.isShowBannerAd()) {
            binding.layoutBanner.show()
            AdsSdk().initAndShowBanner(binding.adBanner)
        } else {
            binding.layoutBanner.gone()
        }

        if (RemoteConfigUtil.isShowInter()) {
            AdsSdk().initInterAds(this)
        }

        setUpCountOpenApp()

        // The permission is requested only on the first launch, because the flag is cleared right
        // after asking, whatever the user answers.
        if (SharePreferenceUtils.isFirstRequestNotification(this)) {
            requestNotifyPermission(this)
            SharePreferenceUtils.setFirstRequestNotification(this, false)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val fragment =
            supportFragmentManager.findFragmentById(R.id.containerFragment) as NavHostFragment?
        val currentFragment = fragment?.childFragmentManager?.fragments?.get(0)
        // Only the first child fragment is checked, so the volume keys act on the lie detector
        // only when it is that first child.
        val lieFragment = if (currentFragment is LieDetectorFragment) {
            currentFragment
        } else {
            null
        }
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // With no lie detector screen the elvis returns false and the system handles the
                // key, such as changing the volume; otherwise the key is consumed.
                lieFragment?.setResultClick(LieDetectorFragment.RESULT_UP) ?: return false
                true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                lieFragment?.setResultClick(LieDetectorFragment.RESULT_DOWN) ?: return false
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    fun startVibrate() {
        // With repeat index 0 the pattern loops: 500 ms at amplitude 0 (silent), then 30 ms at
        // full 255, giving a short tick every 530 ms until it is cancelled.
        val timings = longArrayOf(500, 30)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    timings,
                    /* amplitudes= */ intArrayOf(0, 255),
                    /* repeat= */ 0
                )
            )
        } else {
            // Before API 26 the array is read as alternating off and on durations, starting with
            // off, and repeats from index 0.
            vibrator.vibrate(timings, 0)
        }

    }

    fun cancelVibrate() {
        vibrator.cancel()
        // Clearing the flag stops onResume from restarting the clipper buzz.
        isVibrateClipper = false
    }

    override fun onResume() {
        super.onResume()
        if (isVibrateClipper) {
            startVibrateClipper()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any vibration while the screen is in the background; the clipper flag is kept so
        // onResume can start it again.
        vibrator.cancel()
    }

    fun startVibrateClipper() {
        isVibrateClipper = true
        // 0 ms silent, then 1,000,000 ms (about 16.7 minutes) at amplitude 175, looping from index
        // 0, so the buzz stays on until it is cancelled.
        val timings = longArrayOf(0, 1_000_000)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createWaveform(
                    timings,
                    /* amplitudes= */ intArrayOf(0, 175),
                    /* repeat= */ 0
                )
            )
        } else {
            vibrator.vibrate(timings, 0)
        }
    }

    fun hideBanner() {
        // Looks the banner container up by id rather than through the binding.
        findViewById<LinearLayout>(R.id.layout_banner).gone()
    }

    fun showBanner() {
        findViewById<LinearLayout>(R.id.layout_banner).show()
    }
}

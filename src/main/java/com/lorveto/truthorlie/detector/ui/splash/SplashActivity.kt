/*
 * Shows the splash layout for a six-second countdown, then opens MainActivity. When the timer ends
 * it asks the remote config whether to show an app-open ad. If so, MainActivity starts only once
 * the application's ad listener reports completion; otherwise it starts at once. The timer is the
 * only path to startMain, and onDestroy cancels it.
 */
package com.lorveto.truthorlie.detector.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.lorveto.truthorlie.detector.MyApplication
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.ads.OnShowAdCompleteListener
import com.lorveto.truthorlie.detector.ui.main.MainActivity
import com.lorveto.truthorlie.detector.util.RemoteConfigUtil

class SplashActivity : AppCompatActivity() {
    private var timeCountDown: Long = 0
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * In seconds: createTimer multiplies by 1000, so 6 gives a 6000 ms timer that ticks every
         * 1000 ms.
         */
        const val TIME_COUNT: Long = 6
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        createTimer(TIME_COUNT)
    }

    private fun createTimer(time: Long) {
        countDownTimer = object : CountDownTimer(
            time * 1000, 1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds the time left up to whole seconds: 5400 ms gives 5 + 1 = 6, and 400 ms
                // gives 0 + 1 = 1.
                timeCountDown = millisUntilFinished / 1000 + 1
            }

            override fun onFinish() {
                timeCountDown = 0
                val myApplication = application as? MyApplication
                // Without MyApplication no ad can be shown, so the splash still moves on to
                // MainActivity rather than staying on screen.
                if (myApplication == null) {
                    Log.e("ddd", "Failed to cast application to MyApplication.")
                    startMain()
                    return
                }

                if (RemoteConfigUtil.isShowOpenAd()) {
                    myApplication.showAdIfAvailable(
                        this@SplashActivity,
                        object : OnShowAdCompleteListener {
                            override fun onShowAdComplete() {
                                // MainActivity starts here only after the ad flow reports that it
                                // is done.
                                startMain()
                            }

                            override fun onClickContinue() {

                            }
                        })
                } else {
                    startMain()
                }

            }
        }.start()
    }

    /**
     * The timer goes with this splash, so one destroyed before it ends (rotated, say) starts no
     * MainActivity.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    internal fun startMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing takes the splash off the back stack, so Back from MainActivity does not return
        // to it.
        finish()
    }


    /**
     * Back is ignored, so the user cannot leave the splash before the timer hands off.
     */
    override fun onBackPressed() {}
}

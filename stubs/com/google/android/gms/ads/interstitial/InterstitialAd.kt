// Stand-in for Google Mobile Ads' interstitial: load never fills, so no InterstitialAd is ever made.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.reportNoFill

/**
 * Load ignores its arguments and always reports no fill, where Google Mobile Ads requests an ad.
 */
abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            reportNoFill(callback::onAdFailedToLoad)
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

// Stand-in for Google Mobile Ads' app open ad: load never fills, so no AppOpenAd is ever made.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.reportNoFill

/**
 * Load ignores its arguments and only posts a no-fill error, where Google Mobile Ads requests an
 * ad.
 */
abstract class AppOpenAd {
    abstract fun setFullScreenContentCallback(callback: FullScreenContentCallback?)

    abstract fun show(activity: Activity)

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        @JvmStatic
        fun load(
            context: Context, adUnitId: String, request: AdManagerAdRequest, orientation: Int,
            callback: AppOpenAdLoadCallback
        ) = reportNoFill(callback::onAdFailedToLoad)
    }
}

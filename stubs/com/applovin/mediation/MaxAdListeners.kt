// Stand-in for the AppLovin MAX SDK (com.applovin.mediation): the ad, error and listener types
// the app uses. The real SDK needs an account and ad servers; this one never fills an ad.
package com.applovin.mediation

import android.os.Handler
import android.os.Looper

interface MaxAd

interface MaxError {
    val code: Int
    val message: String
}

interface MaxAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayed(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
    fun onAdClicked(ad: MaxAd)
    fun onAdLoadFailed(adUnitId: String, error: MaxError)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
}

interface MaxAdViewAdListener : MaxAdListener {
    fun onAdExpanded(ad: MaxAd)
    fun onAdCollapsed(ad: MaxAd)
}

/** Every load ends here: no ad server answers, so the listener hears "no fill" on the main thread. */
internal fun reportNoFill(adUnitId: String, listener: MaxAdListener?) {
    Handler(Looper.getMainLooper()).post {
        listener?.onAdLoadFailed(adUnitId, object : MaxError {
            override val code = 204
            override val message = "No fill"
        })
    }
}

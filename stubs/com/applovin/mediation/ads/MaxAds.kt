// Stand-in for the AppLovin MAX SDK's ad formats (banner view, interstitial, app open). Loads never
// fill: each reports a failure through its listener, so the app goes on as without an ad.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.reportNoFill

class MaxAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var listener: MaxAdViewAdListener? = null

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun loadAd() = reportNoFill("banner", listener)
}

class MaxInterstitialAd(private val adUnitId: String, activity: Activity) {
    private var listener: MaxAdListener? = null

    /** Never true: no interstitial is ever loaded. */
    val isReady: Boolean
        get() = false

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun loadAd() = reportNoFill(adUnitId, listener)

    fun showAd() {}
}

class MaxAppOpenAd(private val adUnitId: String, context: Context) {
    private var listener: MaxAdListener? = null

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun loadAd() = reportNoFill(adUnitId, listener)
}

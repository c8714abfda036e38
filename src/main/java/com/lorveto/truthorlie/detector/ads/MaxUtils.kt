package com.lorveto.truthorlie.detector.ads

import android.app.Activity
import android.content.Context

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lorveto.truthorlie.detector.BuildConfig

/**
 * AppLovin MAX banner and interstitial, with an AdMob interstitial (two ad units) as the second
 * source. When no interstitial is ready, the caller goes on at once, as without an ad.
 */
object MaxUtils {
    /**
     * Epoch milliseconds when the last interstitial gate let its action run; 0 before the first.
     */
    var lastTimeShowInter: Long = 0
    var countTestTrueOrLie = 0
    var countClickEijoy = 0

    private var maxInterAd: MaxInterstitialAd? = null
    private var admobInterAd: InterstitialAd? = null
    /**
     * Set while a MAX interstitial is on screen; its listener runs it once the ad is gone.
     */
    private var onMaxInterClosed: (() -> Unit)? = null

    fun initialize(context: Context) {
        AppLovinSdk.getInstance(context).initializeSdk()
    }

    fun initAndShowBanner(adView: MaxAdView, onBannerShow: (() -> Unit)?) {
        adView.setListener(object : MaxAdViewAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                onBannerShow?.invoke()
            }

            override fun onAdDisplayed(ad: MaxAd) {}

            override fun onAdHidden(ad: MaxAd) {}

            override fun onAdClicked(ad: MaxAd) {}

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}

            override fun onAdExpanded(ad: MaxAd) {}

            override fun onAdCollapsed(ad: MaxAd) {}
        })
        adView.loadAd()
    }

    fun initInterAd(activity: Activity) {
        val interAd = MaxInterstitialAd(BuildConfig.MAX_INTER_AD_UNIT_ID, activity)
        interAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {}

            override fun onAdDisplayed(ad: MaxAd) {}

            override fun onAdHidden(ad: MaxAd) {
                closeMaxInter(interAd)
            }

            override fun onAdClicked(ad: MaxAd) {}

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                closeMaxInter(interAd)
            }
        })
        maxInterAd = interAd
        interAd.loadAd()
    }

    private fun closeMaxInter(interAd: MaxInterstitialAd) {
        onMaxInterClosed?.invoke()
        onMaxInterClosed = null
        // The next gate needs a fresh ad.
        interAd.loadAd()
    }

    /**
     * Loads an AdMob interstitial from the first ad unit, and from the second when that one fails.
     */
    fun initAdmobInter(activity: Activity) {
        loadAdmobInter(activity, BuildConfig.ADS_ADMOD_INTER_ID1) {
            loadAdmobInter(activity, BuildConfig.ADS_ADMOD_INTER_ID2) {}
        }
    }

    private fun loadAdmobInter(activity: Activity, adUnitId: String, onFailed: () -> Unit) {
        InterstitialAd.load(activity, adUnitId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    admobInterAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    admobInterAd = null
                    onFailed()
                }
            })
    }

    /**
     * Shows the MAX interstitial if ready, else the AdMob one if loaded; onInterShow hears true while
     * an ad covers the app and false once it is gone, then onClickCloseInter runs. With no ad
     * ready, onClickCloseInter runs at once.
     */
    fun showInterAds(activity: Activity, onClickCloseInter: () -> Unit, onInterShow: (Boolean) -> Unit) {
        val maxAd = maxInterAd
        val admobAd = admobInterAd
        val onClosed = {
            onInterShow(false)
            onClickCloseInter()
        }
        if (maxAd != null && maxAd.isReady) {
            onMaxInterClosed = onClosed
            onInterShow(true)
            maxAd.showAd()
        } else if (admobAd != null) {
            admobInterAd = null
            admobAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    onClosed()
                    initAdmobInter(activity)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    onClosed()
                    initAdmobInter(activity)
                }
            }
            onInterShow(true)
            admobAd.show(activity)
        } else {
            onClickCloseInter()
        }
    }
}

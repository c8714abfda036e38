/*
 * Wraps ad SDK setup and forwards banner and interstitial calls to MaxUtils. initialize must run
 * first: it starts Mobile Ads, registers the listed device IDs as test devices for every later
 * request, then initializes MaxUtils.
 */
package com.lorveto.truthorlie.detector.ads

import android.app.Activity
import android.content.Context

import com.applovin.mediation.ads.MaxAdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

class AdsSdk {
    private val TAG = "dddd"
    fun initialize(context: Context){
        MobileAds.initialize(context) { }
        val testDeviceIds =
            listOf("B3EEABB8EE11C2BE770B684D95219ECB", "E09F010489337B11AF57FE5F87B42238", "A57F2822EA738A475172B5A0C9D42961", "8D8E6C6EF8DF456F9A3E69745CDCEB8E")
        val configuration =
            RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
        MobileAds.setRequestConfiguration(configuration)
        MaxUtils.initialize(context)
    }

    fun initAndShowBanner(adView: MaxAdView, onBannerShow: (() -> Unit)? = null){
        MaxUtils.initAndShowBanner(adView, onBannerShow)
    }

    /**
     * Prepares both interstitial sources, the MAX one before the AdMob one.
     */
    fun initInterAds(activity: Activity){
        MaxUtils.initInterAd(activity)
        MaxUtils.initAdmobInter(activity)
    }

    /**
     * Pass-through; when the callbacks fire is decided in MaxUtils.
     */
    fun showInterAds(activity: Activity, onClickCloseInter: () -> Unit, onInterShow: (Boolean) -> Unit) {
        MaxUtils.showInterAds(activity, onClickCloseInter, onInterShow)
    }
}

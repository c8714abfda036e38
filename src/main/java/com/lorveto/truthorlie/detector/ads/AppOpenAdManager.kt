/*
 * Loads, caches and shows one app open ad at a time. loadAd requests from a first ad unit, and on
 * failure loadAd2 tries a second unit once. A loaded ad is stored with its load time and counts as
 * available for under four hours. showAdIfAvailable shows the cached ad, or else reports
 * completion at once and starts a load; after a dismissal or a failed show the ad is dropped and a
 * new load begins. isLoadingAd and isShowingAd prevent overlapping loads and repeated shows.
 */
package com.lorveto.truthorlie.detector.ads

import android.app.Activity
import android.content.Context
import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class AppOpenAdManager {

    private var appOpenAd: AppOpenAd? = null
    /**
     * True from a load request until its callback fires; both load methods check it to avoid
     * parallel requests.
     */
    private var isLoadingAd = false
    /**
     * Read by MyApplication; set only once the SDK reports the ad on screen, and cleared on
     * dismissal or show failure.
     */
    var isShowingAd = false
    /**
     * Epoch millis of the last successful load; it is 0 until then, which does no harm because
     * appOpenAd is also null.
     */
    private var loadTime: Long = 0

    private var maxAppOpenAd:MaxAppOpenAd? = null



    /**
     * Creates a MAX app open ad and starts its load; only a failed MAX load has an effect, falling
     * back to loadAd with the same context.
     */
    fun loadMaxAds(context: Context){
        maxAppOpenAd = MaxAppOpenAd("ca-app-pub-3940256099942544/3419835294", context)

        maxAppOpenAd?.setListener(object : MaxAdListener{
            override fun onAdLoaded(ad: MaxAd) {

            }

            override fun onAdDisplayed(ad: MaxAd) {

            }

            override fun onAdHidden(ad: MaxAd) {

            }

            override fun onAdClicked(ad: MaxAd) {

            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                loadAd(context)
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {

            }

        })
        maxAppOpenAd?.loadAd()
    }

    /**
     * Load an ad.
     *
     * @param context the context of the activity that loads the ad
     */
    fun loadAd(context: Context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable()) {
            return
        }


        isLoadingAd = true
        val request = AdManagerAdRequest.Builder().build()
        AppOpenAd.load(
            context, "YOUR_APP_OPEN_AD_UNIT_ID_1", request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time

                    Log.d("dddd", "onAdLoaded.")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Cleared before calling loadAd2, otherwise its guard would see a load in
                    // progress and return without requesting.
                    isLoadingAd = false
                    loadAd2(context)
                    Log.d("dddd", "onAdFailedToLoad: " + loadAdError.message)
                }
            })
    }

    /**
     * Same as loadAd but for the second ad unit; a failure here ends the chain with no further
     * retry.
     */
    fun loadAd2(context: Context){
        if (isLoadingAd || isAdAvailable()) {
            return
        }


        isLoadingAd = true
        val request = AdManagerAdRequest.Builder().build()
        AppOpenAd.load(
            context, "YOUR_APP_OPEN_AD_UNIT_ID_2", request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    loadTime = Date().time

                    Log.d("dddd", "onAdLoaded.")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false

                    Log.d("dddd", "onAdFailedToLoad: " + loadAdError.message)
                }
            })
    }

    /** Check if ad was loaded less than n hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // With numHours 4 the limit is 14,400,000 ms: an ad loaded 3h59m ago passes, while one
        // loaded exactly 4h ago fails because the comparison is strict.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /**
     * Show the ad if one isn't already showing.
     *
     *
     *
     * @param activity the activity that shows the app open ad
     */
    fun showAdIfAvailable(activity: Activity) {
        // Delegates with a listener whose callbacks do nothing, for callers that need no
        // completion signal, such as the foreground path in MyApplication.
        showAdIfAvailable(
            activity,
            object :
                OnShowAdCompleteListener {
                override fun onShowAdComplete() {
                }

                override fun onClickContinue() {
                }
            }
        )
    }

    /**
     * Show the ad if one isn't already showing.
     *
     *
     */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener
    ) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.d("dddd", "The app open ad is already showing.")
            return
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            Log.d("dddd", "The app open ad is not ready yet.")
            // The listener is told at once so the caller can continue without waiting for the
            // load.
            onShowAdCompleteListener.onShowAdComplete()
            loadAd(activity)
            return
        }

        Log.d("dddd", "Will show ad.")
        // The callback is set before show so that no event from this showing is missed.
        appOpenAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // An app open ad is shown once, so it is dropped and a fresh load starts; both
                // listener methods run, completion first.
                appOpenAd = null
                isShowingAd = false
                Log.d("dddd", "onAdDismissedFullScreenContent.")
                onShowAdCompleteListener.onShowAdComplete()
                onShowAdCompleteListener.onClickContinue()
                loadAd(activity)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // A failed show is handled like a dismissal, so the caller still gets both
                // callbacks and a new load begins.
                appOpenAd = null
                isShowingAd = false
                Log.d(
                    "dddd", "onAdFailedToShowFullScreenContent: "
                            + adError.message
                )
                onShowAdCompleteListener.onShowAdComplete()
                onShowAdCompleteListener.onClickContinue()
                loadAd(activity)
            }

            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
                Log.d("dddd", "onAdShowedFullScreenContent.")
            }
        })
        appOpenAd?.show(activity)


    }
}

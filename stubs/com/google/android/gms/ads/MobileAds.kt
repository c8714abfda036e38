// Stand-in for Google Mobile Ads (com.google.android.gms.ads): start-up, request settings, ad
// requests, errors and the full-screen callback. No ad server is reached and no ad ever fills.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    var requestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post { listener.onInitializationComplete(object : InitializationStatus {}) }
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}

open class AdRequest internal constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

/** Every load ends here: the callback hears "no fill" on the main thread, as with no ad to serve. */
internal fun reportNoFill(onFailed: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post {
        onFailed(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
    }
}

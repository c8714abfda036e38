package com.lorveto.truthorlie.detector.util

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

/**
 * The ad flags are remote settings. Until the server gives other values, each is the default that
 * ships with the app: every kind of ad on.
 */
object RemoteConfigUtil {
    private const val SHOW_OPEN_AD = "show_open_ad"
    private const val SHOW_BANNER_AD = "show_banner_ad"
    private const val SHOW_INTER = "show_inter"

    fun init() {
        Firebase.remoteConfig.setDefaultsAsync(
            mapOf(SHOW_OPEN_AD to true, SHOW_BANNER_AD to true, SHOW_INTER to true)
        )
    }

    fun isShowOpenAd() = Firebase.remoteConfig.getBoolean(SHOW_OPEN_AD)

    fun isShowBannerAd() = Firebase.remoteConfig.getBoolean(SHOW_BANNER_AD)

    fun isShowInter() = Firebase.remoteConfig.getBoolean(SHOW_INTER)
}

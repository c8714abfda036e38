// Stand-in for the AppLovin SDK entry point: initialising it only records that it was asked to.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    var isInitialized = false
        private set

    fun initializeSdk() {
        isInitialized = true
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}

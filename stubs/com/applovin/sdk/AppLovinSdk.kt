// Stand-in for the AppLovin SDK entry point: there is no ad server to start, so initialising does
// nothing and every later ad load reports no fill.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {
    fun initializeSdk() {}

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context): AppLovinSdk = instance
    }
}

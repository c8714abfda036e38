/*
 * Logs an analytics event named by the given string and sends that string as its content type. Any
 * exception is printed and swallowed.
 */
package com.lorveto.truthorlie.detector.util

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class TrackingUtils {
    companion object {
        private lateinit var mFirebaseAnalytics: FirebaseAnalytics
        fun trackingEventScreen(eventLog: String) {
            try {
                // The instance is fetched on every call, so the lateinit field is set before
                // logEvent uses it.
                mFirebaseAnalytics = Firebase.analytics
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventLog)
                mFirebaseAnalytics.logEvent(eventLog, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
}

// Stand-in for Firebase Analytics: no analytics server here, so each logged event is kept, in
// order, in loggedEvents, where a test can read it.
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics internal constructor() {
    val loggedEvents = mutableListOf<Pair<String, Bundle?>>()

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents += name to params
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}

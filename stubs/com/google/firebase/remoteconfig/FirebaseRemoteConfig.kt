// Stand-in for Firebase Remote Config: no config server here, so nothing is fetched and each value
// is the default the app gives, unless fetchedValues holds one (none does in the app itself).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig internal constructor() {
    private val defaults = mutableMapOf<String, Any>()

    /** Values a fetch from the server would activate; they win over the defaults. */
    val fetchedValues = mutableMapOf<String, Any>()

    fun setDefaultsAsync(defaults: Map<String, Any>) {
        this.defaults.clear()
        this.defaults.putAll(defaults)
    }

    fun getBoolean(key: String): Boolean = (fetchedValues[key] ?: defaults[key]) as? Boolean ?: false

    companion object {
        internal val instance = FirebaseRemoteConfig()
    }
}

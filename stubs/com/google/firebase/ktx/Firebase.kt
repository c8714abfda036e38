// Stand-in for Firebase's Kotlin entry point, on which the analytics and remote config stand-ins hang.
package com.google.firebase.ktx

object Firebase

package com.lorveto.truthorlie.detector.ads

/**
 * Told by AppOpenAdManager when the app open ad step is over: at once when no ad is ready, or after
 * the ad closes or fails to show, when onClickContinue follows onShowAdComplete.
 */
interface OnShowAdCompleteListener {
    fun onShowAdComplete()

    fun onClickContinue()
}

/*
 * Holds the values the app shares. These are string keys for extras, preferences and
 * notifications, tab ids 1 to 7 for DataUtil's tab list, timing numbers, and one mutable flag.
 */
package com.lorveto.truthorlie.detector.util

object Constant {
    const val TAB_COUNT = "tab_count"
    const val PHONE_CALL = "phone_call"
    const val NAME_CALL = "name_call"
    const val IS_SELECT_IMAGE = "is_select_image"
    const val IMG_CALL = "img_call"
    const val NOTI_1 = "NOTI_1"
    const val NOTI_2 = "NOTI_2"

    const val NOTI_DATA = "data"
    const val CHANNEL_NOTIFY_ID = "notify_lie_detector"

    const val AM9 = "9AM"
    const val PM2 = "2PM"
    const val PM7 = "7PM"

    /**
     * Tab ids; each is used by exactly one entry in DataUtil.listTabEijoy.
     */
    const val EIJOY_TAB_HAIR = 1
    const val EIJOY_TAB_PIANO = 2
    const val EIJOY_TAB_WHIP = 3
    const val EIJOY_TAB_SOUND_PRANK = 4
    const val EIJOY_TAB_FUNNY_SOUND = 5
    const val EIJOY_TAB_BROKEN = 6
    const val EIJOY_TAB_CALL = 7

    const val SHOW_TUTORIAL_HAIR = "show_tutorial_hair"
    const val SHOW_TUTORIAL_LIE = "show_tutorial_lie"

    const val TIME_COUNT_DOWN = 6L
    const val TIME_SHOW_INTER = 20L
    const val DIEM_CAO = "diem_cao"
    
    /**
     * A var, not a const, so it is process-wide mutable state that goes back to true whenever the
     * process starts again.
     */
    var isShowRateApp: Boolean = true

    const val PLAY_SOUND_CLICK = "play_sound_click"
}

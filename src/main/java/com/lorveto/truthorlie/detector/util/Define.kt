/*
 * Names click events as string constants whose values match their own constant names, so every
 * caller uses one spelling for each event.
 */
package com.lorveto.truthorlie.detector.util

object Define {

    const val CLICK_HOI_CHAM = "CLICK_HOI_CHAM"
    const val CLICK_ITEM_1 = "CLICK_ITEM_1"
    const val CLICK_ITEM_2 = "CLICK_ITEM_2"
    const val CLICK_ITEM_3 = "CLICK_ITEM_3"
    const val CLICK_ITEM_4 = "CLICK_ITEM_4"
    const val CLICK_ITEM_5 = "CLICK_ITEM_5"
    const val CLICK_ITEM_6 = "CLICK_ITEM_6"
    const val CLICK_ITEM_7 = "CLICK_ITEM_7"
    const val CLICK_START = "CLICK_START"
    const val CLICK_SETTING = "CLICK_SETTING"
    const val CLICK_ALL_IN_ONE = "CLICK_ALL_IN_ONE"

    const val CLICK_BACK_EIJY_TO_HOME = "CLICK_BACK_EIJY_TO_HOME"

}

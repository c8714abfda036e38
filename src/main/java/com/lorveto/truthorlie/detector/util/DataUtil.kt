/*
 * Builds the fixed list of seven tabs, each pairing a Constant tab id with an icon drawable and a
 * title string resource.
 */
package com.lorveto.truthorlie.detector.util

import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.ui.eijoy.EijoyModel

object DataUtil {
    /**
     * Read-only and built once, when DataUtil is first used; entries are in id order 1 to 7, and a
     * new tab takes a new id in Constant.
     */
    val listTabEijoy = listOf(
        EijoyModel(Constant.EIJOY_TAB_HAIR, R.drawable.ic_main_hair, R.string.hair_clipper),
        EijoyModel(Constant.EIJOY_TAB_PIANO, R.drawable.ic_main_fart, R.string.fart_piano),
        EijoyModel(Constant.EIJOY_TAB_WHIP, R.drawable.ic_main_whip, R.string.whip),
        EijoyModel(Constant.EIJOY_TAB_SOUND_PRANK, R.drawable.ic_main_sound, R.string.sound_prank),
        EijoyModel(Constant.EIJOY_TAB_FUNNY_SOUND, R.drawable.ic_main_funny, R.string.funny_sounds),
        EijoyModel(Constant.EIJOY_TAB_BROKEN, R.drawable.ic_main_broken, R.string.broken_screen),
        EijoyModel(Constant.EIJOY_TAB_CALL, R.drawable.ic_main_fake, R.string.fake_call)
    )


}

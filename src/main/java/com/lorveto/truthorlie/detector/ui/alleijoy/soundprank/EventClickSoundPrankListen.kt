/*
 * Declares the callback a sound row uses to report a selection click.
 */
package com.lorveto.truthorlie.detector.ui.alleijoy.soundprank

interface EventClickSoundPrankListen {
    fun clickSoundPrank(pos:Int)
}

/*
 * Mutable holder of an image value, a sound string and a chosen flag.
 */
package com.lorveto.truthorlie.detector.ui.alleijoy.soundprank

class SoundPrankModel(
    var img: Int,
    var sound: String,
    var choose: Boolean
)

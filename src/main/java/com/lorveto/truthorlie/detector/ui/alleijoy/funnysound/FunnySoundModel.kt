package com.lorveto.truthorlie.detector.ui.alleijoy.funnysound

/**
 * img and img1 are drawable ids, name a string id, sound a file name.
 */
class FunnySoundModel(var img: Int, var img1: Int, var name: Int, var sound: String) {
}

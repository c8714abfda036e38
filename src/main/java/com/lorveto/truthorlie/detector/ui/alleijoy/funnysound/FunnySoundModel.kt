package com.lorveto.truthorlie.detector.ui.alleijoy.funnysound

/**
 * img and imgPress are drawable ids, name a string id, sound a file name.
 */
class FunnySoundModel(var img: Int, var imgPress: Int, var name: Int, var sound: String) {
}

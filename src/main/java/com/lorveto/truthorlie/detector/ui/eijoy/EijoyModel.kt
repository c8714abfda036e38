package com.lorveto.truthorlie.detector.ui.eijoy

/**
 * id is one of Constant.EIJOY_TAB_*, img a drawable id, name a string id.
 */
class EijoyModel(var id: Int, var img: Int, var name: Int)

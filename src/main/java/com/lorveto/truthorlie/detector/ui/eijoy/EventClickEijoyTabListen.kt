/*
 * Declares the single callback that EijoyFragment implements to receive the id of the tapped tab.
 */
package com.lorveto.truthorlie.detector.ui.eijoy

interface EventClickEijoyTabListen {
    fun clickEijoyTab(idTab: Int)
}

/*
 * View helpers: the visibility setters write only when the value changes, and removeSelf detaches
 * the view from its ViewGroup parent, doing nothing if the view is null or has no such parent.
 */
package com.lorveto.truthorlie.detector.ads

import android.view.View
import android.view.ViewGroup

fun View.goneView(){
    if(this.visibility != View.GONE)
        this.visibility = View.GONE
}

fun View.hideView(){
    if(this.visibility != View.INVISIBLE)
        this.visibility = View.INVISIBLE
}

fun View.showView(){
    if(this.visibility != View.VISIBLE)
        this.visibility = View.VISIBLE
}

fun View?.removeSelf() {
    val parent = this?.parent as? ViewGroup ?: return
    parent.removeView(this)
}

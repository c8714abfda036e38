/*
 * Calls disableView on the clicked view, then runs the wrapped handler with it.
 */
package com.lorveto.truthorlie.detector.util

import android.view.View

class SafeClickListener(
    val onSafeClickListener: (view: View) -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        v.disableView()
        onSafeClickListener(v)
    }
}

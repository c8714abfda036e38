/*
 * Wraps an AlertDialog built on a custom rating layout. The binding and the dialog are lazy, but
 * the init block touches the dialog, so both are built when the object is constructed. Each call
 * to show wires the like, dislike and close buttons again, sets whether the dialog can be
 * cancelled, and shows it unless it is already visible.
 */
package com.lorveto.truthorlie.detector.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.lorveto.truthorlie.detector.R
import com.lorveto.truthorlie.detector.databinding.DialogAlertRateAppBinding

class RateAppDialog(val context: Context) {
    private val binding: DialogAlertRateAppBinding by lazy {
        DialogAlertRateAppBinding.inflate(LayoutInflater.from(context))
    }

    private val dialog by lazy {
        AlertDialog.Builder(context, R.style.dialog_transparent_width).setView(binding.root).create()
    }

    init {
        // The title feature must be requested before the dialog's content is installed, which
        // happens on the first show.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE) //hidden title
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    fun hide() {
        dialog.dismiss()
    }

    fun show(
        cancelAble: Boolean? = true,
        onClickSubmit: ((rate: Boolean) -> Unit)? = null,
        onClickClose: (() -> Unit)? = null
    ) {

        binding.btnLike.setOnClickListener {
            onClickSubmit?.invoke(true)
            dialog.dismiss()
        }

        binding.btnDislike.setOnClickListener {
            onClickClose?.invoke()
            dialog.dismiss()
        }

        binding.btnClose.setOnClickListener {
            onClickClose?.invoke()
            dialog.dismiss()
        }

        // This replaces the close listener set above, so tapping close only dismisses the dialog
        // and never invokes onClickClose.
        binding.btnClose.setOnClickListener { dialog.dismiss() }
        // Passing null makes the dialog non-cancellable, while the default of true allows back
        // press and outside taps to dismiss it.
        dialog.setCancelable(cancelAble ?: false)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}

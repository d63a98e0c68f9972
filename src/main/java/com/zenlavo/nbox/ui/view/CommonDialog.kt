package com.zenlavo.nbox.ui.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

/**
 * The app's dialog for a given layout: full width, placed at gravity (centre or bottom). Its views
 * can be looked up right after construction; show() displays it; every close reports onDismiss.
 */
class CommonDialog(
    layoutRes: Int,
    context: Context,
    gravity: Int = Gravity.CENTER,
    listener: DismissListener? = null
) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(layoutRes)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(gravity)
        setOnDismissListener { listener?.onDismiss() }
    }

    fun getView(id: Int): View? = findViewById(id)

    fun findView(id: Int): View? = findViewById(id)

    /** A forced update: neither the back key nor a touch outside closes the dialog. */
    fun setMustUpdate() {
        setCancelable(false)
    }

    fun interface DismissListener {
        fun onDismiss()
    }
}

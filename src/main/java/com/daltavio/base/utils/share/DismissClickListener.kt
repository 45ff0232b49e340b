/*
 * Click listener that dismisses the dialog it was given, whichever view is clicked.
 */
package com.daltavio.base.utils.share

import android.app.Dialog
import android.view.View

internal class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}

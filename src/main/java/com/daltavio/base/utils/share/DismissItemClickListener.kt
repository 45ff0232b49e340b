/*
 * Item listener that dismisses its dialog whenever any item index is reported, ignoring the
 * position itself.
 */
package com.daltavio.base.utils.share

import android.app.Dialog

import com.daltavio.base.utils.Interface.ItemOnClickListener

internal class DismissItemClickListener(private val dialog: Dialog) : ItemOnClickListener {


    override fun onIndexChanged(position: Int) {
        dialog.dismiss()
    }

}

/*
 * Supplies the receive step for the member privilege cards: a tap on a card in state "4" reaches
 * showReceive, which opens the receive dialog on its account page for that task.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.daltavio.base.entity.appMarket.CommTaskEntity
import com.daltavio.base.ui.fragement.PrivilegeReceiveDialogFragment

/** The PLUS members' free monthly privileges: received through the member receive dialog. */
class PlusYesMFFLItemAdapter(context: Context?, fm: FragmentManager) : PlusYesMfflBaseItemAdapter(context, fm) {

    override fun showReceive(task: CommTaskEntity) {
        val dialog = PrivilegeReceiveDialogFragment()
        // Only a sendType of exactly "QQ" sends "QQ"; any other value, including null, sends
        // "phoneNO".
        dialog.setSendNo(if ("QQ" == task.sendType) "QQ" else "phoneNO")
        dialog.setPageType(PrivilegeReceiveDialogFragment.PAGE_TYPE_ACCOUNT)
        dialog.setTaskEntity(task)
        dialog.show(fm, "privilegeReceive")
    }
}

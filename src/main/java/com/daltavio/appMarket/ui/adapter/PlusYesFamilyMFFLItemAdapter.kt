/*
 * Family variant of the free monthly privilege rows: it changes only how a task is received, by
 * opening the family receive dialog on its account page.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.daltavio.appMarket.ui.fragment.FamilyPrivilegeReceiveDialogFragment
import com.daltavio.base.entity.appMarket.CommTaskEntity

/** The family members' free monthly privileges: received through the family receive dialog. */
class PlusYesFamilyMFFLItemAdapter(context: Context?, fm: FragmentManager) : PlusYesMfflBaseItemAdapter(context, fm) {

    override fun showReceive(task: CommTaskEntity) {
        val dialog = FamilyPrivilegeReceiveDialogFragment()
        // Only a sendType of exactly "QQ" selects QQ; any other value, null included, falls back
        // to phoneNO.
        dialog.setSendNo(if ("QQ" == task.sendType) "QQ" else "phoneNO")
        dialog.setPageType(FamilyPrivilegeReceiveDialogFragment.PAGE_TYPE_ACCOUNT)
        dialog.setTaskEntity(task)
        dialog.show(fm, "familyPrivilegeReceive")
    }
}

/*
 * Posts a new EmptyToken on the default EventBus for every click; as an object, one instance
 * serves every view.
 */
package com.daltavio.appMarket.ui.fragment

import android.view.View
import com.daltavio.appMarket.holder.EmptyToken
import org.greenrobot.eventbus.EventBus

internal object EventPostClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        EventBus.getDefault().post(EmptyToken())
    }
}

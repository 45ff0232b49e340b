/*
 * Shows the activity_shopping_hongbao layout. Its only behavior is a toolbar back button that
 * finishes the activity, and initViews and loadData do nothing.
 */
package com.daltavio.appMarket.ui.activity

import android.os.Bundle
import com.daltavio.appMarket.R
import com.daltavio.appMarket.iview.EmptyCallback
import com.daltavio.appMarket.presenter.EmptyPresenter
import com.daltavio.base.BaseActivity
import kotlinx.android.synthetic.main.activity_shopping_hongbao.*

class ShoppingGetHongBaoActivity : BaseActivity<Any, EmptyPresenter>(), EmptyCallback {

    override fun createPresenter(): EmptyPresenter = EmptyPresenter()


    override fun initViews() {

    }

    override fun initListeners() {
        toolbar_back_layout.setOnClickListener {
            finish()
        }
    }

    override fun loadData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set after super.onCreate, so none of its views exist while the base
        // onCreate runs.
        setContentView(R.layout.activity_shopping_hongbao)
    }

}

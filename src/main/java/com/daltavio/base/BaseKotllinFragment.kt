package com.daltavio.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base fragment for the Kotlin pages: the presenter is created and attached in onCreate (after
 * initVariables), the layout of createViewLayoutId is inflated in onCreateView, and initViews and
 * loadData run in onViewCreated, once the synthetic view accessors can find the views. The
 * presenter is detached in onDestroy.
 */
abstract class BaseKotllinFragment<V, P : BasePresenter<V>> : Fragment() {

    protected var mPresenter: P? = null
    protected var mActivity: FragmentActivity? = null

    var fragmentTag: String? = null

    /**
     * Asked by the main screen when back is pressed while this page shows: true means the page
     * handled it, false lets the screen handle it.
     */
    open val isLazyLoadEnabled: Boolean
        get() = false

    /**
     * Called by the main screen with the sub tab named in its intent.
     */
    open fun onTagChanged(tag: String?) {}

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        mActivity = activity as FragmentActivity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVariables()
        mPresenter = createPresenter()
        // The fragment itself must implement V; this unchecked cast does not verify it.
        @Suppress("UNCHECKED_CAST")
        mPresenter?.attachView(this as V)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(createViewLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
    }

    protected abstract fun createPresenter(): P?

    protected abstract fun createViewLayoutId(): Int

    protected abstract fun initVariables()

    protected abstract fun initViews(view: View)

    protected abstract fun loadData()

    /**
     * 通过class打开activity
     */
    @JvmOverloads
    fun openActivity(pClass: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(mActivity, pClass).apply {
            bundle?.let { putExtras(it) }
        }
        startActivity(intent)
    }
}

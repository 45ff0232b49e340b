/*
 * Base fragment that connects a presenter to the fragment lifecycle and calls subclass hooks in a
 * fixed order. onCreate builds the presenter and attaches this fragment as its view, and onDestroy
 * detaches it. onCreateView inflates getLayoutId() and calls initViews, then onViewCreated calls
 * bindViews and loadData. findCachedView remembers view lookups by id until onDestroyView clears
 * them.
 */
package com.daltavio.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

abstract class BaseFragment2<V, T : BasePresenter<V>> : Fragment() {

    /**
     * Set in onCreate from createPresenter and may stay null, so both uses go through safe calls.
     */
    protected var mPresenter: T? = null
    protected var mActivity: FragmentActivity? = null

    /**
     * Becomes true only after initViews returns; while it is false, setupView skips binding and
     * loading.
     */
    private var viewCreated: Boolean = false

    var fragmentTag: String? = null

    /**
     * Created on the first findCachedView call; ids that were not found are stored as null and
     * looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    open fun onTagChanged(tag: String?) {}


    fun openSettings() {
        startActivity(Intent(Settings.ACTION_SETTINGS))
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Kept as the Context for intents built in openActivity.
        mActivity = activity as FragmentActivity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = createPresenter()
        // The cast to V is not checked at runtime, so the subclass must implement V itself.
        mPresenter?.attachView(this as V)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        // initViews runs before the inflated view becomes the fragment's view, so findCachedView
        // returns null inside it.
        initViews()
        viewCreated = true
        return view
    }


    /**
     * 子类必须重写此方法初始化组件
     */
    protected abstract fun initViews()

    /**
     * 子类必须重写此方法绑定组件
     */
    protected abstract fun bindViews(view: View)


    protected abstract fun getLayoutId(): Int

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released here, after onDestroyView has already run.
        mPresenter?.detachView()
    }

    /**
     * 是否启用懒加载
     */
    open fun isLazyLoadEnabled(): Boolean {
        return false
    }

    /**
     * Returns null when the fragment has no view; on a miss it searches the root view and stores
     * the result under resId.
     */
    open fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache?.get(resId)
        if (cachedView == null) {
            val view = view ?: return null
            cachedView = view.findViewById(resId)
            viewCache!![resId] = cachedView
        }
        return cachedView
    }

    private fun setupView(view: View) {
        if (!viewCreated) {
            return
        }
        bindViews(view)
        loadData()
    }


    protected abstract fun loadData();



    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache makes a recreated layout get searched again instead of returning
        // views from the destroyed one.
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    protected abstract fun createPresenter(): T?

    /**
     * 通过class打开activity
     *
     * @param pClass activity class
     * @param bundle 携带参数
     */
    @JvmOverloads
    fun openActivity(pClass: Class<*>, bundle: Bundle? = null) {
        // Extras are added only when a bundle is given; with the default null, the intent carries
        // none.
        val intent = Intent(mActivity, pClass).apply {
            bundle?.let { putExtras(it) }
        }
        startActivity(intent)
    }
}

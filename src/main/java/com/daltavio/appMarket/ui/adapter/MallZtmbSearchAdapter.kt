/*
 * Shows a search bar row in a vlayout-based list and turns what is typed into a launch of
 * SearchActivity. onBindViewHolder wires the edit field. It takes the hint from the nav entity's
 * tips and shows or hides the soft keyboard as focus changes. On the keyboard's search or next
 * action, or a tap on the search label, it starts SearchActivity with the trimmed text and the
 * platform as extras. The shared textWatcher, attached when the row enters the window, copies each
 * edit into searchKey, while setSearchKey also pushes a key set from outside back into the field
 * through the most recently bound holder.
 */
package com.daltavio.appMarket.ui.adapter

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.LayoutHelper
import com.daltavio.appMarket.R
import com.daltavio.appMarket.ui.activity.SearchActivity
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.ui.adapter.SubAdapter
import com.daltavio.base.ui.widget.ClearEditText
import com.daltavio.base.utils.ViewClickUtils
import com.zhy.autolayout.utils.AutoUtils

/**
 * Description :专题模板
 */

class MallZtmbSearchAdapter(
    context: Context?, platform: String?
    , helper: LayoutHelper?, count: Int
) : SubAdapter(context, helper, count) {

    /* 上下文和商城平台 */
    private var context: Context? = null
    private var platform: String? = null
    private var navDataEntity: NavChildsEntity? = null
    /**
     * Last holder passed to onBindViewHolder; setSearchKey writes into its edit field and leaves
     * the view untouched while no row has been bound.
     */
    private var itemViewHolder: ItemViewHolder? = null

    /* 输入法管理 */
    private var inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /* 搜索关键字 */
    private var searchKey: String? = null

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Every edit flows into setSearchKey, which returns early when the text matches the stored
        // key, so the setText done there does not loop back through this watcher.
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                setSearchKey(it.toString())
            }
        }

    }

    init {
        this.context = context
        this.platform = platform
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.layout_mall_ztmb_search, parent, false
        );
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val itemVH= holder as ItemViewHolder
        // Kept so setSearchKey can reach this row's edit field later.
        this.itemViewHolder = itemVH

        itemVH.searchEditText.requestFocus()

        // The hint is replaced only when tips is non-empty; otherwise the layout's own hint stays.
        navDataEntity?.let {
            if (!it.tips.isNullOrEmpty()) {
                itemVH.searchEditText.hint = it.tips
            }
        }


        itemVH.searchEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    inputMethodManager.showSoftInput(itemVH.searchEditText, 0)
                } else {
                    inputMethodManager.hideSoftInputFromWindow(holder?.searchEditText?.windowToken, 0)
                }
            }

        }

        itemVH.searchEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Both the search and next actions submit, and text that is blank after trimming
                // starts nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT) {
                    if ((holder?.searchEditText?.text?.toString()?.trim()?.length ?: 0) > 0) {
                        if (holder?.searchEditText?.text.toString().trim().length > 0) {
                            inputMethodManager.hideSoftInputFromWindow(holder?.searchEditText?.windowToken, 0)

                            val intent = Intent(getContext(), SearchActivity::class.java)
                            intent.putExtra("searchKey",
                                holder?.searchEditText?.text.toString().trim())
                            intent.putExtra("platform", getPlatform())
                            getContext()?.startActivity(intent)
                        } else {
                            Toast.makeText(getContext(), "请输入搜索关键字", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the launch.
                return false
            }

        })

        // Tapping the search label submits like the keyboard action, but keeps the keyboard open
        // and shows a toast when the trimmed text is empty.
        ViewClickUtils.setOnClick(itemVH.searchTextView) {

            if (holder?.searchEditText?.text.toString().trim().length > 0) {

                val intent = Intent(getContext(), SearchActivity::class.java)
                intent.putExtra("searchKey", holder?.searchEditText?.text.toString().trim())
                intent.putExtra("platform", getPlatform())
                getContext()?.startActivity(intent)
            } else {
                Toast.makeText(getContext(), "请输入搜索关键字", Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        var vh = holder as ItemViewHolder
        // Removing first keeps the watcher from being added twice when the same row is detached
        // and attached again.
        vh.searchEditText.removeTextChangedListener(textWatcher)
        vh.searchEditText.addTextChangedListener(textWatcher)
        vh.searchEditText.requestFocus()
        if (vh.searchEditText.text != null){
            // Moves the cursor to the end of any existing text.
            vh.searchEditText.setSelection(vh.searchEditText.text!!.length)
        }

    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /* 搜索文本框 */
        val searchTextView: TextView = itemView.findViewById(R.id.tvSearch)
        /* 搜索输入框 */
        val searchEditText: ClearEditText = itemView.findViewById(R.id.etSearch)

        init {
            AutoUtils.autoSize(itemView)

        }
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    fun getContext() = context


    fun getPlatform(): String? {
        return platform
    }

    fun setPlatform(platform: String?) {
        this.platform = platform
    }

    fun setNavDataEntity(navDataEntity: NavChildsEntity?) {
        this.navDataEntity = navDataEntity
        // Rebinds the rows so a new tips value reaches the hint.
        notifyDataSetChanged()
    }

    fun getTextWatcher() = textWatcher

    fun getSearchKey() = searchKey

    fun setSearchKey(searchKey: String?) {
        // Null and unchanged keys are ignored. Example: with searchKey "ab", setSearchKey("abc")
        // stores it, calls setText only if the field does not already show "abc", and puts the
        // cursor at index 3.
        if (searchKey != null && searchKey != this.searchKey) {
            this.searchKey = searchKey
            val text = this.itemViewHolder?.searchEditText?.text?.toString()
            if (text != searchKey) {
                this.itemViewHolder?.searchEditText?.setText(searchKey)
                this.itemViewHolder?.searchEditText?.setSelection(searchKey.length)
            }
        }
    }

    fun getInputMethodManager() = inputMethodManager

    fun setInputMethodManager(inputMethodManager: InputMethodManager) {
        this.inputMethodManager = inputMethodManager
    }
}

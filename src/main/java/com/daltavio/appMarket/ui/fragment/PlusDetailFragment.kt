/*
 * Shows a detail page for one NavChildsEntity, with a description, a title, an image loaded with
 * Glide and a summary. newInstance puts the entity in the arguments and onCreate reads it back.
 * onCreateView inflates the layout once and keeps it in rootView, and onViewCreated then fills the
 * views. A view is shown only when its field is non-empty. An empty title or description becomes
 * INVISIBLE and keeps its space, while a missing image is GONE.
 */
package com.daltavio.appMarket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.daltavio.appMarket.R
import com.daltavio.base.entity.base.NavChildsEntity
import com.daltavio.base.utils.ApiUrls

class PlusDetailFragment : Fragment() {

    /**
     * Inflated once and reused, so after onDestroyView, onCreateView returns the same view instead
     * of inflating a new one.
     */
    private var rootView: View? = null
    private var data: NavChildsEntity? = null

    companion object {
        fun  newInstance(data: NavChildsEntity): PlusDetailFragment {
            val fragment = PlusDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable("navChildsEntity", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, data stays null and onViewCreated fills nothing.
        arguments?.let {
            data = it.getSerializable("navChildsEntity") as NavChildsEntity?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_plus_detail, container, false)
        }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data?.let {

            if (data?.miaoshu.isNullOrEmpty()) {
                rootView!!.findViewById<TextView>(R.id.tvMiaoshu).visibility = View.INVISIBLE
            } else {
                rootView!!.findViewById<TextView>(R.id.tvMiaoshu).visibility = View.VISIBLE
                rootView!!.findViewById<TextView>(R.id.tvMiaoshu).text = data?.miaoshu
            }
            if (data?.ttitle.isNullOrEmpty()) {
                rootView!!.findViewById<TextView>(R.id.tvTitle).visibility = View.INVISIBLE
            } else {
                rootView!!.findViewById<TextView>(R.id.tvTitle).visibility = View.VISIBLE
                rootView!!.findViewById<TextView>(R.id.tvTitle).text = data?.ttitle
            }

            if (!data?.tag.isNullOrEmpty()) {
                rootView!!.findViewById<ImageView>(R.id.iv_ad).visibility = View.VISIBLE
                // The tag goes through ApiUrls.toXFolderUrl and the result is loaded into iv_ad.
                // Glide.with(activity) ties the request to the activity's lifecycle rather than
                // this fragment's.
                Glide.with(requireActivity()).load(ApiUrls.toXFolderUrl(data?.tag)).into(rootView!!.findViewById<ImageView>(R.id.iv_ad))
            } else {
                rootView!!.findViewById<ImageView>(R.id.iv_ad).visibility = View.GONE
            }

            // A null or empty summary leaves tvSummary with whatever text the layout gave it.
            if (!data?.summary.isNullOrEmpty()){
                // Literal "\n" sequences in the summary become real line breaks
                rootView!!.findViewById<TextView>(R.id.tvSummary).text = data?.summary?.toString()?.replace("\\n","\n")

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package com.daltavio.base.ui.widget.persistent

import android.content.Context
import android.util.AttributeSet
import com.yanzhenjie.recyclerview.SwipeRecyclerView

/*
内层RecyclerView：放在ParentRecyclerView最后一项的列表页中，带加载更多；
外层吸顶后由它接管竖向滑动。
**/
class ChildRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SwipeRecyclerView(context, attrs, defStyle)

/*
 * Shows log entries in a RecyclerView, one text row per entry, backed by a list that setData
 * replaces wholesale. Each bind builds the row text from the entry's id, request time and content.
 * It colours and wraps the row by whether the content starts with "-->", and wires a tap to toggle
 * the entry's expand flag and a long press to copy its content. Only the first 100 entries of the
 * list are ever shown.
 */
package com.daltavio.mine.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.daltavio.base.data.LogItem
import com.daltavio.base.utils.ToastHelper
import com.daltavio.mine.R
import com.zhy.autolayout.utils.AutoUtils

class LogAdapter(var context: Context?) :
        androidx.recyclerview.widget.RecyclerView.Adapter<LogAdapter.LogViewHolder>() {
    var dataList: ArrayList<LogItem> = ArrayList();

    override fun onBindViewHolder(holder: LogViewHolder, position: Int) {
        // Declared outside the try so the background step below can read it; the catch returns, so
        // that step only runs once item has been assigned.
        lateinit var item: LogItem;
        try {
            item = dataList[position];
            Log.e("xxxx", "" + item.logId + "    " + item.content);
            var prefix: String = "";
            // Only lines starting with "-->" get the log id prefix; for example logId 7 gives "7
            // --> ...".
            if (item.content?.startsWith("-->") == true) {
                prefix = "" + item.logId + " ";
            }
            // A reqTime of 0 or less shows no timing; a reqTime of 120 puts "120ms  " before the
            // content.
            if (item.reqTime > 0) {
                holder.logTV.text = prefix + "" + item.reqTime + "ms  " + item.content;
            } else {
                holder.logTV.text = prefix + "" + item.content;
            }
            holder.itemView.setOnClickListener {
                // The flag lives on the LogItem, so it survives view recycling; the full refresh
                // rebinds every row so the new line mode is applied.
                item.expand = !item.expand;
                this.notifyDataSetChanged();
            }

            holder.itemView.setOnLongClickListener {
                // 将数据复制到剪贴板
                val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
                val clip = ClipData.newPlainText("Label", item.content);
                clipboard.setPrimaryClip(clip);
                ToastHelper.getInstance().showShortToast("已复制");
                return@setOnLongClickListener true;
            };

            if (item.content?.startsWith("-->") == true) {
                holder.logTV.setTextColor(Color.parseColor("#0000ff"));
            } else {
                holder.logTV.setTextColor(Color.parseColor("#000000"));
            }

            // Collapsed rows are a single line unless they are "-->" lines, which wrap whether
            // expanded or not.
            if (!item.expand) {
                if (item.content?.startsWith("-->") == true) {
                    holder.logTV.setSingleLine(false);
                }
                else {
                    holder.logTV.setSingleLine(true);
                }
            } else {
                holder.logTV.setSingleLine(false);
            }
        }
        catch (e: Exception) {
            e.printStackTrace();
            return;
        }
        try {
            // Runs in its own try, so a failure here is swallowed after the text, colour and
            // listeners are already set.
            holder.itemView.setBackgroundColor(item.bgClr);
        } catch (e: Throwable) {
        };
    }

    override fun getItemCount(): Int {
        // Caps the row count at 100; later entries stay in dataList but are never bound.
        if (dataList.size > 100) {
            return 100;
        }
        return dataList.size;
    }


    fun setData(list: ArrayList<LogItem>?) {
        // A null list leaves the adapter empty and still refreshes.
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_log, parent, false);
        return LogViewHolder(view);
    }

    class LogViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        init {
            AutoUtils.autoSize(itemView);
        }

        var logTV = itemView.findViewById(R.id.logTV) as TextView;
    }
}

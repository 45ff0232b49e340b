/*
 * Builds a text grid of classification entries out of nested LinearLayouts. setData stores the
 * list and the column and row limits; buildGrid then removes all children and adds one horizontal
 * row per needed row. Each row holds columns equally weighted TextViews separated by 2 px lines.
 * When the list holds more entries than fit, the last cell may become a "更多" entry. A tap goes
 * through GridItemClickListener to handleItemClick, which reads the same list and opens a page or
 * starts a monthly-detail request, depending on superType and type.
 */
package com.tormedex.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.AppResource;
import com.tormedex.activity.BookstoreCategoryDirecActivity;
import com.tormedex.activity.ClassifyMoreActivity1;
import com.tormedex.activity.MonthlyPayCategoryActivity;
import com.tormedex.activity.SpecialTopicActivity;
import com.tormedex.bean.ClassificationTypeResBeanInfoNew;
import com.tormedex.dialog.LoadingDialog;
import com.tormedex.pay.Observer;
import com.tormedex.pay.mapping.UtilDzpay;
import com.dzpay.bean.Action;
import com.iss.util.DimensionUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义grid
 */
public class CustomizeGridView extends LinearLayout {

    /**
     * Default grid of 3 columns by 3 rows; setData only replaces these with positive values.
     */
    private int columns = 3;
    private int rows = 3;
    /**
     * Raw list whose elements are cast to ClassificationTypeResBeanNew wherever they are read.
     */
    private List items;
    Context context;

    /**
     * 构造函数
     *
     * @param context context
     * @param attrs   attrs
     */
    public CustomizeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 构造函数
     *
     * @param context context
     */
    public CustomizeGridView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 填充视图
     */
    private void buildGrid() {
        // 首先删除GridView中所有的子View,然后再根据GridView的列数与表格的行数完全重新填充表格项
        removeAllViews();
        // An empty or null list returns after removeAllViews, so no old cells stay on screen.
        if (items == null || items.size() <= 0) return;
        // Row count: a list that fills the grid or more uses all rows; otherwise rows are rounded
        // up from the columns. With 3x3, 9 or 12 items give 3 rows, 7 items give 7 / 3 + 1 = 3
        // rows, and 4 items give 2 rows.
        int ccount = 0;
        int count = items.size();
        ccount = count;
        if (ccount >= rows * columns) {
            ccount = rows;
        } else {
            ccount = ccount % columns == 0 ? ccount / columns : ccount / columns + 1;
        }
        for (int i = 0; i < ccount; i++) {

            LinearLayout rowLayout = createRowLayout();

            // Every row gets a full set of cells, so a partly filled last row is padded with
            // disabled, empty cells; for example, 4 items in 3 columns leave indexes 4 and 5
            // blank.
            for (int j = 0; j < columns; j++) {

                // 取得项的索引并根据数据创建项的View
                int index = i * columns + j;

                TextView item = createTextView();

                // 修改“更多分类”文字
                if ((count > rows * columns) && (index == rows * columns - 1)) {
                    // Overflow cell: reached only when count exceeds rows * columns and this is
                    // the last slot (index 8 for 3x3). For superType 4 or 3 it reads 更多 in the
                    // classify_more color; for any other superType the cell keeps no text but
                    // still gets a click listener.
                    String superType = ((ClassificationTypeResBeanInfoNew.ClassificationTypeResBeanNew) items.get(index)).superType;
                    if (superType.equals("4") || superType.equals("3")) {
                        item.setText(
                                "更多");
                        item.setTextColor(getResources().getColor(
                                AppResource.Color.classify_more));
                    }
                } else {
                    if (index >= count) {
                        item.setEnabled(false);
                        item.setText("");
                        // -1 is 0xFFFFFFFF, opaque white.
                        item.setTextColor(-1);
                    } else {
                        String isHot = ((ClassificationTypeResBeanInfoNew.ClassificationTypeResBeanNew) items.get(index)).getIsHot();
                        item.setText(((ClassificationTypeResBeanInfoNew.ClassificationTypeResBeanNew) items.get(index)).typeName);
                        // An isHot value of 1 marks a hot entry, which shares the classify_more
                        // color with the 更多 cell.
                        if (!TextUtils.isEmpty(isHot) && isHot.equals("1")) { //isHot=1 ：热门
                            item.setTextColor(getResources().getColor(
                                    AppResource.Color.classify_more));
                        } else {
                            item.setTextColor(getResources().getColor(
                                    AppResource.Color.black_classify));
                        }
                    }

                }
                if (index < count) {
                    // Padding cells past the list get no listener, so handleItemClick only
                    // receives indexes that existed when the grid was built.
                    item.setOnClickListener(new GridItemClickListener(this, index));
                }
                rowLayout.addView(item);

                // 如果不是最后一列，那么就在各个项之间添加垂线
                if (j < columns - 1) {
                    // Vertical lines go only between columns, never after the last one.
                    rowLayout.addView(createVerticalDivider());
                }
            }

            addView(rowLayout);

            // 如果不是最后一行，那么在各个子表格项之间添加横线
            if (i != ccount - 1) {
                // Horizontal lines separate rows; none is added after the final row.
                addView(createHorizontalDivider());
            }

        }
    }

    /**
     * 处理item点击方法
     *
     * @param index index
     */
    final void handleItemClick(int index) {
        // Reads the item again from the current list, so the list must still hold this index;
        // setData rebuilds the grid whenever it replaces the list.
        ClassificationTypeResBeanInfoNew.ClassificationTypeResBeanNew info = (ClassificationTypeResBeanInfoNew.ClassificationTypeResBeanNew) items.get(index);
        String type = info.getType();
        String bookSuperId = info.getBookSuperId();
        String superType = info.getSuperType();
        String bookSuperName = info.getBookSuperName();
        String typeName = info.getTypeName();
        String typeId = info.getTypeId();


        // Entries without a superType do nothing on tap.
        if (TextUtils.isEmpty(superType)) {
            return;
        }


        if (superType.equals("4") || superType.equals("5")) {
            //分类进入详情页
            if (items.size() > rows * columns && index == rows * columns - 1 && superType.equals("4")) {
                // Only when the list overflows the grid, matching the cell that shows "更多".
                Intent intent = new Intent(context, ClassifyMoreActivity1.class);
                // The overflow cell for superType 4 opens ClassifyMoreActivity1 with the super
                // category id and name. superType 5 never takes this branch and falls through to
                // the type checks.
                intent.putExtra("bookSuperId", bookSuperId);
                intent.putExtra("title", bookSuperName);
                context.startActivity(intent);
            } else if (!TextUtils.isEmpty(type) && type.equals("1")) { //符合要求进入分类详情页
                // Type 1 opens BookstoreCategoryDirecActivity with typeId and typeName; the
                // listType extra is always 20.
                Intent intent = new Intent(context, BookstoreCategoryDirecActivity.class);
                intent.putExtra("bookTypeId", typeId);
                intent.putExtra("title", typeName);
                intent.putExtra("listType", "20");
                context.startActivity(intent);
            } else if (!TextUtils.isEmpty(type) && type.equals("2")) { //专题列表
                // Type 2 opens SpecialTopicActivity; any other type does nothing.
                Intent intent = new Intent(context, SpecialTopicActivity.class);
                intent.putExtra("id", typeId);
                intent.putExtra("title", typeName);
                context.startActivity(intent);
            }
        } else if (superType.equals("3")) {
            // Same rule as for superType 4: the last grid cell opens the monthly-pay
            // category page when the list overflows the grid.
            if (items.size() > rows * columns && index == rows * columns - 1) {//如果是推荐更多页面，需要进入
                // The overflow cell opens the monthly-pay category page without extras.
                Intent intent = new Intent(context, MonthlyPayCategoryActivity.class);
                context.startActivity(intent);
            } else { //否则请求包月详情
                // Shows a loading dialog that neither an outside touch nor the back key can close,
                // then sends a MONTH_DETAIL request for typeId. This view, the dialog, typeId and
                // typeName go to PayCallback for the result.
                final LoadingDialog loadingDialog;
                loadingDialog = new LoadingDialog(context);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
                loadingDialog.show();


                Map<String, String> parameter = new HashMap<>();
                parameter.put("nid", typeId);
                Observer payObserver = new Observer(context, new PayCallback(this, typeId, typeName, loadingDialog), Action.MONTH_DETAIL);

                // The action enum's ordinal is passed as the numeric action code alongside the
                // observer.
                UtilDzpay.getDefault(context).execute(context, parameter, Action.MONTH_DETAIL.ordinal(), payObserver);
            }
        }
    }

    /**
     * 创建textView
     *
     * @return TextView
     */
    private TextView createTextView() {
        TextView text = new TextView(context);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextSize(15);
        // 5 dp horizontal and 10 dp vertical padding, converted to pixels for the device density.
        int hPadding = (int) DimensionUtil.dipToPx(context, 5);
        int vPadding = (int) DimensionUtil.dipToPx(context, 10);
        text.setPadding(hPadding, vPadding, hPadding, vPadding);
        // Zero width with weight 1 splits each row's width equally among its cells, regardless of
        // text length; long names end in an ellipsis on one line.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                0, LayoutParams.WRAP_CONTENT);
        itemParams.weight = 1;
        text.setLayoutParams(itemParams);
        text.setGravity(Gravity.CENTER);

        return text;
    }

    /**
     * 创建行的布局
     *
     * @return LinearLayout
     */
    private LinearLayout createRowLayout() {
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        rowLayout.setGravity(Gravity.CENTER);
        return rowLayout;
    }

    /**
     * 创建一个用于表格项之间隔离的横线
     *
     * @return View
     */
    private View createHorizontalDivider() {
        View divider = new View(context);
        // 设置分割线背景色
        divider.setBackgroundColor(getResources().getColor(
                AppResource.Color.common_divide_color));
        // Two pixels tall and as wide as the grid.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, 2);
        divider.setLayoutParams(params);
        return divider;
    }

    /**
     * 创建一个用于表格项之间隔离的竖线
     *
     * @return View
     */
    private View createVerticalDivider() {
        View divider = new View(context);
        // 设置分割线背景色
        divider.setBackgroundColor(getResources().getColor(
                AppResource.Color.common_divide_color));
        // Two pixels wide and as tall as its row.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(2,
                LayoutParams.MATCH_PARENT);
        divider.setLayoutParams(params);
        return divider;
    }

    /**
     * 设置数据
     *
     * @param beans    beans
     * @param height   列数
     * @param maxItems 行数
     */
    public void setData(List beans, int height, int maxItems) {
        items = beans;
        // height sets the column count and maxItems sets the row count; zero or negative values
        // keep the previous setting. For example, setData(list, 4, 0) gives 4 columns and keeps
        // the earlier row count.
        if (height > 0) {
            columns = height;
        }

        if (maxItems > 0) {
            rows = maxItems;
        }

        buildGrid();
    }

}

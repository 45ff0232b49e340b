/*
 * Groups a vertical list of CityData under section headers. getItemOffsets reserves sectionHeight
 * above the first item and above each item whose section differs from the one before it. onDraw
 * paints headers into exactly those gaps, and onDrawOver paints a sticky header for the first
 * visible item's section at the top of the list. Items are looked up by layout position, so the
 * cities list must match the adapter's order and size.
 */
package com.daltavio.appMarket.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;
import com.daltavio.base.entity.appMarket.CityData;

import java.util.List;

public class SectionHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Indexed by layout position in all three callbacks; when it is null or empty, no header space
     * or header is produced.
     */
    private List<CityData> cities;
    private Paint sectionPaint;
    private TextPaint sectionTextPaint;
    private int sectionHeight;

    private int sectionBgColor;
    private int sectionTextColor;
    private int sectionTextSize;

    /**
     * Reused for each text measurement, so drawing allocates no new Rect per header.
     */
    private Rect textBounds;

    public SectionHeaderDecoration(Context context, List<CityData> cities) {
        this.cities = cities;

        sectionBgColor = context.getResources().getColor(R.color.city_choose_bg_color);
        sectionHeight = context.getResources().getDimensionPixelSize(R.dimen.cp_section_height);
        sectionTextSize = context.getResources().getDimensionPixelSize(R.dimen.cp_section_text_size);
        sectionTextColor = context.getResources().getColor(R.color.cp_color_gray);
        sectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectionPaint.setColor(sectionBgColor);
        sectionTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        sectionTextPaint.setTextSize(sectionTextSize);
        sectionTextPaint.setColor(sectionTextColor);
        textBounds = new Rect();
    }

    /**
     * Paints the band in the gap just above the child's top margin, then the text. The baseline
     * sits sectionHeight/2 minus half the text height above the gap's bottom: sectionHeight 40 and
     * text height 20 put it 10 px above the bottom, 30 px below the top.
     */
    private void drawSectionHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {

        //画分组
        c.drawRect(left, child.getTop() - params.topMargin - sectionHeight, right,
                child.getTop() - params.topMargin, sectionPaint);

        sectionTextPaint.getTextBounds(cities.get(position).getSection(), 0, cities.get(position).getSection().length(), textBounds);
        //画分组文本
        c.drawText(cities.get(position).getSection(), child.getPaddingLeft(),
                child.getTop() - params.topMargin - (sectionHeight / 2 - textBounds.height() / 2), sectionTextPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        //计算当前view在列表中的位置
        int pos = params.getViewLayoutPosition();

        // Positions outside the list, including -1, get no offset.
        if (cities == null || cities.isEmpty() || pos > cities.size() - 1 || pos <= -1) {
            return;
        }

        if (pos == 0) {
            outRect.set(0, sectionHeight, 0, 0);
        } else {
            // An item with a null section never gets a gap, even if the previous item's section
            // differs.
            if (cities.get(pos).getSection() == null) {
                return;
            }
            // Sections "A", "A", "B" give gaps only above positions 0 and 2.
            if (!cities.get(pos).getSection().equals(cities.get(pos - 1).getSection())) {
                outRect.set(0, sectionHeight, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int parentLeft = parent.getPaddingLeft();
        int parentRight = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Repeats the rule from getItemOffsets for each attached child, so a header is drawn only
        // where space was reserved.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            //计算当前view在列表中的位置
            int position = params.getViewLayoutPosition();
            if (cities == null || cities.isEmpty() || position > cities.size() - 1 || position <= -1) {
                continue;
            }

            if (position == 0) {
                drawSectionHeader(c, parentLeft, parentRight, child, params, position);
            } else {
                if (cities.get(position).getSection() == null) {
                    continue;
                }
                if (!cities.get(position).getSection().equals(cities.get(position - 1).getSection())) {
                    drawSectionHeader(c, parentLeft, parentRight, child, params, position);
                }
            }
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //当前第一个可见的view的索引
        int firstVisiblePos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        // A negative position means no item is visible, for example with an empty adapter.
        if (firstVisiblePos < 0) {
            return;
        }
        if (cities == null || cities.isEmpty()) {
            return;
        }

        String sectionName = cities.get(firstVisiblePos).getSection();

        View nextView = parent.findViewHolderForLayoutPosition(firstVisiblePos).itemView;//获取列表中第一个可见的view
        boolean flag = false;
        // Push-up happens only when the next item starts a new section and the bottom of the first
        // visible view has risen above sectionHeight. With sectionHeight 40 and that bottom at 25,
        // the canvas moves up 15 px, so the header ends where the incoming header begins.
        if (firstVisiblePos + 1 < cities.size() && sectionName != null && !sectionName.equals(cities.get(firstVisiblePos + 1).getSection())) {
            if (nextView.getHeight() + nextView.getTop() < sectionHeight) {
                // save runs only in this branch, and restore only when flag is set, so the canvas
                // stack stays balanced.
                c.save();
                flag = true;
                // move the canvas so the next header pushes the current sticky header up
                c.translate(0, (nextView.getHeight() + nextView.getTop()) - sectionHeight);
            }
        }

        // The band is always drawn at the list's top padding; only the translation set above moves
        // it.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, sectionPaint);

        sectionTextPaint.getTextBounds(sectionName, 0, sectionName.length(), textBounds);

        c.drawText(sectionName, nextView.getPaddingLeft(), parent.getPaddingTop() + sectionHeight -
                        (sectionHeight / 2 - textBounds.height() / 2),
                sectionTextPaint);

        if (flag) {
            c.restore();
        }

    }

    /**
     * Only swaps the list; this method itself requests no new layout or redraw.
     */
    public void setData(List<CityData> cities) {
        this.cities = cities;
    }
}

package com.daltavio.base.ui.widget.circle.geometry;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来计算圆形布局的坐标和渐变颜色
 */
public class GeometryCalculator {
    /**
     * 预先算好的 cos 表
     */
    private double[] cosTable;
    /**
     * 预先算好的 sin 表
     */
    private double[] sinTable;

    /**
     * 把整圆等分，预先算好每一份角度的 cos 和 sin 值
     *
     * @param partCount 分成多少份
     */
    public GeometryCalculator(int partCount) {
        // Both tables hold partCount entries, so layoutCircle may only be called with a partCount
        // no larger than this one. A negative count throws when the arrays are created, and zero
        // leaves them empty.
        cosTable = new double[partCount];
        sinTable = new double[partCount];
        // The steps are equal and start at angle 0. For example, 8 parts gives steps of 45
        // degrees.
        double segmentAngle = 2 * Math.PI / partCount;
        for (int i = 0; i < partCount; i++) {
            double angle = segmentAngle * i;
            cosTable[i] = (java.lang.Math.cos(angle));
            sinTable[i] = (Math.sin(angle));
        }
    }

    /**
     * 计算圆上每一份对应的两个坐标点
     *
     * @param totalHeight 整体高度
     * @param childSize   每个子项的大小
     * @param innerSize   内圈的直径
     * @param partCount   分成多少份
     * @param totalWidth  整体宽度
     * @return 每一份的坐标
     */
    public List<Bounds> layoutCircle(int totalHeight, int childSize, int innerSize, int partCount, int totalWidth) {
        //创建指定长度的集合
        List<Bounds> layout = new ArrayList<>(partCount);
        //算X的中点
        double centerX = totalWidth / 2d;
        //算Y的中点
        double centerY = totalHeight / 2d;
        //外圈半径：减去子项大小后的一半
        double safeXYR = (Math.min(totalWidth, totalHeight) - childSize) / 2d;
        //内圈半径
        double safeY2R = innerSize / 2d;

        // For example, width 300, height 400 and childSize 80 give a centre of (150, 200) and an
        // outer radius of 110, so index 0 has its outer point at (40, 200). The outer radius
        // comes from the smaller side. The int casts truncate toward zero.
        for (int i = 0; i < partCount; i++) {
            // x is subtracted from centerX, so index 0 sits at the left edge. y is added to
            // centerY, which grows downward on screen, so later indices move down from there.
            double x = cosTable[i] * safeXYR;
            double y = sinTable[i] * safeXYR;
            double x3 = cosTable[i] * safeY2R;
            double y3 = sinTable[i] * safeY2R;
            //x1 y1 是外圈的点，x2 y2 是内圈的点
            Bounds bounds = new Bounds((int)(centerX - x), (int) (centerY + y),((int)(centerX-x3)), (int)(y3+centerY));
            layout.add(bounds);
        }

        return layout;
    }

    /**
     * 计算出渐变的颜色
     *
     * @param colorFrom 要渐变的开始颜色
     * @param colorTo   渐变到的结束颜色
     * @param partCount 要划分多少份
     * @param alpha     新的颜色的 alpha值
     * @return 渐变后的颜色列表
     */
    public int[] gradientColors(int colorFrom, int colorTo, int partCount, int alpha) {
        int[] result = new int[partCount];
        //拿出开始颜色的三原色
        int fromR = Color.red(colorFrom);
        int fromG = Color.green(colorFrom);
        int fromB = Color.blue(colorFrom);
        //拿出结束颜色的三原色
        int toR = Color.red(colorTo);
        int toG = Color.green(colorTo);
        int toB = Color.blue(colorTo);
        //计算出每一份的颜色变化量
        double stepR = (toR - fromR) / (double) Math.max(partCount - 1, 1);
        double stepG = (toG - fromG) / (double) Math.max(partCount - 1, 1);
        double stepB = (toB - fromB) / (double) Math.max(partCount - 1, 1);
        //计算结果
        for (int i = 0; i < partCount; i++) {
            int r = (int) (fromR + stepR * i);
            int g = (int) (fromG + stepG * i);
            int b = (int) (fromB + stepB * i);
            // The alpha argument replaces the alpha of both input colours.
            result[i] = Color.argb(alpha, r, g, b);
        }

        return result;
    }

}

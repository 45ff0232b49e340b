/*
 * Converts between primitive and wrapper arrays by boxing or unboxing each element, and offers
 * equality and comparison that tolerate nulls.
 */
package com.daltavio.base.utils;

public class ArrayUtils {

    public static Long[] toLongObjectArray(long[] primitives) {
        final Long[] result = new Long[primitives.length];
        for (int i = 0; i < primitives.length; i++) {
            result[i] = primitives[i];
        }
        return result;
    }

    public static boolean equalsNullSafe(Object obj1, Object obj2) {
        return obj1 == obj2 || (obj1 == null ? obj2 == null : obj1.equals(obj2));
    }

    /**
     * A null element throws NullPointerException on unboxing, here and in toPrimitiveIntArray, and
     * a null array throws in every converter.
     */
    public static long[] toPrimitiveLongArray(Long[] objects) {
        final long[] result = new long[objects.length];
        for (int i = 0; i < objects.length; i++) {
            result[i] = objects[i];
        }
        return result;
    }

    public static Integer[] toIntegerObjectArray(int[] primitives) {
        final Integer[] result = new Integer[primitives.length];
        for (int i = 0; i < primitives.length; i++) {
            result[i] = primitives[i];
        }
        return result;
    }

    public static int[] toPrimitiveIntArray(Integer[] objects) {
        final int[] result = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            result[i] = objects[i];
        }
        return result;
    }

    /**
     * Nulls sort before everything else. A non-null first value is cast to Comparable, so a type
     * that is not Comparable throws ClassCastException.
     */
    public static <V> int compareNullSafe(V firstN, V secondN) {
        if (firstN == null) {
            return secondN == null ? 0 : -1;
        }
        if (secondN == null) {
            return 1;
        }

        return ((Comparable<V>) firstN).compareTo(secondN);
    }
}

/*
 * Null-check helpers that return their argument, so a check can sit inline inside an assignment or
 * a call.
 */
package com.daltavio.base.cache;

/**
 * 常用判断
 */
public final class Preconditions {

    public static <T> T checkNotNull(T reference) {
        // Supplies a fixed message when the caller has none.
        return checkNotNull(reference, "ref is null!!!");
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

}

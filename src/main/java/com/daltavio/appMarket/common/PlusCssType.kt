/*
 * Holds fixed code strings, tag strings and ad keys as compile-time constants in a companion
 * object, so callers use them by name without creating an instance. Every value is a plain String,
 * so any comparison against them is by text and is case-sensitive.
 */
package com.daltavio.appMarket.common

/**
 * Kotlin plus常量。
 */
 class PlusCssType {
     companion object {
         const val GRYHYDGM_CODE = "GRYHYDGM"
         const val KXQYV1_CODE = "KXQYV1"
         const val ZSQYV1_CODE = "ZSQYV1"
         const val YHHQ_CODE = "YHHQ"
         const val HYTQV1_CODE = "HYTQV1"
         const val PLUSSWV1_CODE = "PLUSSWV1"
         const val ZXHFW_CODE = "ZXHFW"
         const val GMPLUS_CODE = "GMPLUS"
         const val HYTQGGW_CODE = "HYTQGGW"
         const val HYTQSP_CODE = "HYTQSP"
         const val JTHYYDGM_CODE = "JTHYYDGM"
         const val JTSWFW_CODE = "JTSWFW"
         const val GRTXFW_CODE = "GRTXFW"
         const val GMFAMILY_CODE = "GMFAMILY"
         const val ANDROID_FAMILY_PLUS_TAG = "fzsAndroidFamilyPlus"
         const val ANDROID_GOLD_PLUS_TAG = "fzsAndroidGoldPlus"
         const val NOT_ACTIVE_FAMILY_AD = "notActiveFamilyAd"
         const val NOT_ACTIVE_PLUS_AD = "notActivePlusAd"

     }
 }

package com.daltavio.cn.pojo;

/**
 * A promotion activity attached to an app in the lists (FBSSoftInfo's extend data).
 */
public class ActivityData {
}

package com.daltavio.cn.statistics;

/**
 * A click to be counted by FileRemember.
 */
public class clickRemember {
}

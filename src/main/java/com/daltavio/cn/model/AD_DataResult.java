/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.daltavio.cn.model;

public class AD_DataResult {
}

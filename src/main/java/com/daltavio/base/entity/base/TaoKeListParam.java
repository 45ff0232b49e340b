/*
 * Declares no fields or methods, so each instance carries no data.
 */
package com.daltavio.base.entity.base;

public class TaoKeListParam {
}

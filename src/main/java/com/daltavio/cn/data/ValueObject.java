/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.daltavio.cn.data;

public class ValueObject {

}

/*
 * Empty public class with no fields, methods or declared constructor.
 */
package com.daltavio.cn.pojo;

public class ValueObject {
}

/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.daltavio.base.entity.base;

public class ActivityRegisterRequestBody {
}

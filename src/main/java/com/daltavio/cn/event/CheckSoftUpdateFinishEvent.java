/*
 * Has no fields or methods; only its type signals something to receivers.
 */
package com.daltavio.cn.event;

public class CheckSoftUpdateFinishEvent {
}

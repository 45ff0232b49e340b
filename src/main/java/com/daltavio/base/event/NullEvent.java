package com.daltavio.base.event;

/**
 * 无效位
 */

public class NullEvent {
}

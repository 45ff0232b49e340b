package com.daltavio.base.entity.box;

/**
 * Answer of the box pay log query.
 */
public class BoxQueryPayLogsResultParam {
}

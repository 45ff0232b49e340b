package com.daltavio.base.entity.box;

/**
 * Answer of binding a box.
 */
public class BindBoxResultEntity {
}

package com.daltavio.base.entity.box;

/**
 * Request body of the box PLUS level query.
 */
public class BoxPlusLevelParamEntity {
}

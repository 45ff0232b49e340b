package com.daltavio.base.download;

/**
 * Base of records that can be downloaded; it adds no members of its own.
 */
public class Entity {
}

/*
 * Pairs a float size value with its text suffix in two public mutable fields.
 */
package com.daltavio.base.entity.base;

public class StorageSizeEntity
{
    public float value;
    public String suffix;
}

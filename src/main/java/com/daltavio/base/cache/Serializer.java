/*
 * Two-way conversion between a T value and bytes, used by Cache put and get.
 */
package com.daltavio.base.cache;

/**
 * 数据和字节转换接口
 */
public interface Serializer<T> {

    byte[] serialize(T t);

    T deserialize(byte[] bytes);
}

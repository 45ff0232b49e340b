/*
 * Contract for a string-keyed cache that converts values through a caller-supplied Serializer and
 * also offers membership, removal, clearing and age checks. MemoryCache implements it but throws
 * UnsupportedOperationException for both age checks.
 */
package com.daltavio.base.cache;

interface Cache {

    /**
     * 获取
     */
    <T> T get(String key, Serializer<T> serializer);

    /**
     * 清空
     */
    void clear();

    /**
     * 存储
     */
    <T> void put(String key, T data, Serializer<T> serializer);

    /**
     * 是否存在key
     */
    boolean contains(String key);

    /**
     * 是否过期
     */
    boolean isExpired(String key, long maxAge);

    /**
     * 过期
     */
    boolean isStale(String key);

    /**
     * 除去
     */
    void remove(String key);

}

/*
 * Pass-through Serializer for raw byte arrays: serialize and deserialize both return the very
 * array they are given, without copying it.
 */
package com.daltavio.base.cache;

public class BytesSerializer implements Serializer<byte[]> {

    BytesSerializer() {

    }

    @Override
    public byte[] serialize(byte[] bytes) {
        return asBytes(bytes);
    }

    @Override
    public byte[] deserialize(byte[] bytes) {
        return bytes;
    }

    public byte[] asBytes(byte[] bytes) {
        return bytes;
    }

}

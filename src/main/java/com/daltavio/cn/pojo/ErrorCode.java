package com.daltavio.cn.pojo;

/**
 * The kind of failure a DataResult carries; the server reports none in this version.
 */
public enum ErrorCode {
}

package com.daltavio.base.entity.box;

/**
 * Request body of the box network registration.
 */
public class BoxNetworkRegisterParam {
}

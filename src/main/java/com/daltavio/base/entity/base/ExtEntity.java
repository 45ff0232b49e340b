package com.daltavio.base.entity.base;

import java.io.Serializable;

/**
 * Extra order data; each kind of redeem product sends its own subclass.
 */
public class ExtEntity implements Serializable {
}

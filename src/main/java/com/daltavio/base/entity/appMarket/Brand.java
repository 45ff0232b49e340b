package com.daltavio.base.entity.appMarket;

import java.io.Serializable;

/**
 * The brand of a product.
 */
public class Brand implements Serializable {
}

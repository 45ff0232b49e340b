package com.daltavio.base.entity.box;

/**
 * Answer of the box invoice detail query.
 */
public class BoxInvoiceDetailResultBean {
}

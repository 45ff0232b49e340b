/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.daltavio.appMarket.iview;

public interface MarkerView {
}

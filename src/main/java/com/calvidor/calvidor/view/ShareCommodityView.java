/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.calvidor.calvidor.view;

public interface ShareCommodityView {
}

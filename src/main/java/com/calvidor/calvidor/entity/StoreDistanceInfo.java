/*
 * Wraps one boxed Double distance in a Serializable object; the value can be null and is set
 * through the constructor or the setter.
 */
package com.calvidor.calvidor.entity;

import java.io.Serializable;

/**
 * 附近店铺距离
 */

public class StoreDistanceInfo implements Serializable {
    public StoreDistanceInfo(Double disance) {
        this.disance = disance;
    }

    public Double getDisance() {
        return disance;
    }

    public void setDisance(Double disance) {
        this.disance = disance;
    }

    private Double disance;
    private static final long serialVersionUID=1L;
}

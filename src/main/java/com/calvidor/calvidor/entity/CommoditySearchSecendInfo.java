/*
 * Describes one search condition as a type id, a condition id and name, and a value with its
 * display name, all stored and returned as given without checks.
 */
package com.calvidor.calvidor.entity;

public class CommoditySearchSecendInfo {
    /**
     * TypeID : 2
     * ConditionId : 30
     * ConditionName : 品种
     * ConditionValueName : 袋装速溶
     * ConditionValue : 4
     * ConditionValue2 : null
     */

    private int TypeID;
    private int ConditionId;
    private String ConditionName;
    private String ConditionValueName;
    /**
     * The value is an int, while its label is kept separately in ConditionValueName; in the
     * sample, value 4 pairs with a text label.
     */
    private int ConditionValue;
    /**
     * Typed as Object because the sample only shows null for it, so callers must cast it or check
     * its runtime type before use.
     */
    private Object ConditionValue2;

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int TypeID) {
        this.TypeID = TypeID;
    }

    public int getConditionId() {
        return ConditionId;
    }

    public void setConditionId(int ConditionId) {
        this.ConditionId = ConditionId;
    }

    public String getConditionName() {
        return ConditionName;
    }

    public void setConditionName(String ConditionName) {
        this.ConditionName = ConditionName;
    }

    public String getConditionValueName() {
        return ConditionValueName;
    }

    public void setConditionValueName(String ConditionValueName) {
        this.ConditionValueName = ConditionValueName;
    }

    public int getConditionValue() {
        return ConditionValue;
    }

    public void setConditionValue(int ConditionValue) {
        this.ConditionValue = ConditionValue;
    }

    public Object getConditionValue2() {
        return ConditionValue2;
    }

    public void setConditionValue2(Object ConditionValue2) {
        this.ConditionValue2 = ConditionValue2;
    }
}

/*
 * Holds a generic result status: an error flag, a string result code and a description text.
 */
package com.calvidor.calvidor.entity;

public class TransmissionInfo {

    /**
     * IsError : false
     * ResultCode : 0
     * Description : 成功
     */

    private boolean IsError;
    private String ResultCode;
    private String Description;

    /**
     * The doubled prefix comes from adding the boolean getter prefix to the field name IsError.
     */
    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    public String getResultCode() {
        return ResultCode;
    }

    public void setResultCode(String ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}

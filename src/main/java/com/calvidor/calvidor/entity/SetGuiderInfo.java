/*
 * Holds a boolean error flag with a code and description; a new instance reports IsError false
 * with ResultCode and Description null, and no setter keeps the three consistent.
 */
package com.calvidor.calvidor.entity;

public class SetGuiderInfo {

    private boolean IsError;
    private String ResultCode;
    private String Description;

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

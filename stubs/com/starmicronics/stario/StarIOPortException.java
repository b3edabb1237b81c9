/*
 * Stand-in for com.starmicronics.stario.StarIOPortException of the Star Micronics StarIO SDK (not
 * served here): the failure a Star printer port reports.
 */
package com.starmicronics.stario;

public class StarIOPortException extends Exception {
    public StarIOPortException(String message) {
        super(message);
    }

    /** Always -1, the SDK's general failure code. */
    public int getErrorCode() {
        return -1;
    }
}

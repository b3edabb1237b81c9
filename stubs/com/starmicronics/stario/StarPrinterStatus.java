/*
 * Stand-in for com.starmicronics.stario.StarPrinterStatus of the Star Micronics StarIO SDK (not
 * served here): the printer status a port reads. The stand-in printer is always ready: no flag is
 * set and the raw reply is seven bytes long.
 */
package com.starmicronics.stario;

public class StarPrinterStatus {
    public boolean offline;
    public boolean coverOpen;
    public boolean compulsionSwitch;
    public boolean receiptPaperEmpty;
    public byte[] raw = new byte[0];
    public int rawLength;
}

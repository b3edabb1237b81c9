/*
 * Stand-in for iText 5's com.itextpdf.text.DocumentException (iText is AGPL, not used here): the
 * checked failure of the PDF stand-ins, carrying OpenPDF's failure when there is one.
 */
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}

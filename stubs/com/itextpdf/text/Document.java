/*
 * Stand-in for iText 5's com.itextpdf.text.Document (iText is AGPL, not used here): OpenPDF's
 * Document (open, setPageSize, close), whose add reports a failure as the checked
 * DocumentException, as iText does.
 */
package com.itextpdf.text;

public class Document extends com.lowagie.text.Document {
    public boolean add(Element element) throws DocumentException {
        try {
            return super.add(element);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}

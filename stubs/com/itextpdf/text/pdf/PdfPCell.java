/*
 * Stand-in for iText 5's com.itextpdf.text.pdf.PdfPCell (iText is AGPL, not used here): OpenPDF's
 * table cell (setBackgroundColor and the rest are OpenPDF's).
 */
package com.itextpdf.text.pdf;

public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {
    PdfPCell(com.lowagie.text.pdf.PdfPCell cell) {
        super(cell);
    }
}

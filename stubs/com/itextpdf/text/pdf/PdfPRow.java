/*
 * Stand-in for iText 5's com.itextpdf.text.pdf.PdfPRow (iText is AGPL, not used here): a row of
 * the stand-in PdfPTable, whose cells are the table's own.
 */
package com.itextpdf.text.pdf;

public class PdfPRow extends com.lowagie.text.pdf.PdfPRow {
    PdfPRow(PdfPCell[] cells) {
        super(cells);
    }

    @Override
    public PdfPCell[] getCells() {
        return (PdfPCell[]) super.getCells();
    }
}

/*
 * Stand-in for iText 5's com.itextpdf.text.pdf.PdfPTable (iText is AGPL, not used here): OpenPDF's
 * table (addCell, getDefaultCell, setHeaderRows). getRow hands out the row's own cells, so a change
 * to one (a background colour) shows in the PDF.
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.Element;

public class PdfPTable extends com.lowagie.text.pdf.PdfPTable implements Element {
    public PdfPTable(int numColumns) {
        super(numColumns);
    }

    public PdfPTable(float[] relativeWidths) {
        super(relativeWidths);
    }

    @Override
    public PdfPRow getRow(int idx) {
        com.lowagie.text.pdf.PdfPCell[] own = super.getRow(idx).getCells();
        PdfPCell[] cells = new PdfPCell[own.length];
        for (int i = 0; i < own.length; i++) {
            if (own[i] != null && !(own[i] instanceof PdfPCell)) own[i] = new PdfPCell(own[i]);
            cells[i] = (PdfPCell) own[i];
        }
        return new PdfPRow(cells);
    }
}

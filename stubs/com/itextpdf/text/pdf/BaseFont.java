/*
 * Stand-in for iText 5's com.itextpdf.text.pdf.BaseFont (iText is AGPL, not used here): holds the
 * font OpenPDF loads, from a file or, as on Android, a class-path resource such as
 * "assets/font/x.otf".
 */
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;

public class BaseFont {
    public static final boolean EMBEDDED = true;
    public static final String IDENTITY_H = com.lowagie.text.pdf.BaseFont.IDENTITY_H;

    private final com.lowagie.text.pdf.BaseFont font;

    private BaseFont(com.lowagie.text.pdf.BaseFont font) {
        this.font = font;
    }

    public static BaseFont createFont(String name, String encoding, boolean embedded) throws DocumentException, IOException {
        try {
            return new BaseFont(com.lowagie.text.pdf.BaseFont.createFont(name, encoding, embedded));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    /** The OpenPDF font that does the work (for the stand-in Font). */
    public com.lowagie.text.pdf.BaseFont toOpenPdf() {
        return font;
    }
}

/*
 * Stand-in for iText 5's com.itextpdf.text.Font (iText is AGPL, not used here): OpenPDF's Font
 * (with its style constants such as NORMAL), made from the stand-in BaseFont or a font family.
 */
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font extends com.lowagie.text.Font {
    public enum FontFamily {
        COURIER(com.lowagie.text.Font.COURIER);

        private final int family;

        FontFamily(int family) {
            this.family = family;
        }
    }

    public Font(FontFamily family) {
        super(family.family);
    }

    public Font(BaseFont baseFont, float size, int style, BaseColor color) {
        super(baseFont.toOpenPdf(), size, style, color);
    }
}

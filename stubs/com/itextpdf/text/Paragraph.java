/*
 * Stand-in for iText 5's com.itextpdf.text.Paragraph (iText is AGPL, not used here): OpenPDF's
 * Paragraph (add, setAlignment).
 */
package com.itextpdf.text;

public class Paragraph extends com.lowagie.text.Paragraph implements Element {
    public Paragraph(String string) {
        super(string);
    }

    public Paragraph(Chunk chunk) {
        super(chunk);
    }
}

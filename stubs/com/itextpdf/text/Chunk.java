/*
 * Stand-in for iText 5's com.itextpdf.text.Chunk (iText is AGPL, not used here): OpenPDF's Chunk,
 * from text in a font or from a separator (LineSeparator, VerticalPositionMark).
 */
package com.itextpdf.text;

import com.lowagie.text.pdf.draw.DrawInterface;

public class Chunk extends com.lowagie.text.Chunk implements Element {
    public Chunk(String content, Font font) {
        super(content, font);
    }

    public Chunk(DrawInterface separator) {
        super(separator);
    }
}

/*
 * Stand-in for iText 5's com.itextpdf.text.BaseColor (iText is AGPL, not used here): an RGBA colour
 * that OpenPDF takes as it is, since it is a java.awt.Color.
 */
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor BLACK = new BaseColor(0, 0, 0, 255);
    public static final BaseColor GRAY = new BaseColor(128, 128, 128, 255);

    public BaseColor(int red, int green, int blue, int alpha) {
        super(red, green, blue, alpha);
    }
}

/*
 * Stand-in for iText 5's com.itextpdf.text.pdf.draw.LineSeparator (iText is AGPL, not used here):
 * OpenPDF's line separator (setLineColor takes a BaseColor, which is a java.awt.Color).
 */
package com.itextpdf.text.pdf.draw;

public class LineSeparator extends com.lowagie.text.pdf.draw.LineSeparator {
}

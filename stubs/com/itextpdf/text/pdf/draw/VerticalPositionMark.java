/*
 * Stand-in for iText 5's com.itextpdf.text.pdf.draw.VerticalPositionMark (iText is AGPL, not used
 * here): OpenPDF's mark that pushes the text after it to the right margin.
 */
package com.itextpdf.text.pdf.draw;

public class VerticalPositionMark extends com.lowagie.text.pdf.draw.VerticalPositionMark {
}

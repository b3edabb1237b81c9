/*
 * Stand-in for iText 5's com.itextpdf.text.Element (iText is AGPL, not used here): what a Document
 * takes. It is OpenPDF's Element (with its ALIGN_ constants), which does the work.
 */
package com.itextpdf.text;

public interface Element extends com.lowagie.text.Element {
}

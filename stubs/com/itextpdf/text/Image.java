/*
 * Stand-in for iText 5's com.itextpdf.text.Image (iText is AGPL, not used here): the image OpenPDF
 * reads from PNG/JPEG/GIF/BMP bytes (scalePercent, setAlignment and ALIGN_ constants are OpenPDF's).
 */
package com.itextpdf.text;

import java.io.IOException;

public class Image extends com.lowagie.text.Image implements Element {
    private Image(com.lowagie.text.Image image) {
        super(image);
    }

    /** Bytes that hold no image OpenPDF reads fail with an IOException, as in iText. */
    public static Image getInstance(byte[] imgb) throws IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(imgb));
        } catch (com.lowagie.text.DocumentException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}

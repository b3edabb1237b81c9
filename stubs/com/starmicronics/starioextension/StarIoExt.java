/*
 * Stand-in for com.starmicronics.starioextension.StarIoExt of the Star Micronics StarIOExtension
 * SDK (not served here). createCommandBuilder gives a builder that really builds the bytes: text
 * goes in as its bytes, each other call as the Star Line Mode command for it, whatever the
 * emulation, and bitmaps as one-bit raster lines (a pixel is black below half brightness; no
 * diffusion).
 */
package com.starmicronics.starioextension;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class StarIoExt {
    public enum Emulation { None, StarPRNT, StarPRNTL, StarLine, StarGraphic, EscPos, EscPosMobile, StarDotImpact }

    public enum CharacterCode { None, Standard, Japanese, SimplifiedChinese, TraditionalChinese }

    private static final int ESC = 0x1b, GS = 0x1d;

    /**
     * The emulation argument is ignored, so every emulation gets the same Star Line Mode bytes;
     * the SDK's builder instead emits the command set of the emulation it is given, such as
     * ESC/POS for EscPos.
     */
    public static ICommandBuilder createCommandBuilder(Emulation emulation) {
        return new CommandBuilder();
    }

    private static final class CommandBuilder implements ICommandBuilder {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        private void bytes(int... values) {
            for (int v : values) out.write(v);
        }

        @Override public void beginDocument() { bytes(ESC, '@'); }

        @Override public void endDocument() { }

        @Override public void append(byte[] data) { out.write(data, 0, data.length); }

        @Override public void appendRaw(byte[] data) { out.write(data, 0, data.length); }

        @Override public void appendCodePage(CodePageType codePage) {
            if (codePage == CodePageType.UTF8) bytes(ESC, GS, ')', 'U', 2, 0, 0x30, 1);
            else bytes(ESC, GS, 't', 32);
        }

        @Override public void appendInternational(InternationalType type) { bytes(ESC, 'R', type.ordinal()); }

        @Override public void appendCharacterSpace(int space) { bytes(ESC, ' ', space); }

        @Override public void appendAlignment(AlignmentPosition position) { bytes(ESC, GS, 'a', position.ordinal()); }

        @Override public void appendMultiple(byte[] data, int width, int height) {
            bytes(ESC, 'i', Math.max(height - 1, 0), Math.max(width - 1, 0));
            append(data);
            bytes(ESC, 'i', 0, 0);
        }

        @Override public void appendMultipleHeight(byte[] data, int height) { appendMultiple(data, 1, height); }

        @Override public void appendUnitFeed(int dots) { bytes(ESC, 'J', Math.min(Math.max(dots, 0), 255)); }

        @Override public void appendQrCode(byte[] data, QrCodeModel model, QrCodeLevel level, int cell) {
            bytes(ESC, GS, 'y', 'S', '0', model.ordinal() + 1);
            bytes(ESC, GS, 'y', 'S', '1', level.ordinal());
            bytes(ESC, GS, 'y', 'S', '2', cell);
            bytes(ESC, GS, 'y', 'D', '1', 0, data.length & 0xff, data.length >> 8);
            append(data);
            bytes(ESC, GS, 'y', 'P');
        }

        @Override public void appendQrCodeWithAbsolutePosition(byte[] data, QrCodeModel model, QrCodeLevel level, int cell, int position) {
            bytes(ESC, GS, 'A', position & 0xff, position >> 8);
            appendQrCode(data, model, level, cell);
        }

        @Override public void appendBitmap(Bitmap bitmap, boolean diffusion) {
            appendBitmap(bitmap, diffusion, bitmap.getWidth(), true);
        }

        /** Scales to width dots; the height follows only when bothScale is set. */
        @Override public void appendBitmap(Bitmap bitmap, boolean diffusion, int width, boolean bothScale) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int height = bothScale ? Math.max(1, h * width / Math.max(w, 1)) : h;
            int rowBytes = (width + 7) / 8;
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            bytes(ESC, '*', 'r', 'A');
            for (int y = 0; y < height; y++) {
                bytes('b', rowBytes & 0xff, rowBytes >> 8);
                for (int b = 0; b < rowBytes; b++) {
                    int bits = 0;
                    for (int i = 0; i < 8; i++) {
                        int x = b * 8 + i;
                        int p = x < width ? pixels[(y * h / height) * w + x * w / width] : Color.WHITE;
                        // The diffusion flag is ignored, and each pixel is cut at a fixed
                        // threshold; in the SDK, passing true dithers the image so that grey areas
                        // print as dot patterns.
                        boolean black = Color.alpha(p) >= 128 && Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114 < 128000;
                        if (black) bits |= 0x80 >> i;
                    }
                    bytes(bits);
                }
            }
            bytes(ESC, '*', 'r', 'B');
        }

        @Override public void appendBitmapWithAlignment(Bitmap bitmap, boolean diffusion, AlignmentPosition position) {
            appendAlignment(position);
            appendBitmap(bitmap, diffusion);
        }

        @Override public void appendBitmapWithAbsolutePosition(Bitmap bitmap, boolean diffusion, int position) {
            bytes(ESC, GS, 'A', position & 0xff, position >> 8);
            appendBitmap(bitmap, diffusion);
        }

        @Override public void appendCutPaper(CutPaperAction action) { bytes(ESC, 'd', action.ordinal()); }

        /** The drawer kick: BEL for the first channel, SUB for the second. */
        @Override public void appendPeripheral(PeripheralChannel channel) { bytes(channel == PeripheralChannel.No1 ? 0x07 : 0x1a); }

        @Override public byte[] getCommands() { return out.toByteArray(); }
    }
}

/*
 * Stand-in for com.starmicronics.starioextension.ICommandBuilder of the Star Micronics
 * StarIOExtension SDK (not served here): collects printer commands for one document. The builder
 * behind it is StarIoExt.createCommandBuilder; the nested types are the SDK's names for the
 * values the app and smcloudservices pass.
 */
package com.starmicronics.starioextension;

import android.graphics.Bitmap;

public interface ICommandBuilder {
    enum CodePageType { CP1252, UTF8 }

    enum InternationalType { USA, France, Germany }

    enum AlignmentPosition { Left, Center, Right }

    enum QrCodeModel { No1, No2 }

    enum QrCodeLevel { L, M, Q, H }

    enum CutPaperAction { FullCut, PartialCut, FullCutWithFeed, PartialCutWithFeed }

    enum PeripheralChannel { No1, No2 }

    void beginDocument();

    void endDocument();

    void append(byte[] data);

    void appendRaw(byte[] data);

    void appendCodePage(CodePageType codePage);

    void appendInternational(InternationalType type);

    void appendCharacterSpace(int space);

    void appendAlignment(AlignmentPosition position);

    void appendMultiple(byte[] data, int width, int height);

    void appendMultipleHeight(byte[] data, int height);

    void appendUnitFeed(int dots);

    void appendQrCode(byte[] data, QrCodeModel model, QrCodeLevel level, int cell);

    void appendQrCodeWithAbsolutePosition(byte[] data, QrCodeModel model, QrCodeLevel level, int cell, int position);

    void appendBitmap(Bitmap bitmap, boolean diffusion);

    void appendBitmap(Bitmap bitmap, boolean diffusion, int width, boolean bothScale);

    void appendBitmapWithAlignment(Bitmap bitmap, boolean diffusion, AlignmentPosition position);

    void appendBitmapWithAbsolutePosition(Bitmap bitmap, boolean diffusion, int position);

    void appendCutPaper(CutPaperAction action);

    void appendPeripheral(PeripheralChannel channel);

    byte[] getCommands();
}

package com.evtavik.nkap_shop;

import android.content.Context;
import android.graphics.Bitmap;

import com.starmicronics.cloudservices.AllReceipts;
import com.starmicronics.cloudservices.RequestCallback;
import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;
import com.starmicronics.starioextension.StarIoExt.Emulation;

/**
 * Builds Star printer command bytes for receipts. Each builder uploads the receipt before the
 * print flags are checked, so the upload and its callback happen even when null is returned.
 */
public class AllReceiptsFunctions {
    /**
     * Create receipt data used to print
     *
     * @param context        Context used for resources and the upload
     * @param emulation      Emulation type
     * @param limageReceipts instance of ILocalizeReceipts
     * @param ContentWidth   Content width of receipt (pixel)
     * @param normalprint    Flag whether or not use normal receipt
     * @param presto         Flag whether or not use presto
     * @param backReceipt    Flag whether or not use back receipt
     * @param callback       Callback for receiving request event result
     * @return           Receipt data used to print
     */
    public static byte[] createRasterReceiptData(Context context,
                                                 Emulation emulation,
                                                 ILocalizeReceipts limageReceipts,
                                                 int ContentWidth,
                                                 boolean normalprint,
                                                 boolean presto,
                                                 boolean backReceipt,
                                                 RequestCallback callback) {
        // The same bitmap is uploaded and, when normalprint is set, printed.
        Bitmap bitmapReceiptImage = limageReceipts.createRasterReceiptImage(context.getResources());

        // generateAllReceipts later uses this returned request URL for the presto and back receipt
        // parts.
        String requestUrl = AllReceipts.uploadBitmap(context, bitmapReceiptImage, callback);

        // With no part requested there is nothing to print, so null is returned instead of an
        // empty document.
        if (!normalprint && !presto && !backReceipt) {
            return null;
        }

        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();

        // Order on paper: the normal receipt first, then the presto/back receipt output, then a
        // partial cut with feed.
        if (normalprint) {
            builder.appendBitmap(bitmapReceiptImage, false);
        }

        if (presto || backReceipt) {
            // Only StarGraphic emulation passes the content width on to the generated receipt
            // images.
            if (emulation == Emulation.StarGraphic) {
                byte[] AllReceiptsImages = AllReceipts.generateAllReceipts(context, requestUrl, emulation, presto, backReceipt, ContentWidth);
                builder.appendRaw(AllReceiptsImages);
            } else {
                byte[] AllReceiptsImages = AllReceipts.generateAllReceipts(context, requestUrl, emulation, presto, backReceipt);
                builder.appendRaw(AllReceiptsImages);
            }
        }

        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        builder.endDocument();

        return builder.getCommands();
    }

    /**
     * Create receipt data for weighing scale used to print
     *
     * @param context        Context used for resources and the upload
     * @param emulation      Emulation type
     * @param limageReceipts instance of ILocalizeReceipts
     * @param ContentWidth   Content width of receipt (pixel)
     * @param totalWeight    Scaling flag passed to appendBitmap
     * @param normalprint    Flag whether or not use normal receipt
     * @param presto         Flag whether or not use presto
     * @param backReceipt    Flag whether or not use back receipt
     * @param callback       Callback for receiving request event result
     * @return           Receipt data used to print
     */
    public static byte[] createScaleRasterReceiptData(Context context,
                                                      Emulation emulation,
                                                      ILocalizeReceipts limageReceipts,
                                                      int ContentWidth,
                                                      boolean totalWeight,
                                                      boolean normalprint,
                                                      boolean presto,
                                                      boolean backReceipt,
                                                      RequestCallback callback) {
        Bitmap bitmapReceiptImage = limageReceipts.createScaleRasterReceiptImage(context.getResources());

        String requestUrl = AllReceipts.uploadBitmap(context, bitmapReceiptImage, callback);

        if (!normalprint && !presto && !backReceipt) {
            return null;
        }

        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();

        if (normalprint) {
            // Here ContentWidth and totalWeight also go to appendBitmap, unlike the plain raster
            // builder.
            builder.appendBitmap(bitmapReceiptImage, false, ContentWidth, totalWeight);
        }

        if (presto || backReceipt) {
            if (emulation == Emulation.StarGraphic) {
                byte[] AllReceiptsImages = AllReceipts.generateAllReceipts(context, requestUrl, emulation, presto, backReceipt, ContentWidth);
                builder.appendRaw(AllReceiptsImages);
            } else {
                byte[] AllReceiptsImages = AllReceipts.generateAllReceipts(context, requestUrl, emulation, presto, backReceipt);
                builder.appendRaw(AllReceiptsImages);
            }
        }

        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        builder.endDocument();

        return builder.getCommands();
    }

    /**
     * Create text receipt data used to print
     *
     * @param context        Context used for the upload
     * @param emulation      Emulation type
     * @param limageReceipts instance of ILocalizeReceipts
     * @param ContentWidth   Content width of receipt (pixel)
     * @param encoding       Flag passed to appendTextReceiptData
     * @param normalprint    Flag whether or not use normal receipt
     * @param presto         Flag whether or not use presto
     * @param backReceipt    Flag whether or not use back receipt
     * @param callback       Callback for receiving request event result
     * @return           Receipt data used to print
     */
    public static byte[] createTextReceiptData(Context context,
                                               Emulation emulation,
                                               ILocalizeReceipts limageReceipts,
                                               int ContentWidth,
                                               boolean encoding,
                                               boolean normalprint,
                                               boolean presto,
                                               boolean backReceipt,
                                               RequestCallback callback) {
        // A separate document holding only the text receipt is built for the upload. Its bytes are
        // not part of the returned commands.
        ICommandBuilder normalReceiptbuilder = StarIoExt.createCommandBuilder(emulation);
        normalReceiptbuilder.beginDocument();

        limageReceipts.appendTextReceiptData(normalReceiptbuilder, encoding);

        normalReceiptbuilder.endDocument();

        String requestUrl = AllReceipts.uploadData(context, normalReceiptbuilder.getCommands(), emulation, limageReceipts.getCharacterCode(), ContentWidth, callback);

        if (!normalprint && !presto && !backReceipt) {
            return null;
        }

        // The printed document appends the text receipt a second time, into a fresh builder.
        ICommandBuilder builder = StarIoExt.createCommandBuilder(emulation);
        builder.beginDocument();

        if (normalprint) {
            limageReceipts.appendTextReceiptData(builder, encoding);
        }

        if (presto || backReceipt) {
            // Unlike the raster builders, no content width is passed here for any emulation.
            byte[] AllReceiptsImages = AllReceipts.generateAllReceipts(context, requestUrl, emulation, presto, backReceipt);

            builder.appendRaw(AllReceiptsImages);
        }

        builder.appendCutPaper(ICommandBuilder.CutPaperAction.PartialCutWithFeed);
        builder.endDocument();

        return builder.getCommands();
    }
}

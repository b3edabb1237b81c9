package com.evtavik.nkap_shop;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.starmicronics.starioextension.ICommandBuilder;
import com.starmicronics.starioextension.StarIoExt;

import java.nio.charset.Charset;

/**
 * The closing lines of a Star receipt in one of the app's languages (0 French, 1 English,
 * 2 German, in the order StarPrinter handles them), for a paper width in dots: the thank-you
 * line between two rules. AllReceiptsFunctions prints them as text or as a picture of that text.
 */
public class ILocalizeReceipts {
    private static final String[] THANKS = {"Merci a vous.", "Thank you.", "Danke Ihnen."};
    private static final ICommandBuilder.InternationalType[] INTERNATIONAL = {
            ICommandBuilder.InternationalType.France, ICommandBuilder.InternationalType.USA, ICommandBuilder.InternationalType.Germany};

    private final int mLanguage;
    private final int mPaperSize;

    private ILocalizeReceipts(int language, int paperSize) {
        mLanguage = language >= 0 && language < THANKS.length ? language : 0;
        mPaperSize = paperSize > 0 ? paperSize : 384;
    }

    public static ILocalizeReceipts createLocalizeReceipts(int language, int paperSize) {
        return new ILocalizeReceipts(language, paperSize);
    }

    /**
     * A rule is as wide as the paper holds characters of the printer's 12-dot font.
     */
    private String[] lines() {
        String rule = new String(new char[mPaperSize / 12]).replace('\0', '-');
        return new String[]{rule, THANKS[mLanguage], rule};
    }

    /**
     * The lines drawn black on white, mPaperSize dots wide.
     */
    public Bitmap createRasterReceiptImage(Resources resources) {
        String[] lines = lines();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(22);
        int lineHeight = 30;
        Bitmap bitmap = Bitmap.createBitmap(resources.getDisplayMetrics(), mPaperSize, lineHeight * lines.length + 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 0, lineHeight * (i + 1), paint);
        }
        return bitmap;
    }

    /**
     * The receipt AllReceiptsFunctions asks for beside a weighing scale. Nothing here is sold by
     * weight, so it is the same picture.
     */
    public Bitmap createScaleRasterReceiptImage(Resources resources) {
        return createRasterReceiptImage(resources);
    }

    public void appendTextReceiptData(ICommandBuilder builder, boolean utf8) {
        Charset encoding;
        if (utf8) {
            encoding = Charset.forName("UTF-8");
            builder.appendCodePage(ICommandBuilder.CodePageType.UTF8);
        } else {
            encoding = Charset.forName("Windows-1252");
            builder.appendCodePage(ICommandBuilder.CodePageType.CP1252);
        }
        builder.appendInternational(INTERNATIONAL[mLanguage]);
        builder.appendAlignment(ICommandBuilder.AlignmentPosition.Center);
        for (String line : lines()) {
            builder.append((line + "\n").getBytes(encoding));
        }
    }

    public StarIoExt.CharacterCode getCharacterCode() {
        return StarIoExt.CharacterCode.Standard;
    }
}

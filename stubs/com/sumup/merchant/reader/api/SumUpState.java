/*
 * Stand-in for the SumUp card-reader SDK (billing, not served here): the app only initialises it
 * at start. No card reader exists here, so it holds the application context and nothing else.
 */
package com.sumup.merchant.reader.api;

import android.content.Context;

public final class SumUpState {
    private static Context context;

    private SumUpState() {
    }

    public static void init(Context applicationContext) {
        context = applicationContext.getApplicationContext();
    }
}

/*
 * Stand-in for the SumUp card-reader SDK (billing, not served here): the app initialises it at
 * start; SumUpPayment takes card payments only once it is.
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

    static boolean initialised() {
        return context != null;
    }
}

/*
 * Stand-in for a card payment through the SumUp card-reader SDK (billing, not served here). A
 * payment needs the SDK initialised (SumUpState.init), an amount above 0 and a connected card
 * reader, which charges the card. No card reader can be connected here, so every payment answers
 * unpaid.
 */
package com.sumup.merchant.reader.api;

public final class SumUpPayment {
    /** Whether a card reader is connected: none is, here. */
    private static boolean readerConnected;

    private SumUpPayment() {
    }

    /** Charges amount (in currency) on the card held to the reader; true when it is paid. */
    public static boolean checkout(float amount, String currency) {
        return SumUpState.initialised() && amount > 0 && currency != null && readerConnected;
    }
}

package com.evtavik.nkap_shop;

import android.content.Context;

/**
 * Netto and StockBackground.Benefice create this adapter but call nothing on it, so it offers
 * only its constructor.
 */
public class DBBeneficeAnd {

    public DBBeneficeAnd(Context context)
    {
    }
}

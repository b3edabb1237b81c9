/*
 * Application subclass that initializes SumUp reader state once when the app process starts.
 */
package com.evtavik.nkap_shop;

import android.app.Application;

import com.sumup.merchant.reader.api.SumUpState;

public class KenjiShop  extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SumUpState.init(this);
    }

}

package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources use the language chosen in the menus ("fr" by default, "en",
 * "de"). The screens pass it to super.attachBaseContext.
 */
public class MyContextWrapper extends ContextWrapper {

    public MyContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        return new MyContextWrapper(context.createConfigurationContext(config));
    }
}

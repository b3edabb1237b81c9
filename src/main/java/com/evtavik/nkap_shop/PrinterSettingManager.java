package com.evtavik.nkap_shop;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the registered Star printers in the preferences file "PrinterSettings", one slot per
 * index, so a print on a later screen finds the printer registered on an earlier one. The print
 * paths read slot 0.
 */
public class PrinterSettingManager {
    private static final String SHARED_PREF_NAME = "PrinterSettings";
    private static final String KEY_SLOT = "printer";

    private final Context mContext;

    public PrinterSettingManager(Context context) {
        mContext = context;
    }

    public void storePrinterSettings(int index, PrinterSettings settings) {
        JSONObject json = new JSONObject();
        try {
            json.put("modelIndex", settings.modelIndex);
            json.put("portName", settings.portName);
            json.put("portSettings", settings.portSettings);
            json.put("macAddress", settings.macAddress);
            json.put("modelName", settings.modelName);
            json.put("cashDrawerOpenActiveHigh", settings.cashDrawerOpenActiveHigh);
            json.put("paperSize", settings.paperSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor editor = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SLOT + index, json.toString());
        editor.apply();
    }

    /**
     * The printer in slot 0, or null while none is registered.
     */
    public PrinterSettings getPrinterSettings() {
        String stored = mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getString(KEY_SLOT + 0, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            return new PrinterSettings(json.getInt("modelIndex"), json.optString("portName"), json.optString("portSettings"),
                    json.optString("macAddress"), json.optString("modelName"), json.optBoolean("cashDrawerOpenActiveHigh"),
                    json.optInt("paperSize"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}

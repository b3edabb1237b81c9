package com.evtavik.nkap_shop;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

/**
 * Started (no extras) by the screens after a data change: a sale, a purchase, a new or deleted
 * article or picture, or data taken from the backend. On a worker thread it rebuilds, from the
 * databases and the picture folders, what the sale and stock screens read: the stock per category
 * (getMenge1), the category name lists (CatheName), the stock summary (gibName123), the sales tally
 * (Vente) and the three picture lists (getpicName1/2/3). Starts are handled one after another;
 * the service stops itself after the last one.
 */
public class MyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (MyService.class) {
                    try {
                        StockBackground stockBackground = new StockBackground(MyService.this);
                        stockBackground.getMenge1();
                        stockBackground.CatheName();
                        stockBackground.gibName123();
                        stockBackground.Vente();
                        stockBackground.getpicName1();
                        stockBackground.getpicName2();
                        stockBackground.getpicName3();
                    } catch (Exception e) {
                        Log.e("MyService", e.toString());
                    }
                }
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

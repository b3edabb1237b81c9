/*
 * Sends a prepared command byte array to a Star printer port on a background thread and reports
 * the outcome on the main thread. The port is either passed in already open, in which case it is
 * left open, or opened from a name, settings and timeout and released afterwards. The work runs
 * while holding a lock object supplied by the caller, so threads sharing that lock take turns. The
 * printer status is read only to confirm that the printer answers, not to check its condition.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;

class SendCommandDoNotCheckConditionThread extends  Thread {
    private Context mContext = null;
    private StarIOPort mPort = null;
    private String mPortName  = null;
    private String mPortSettings = null;
    private int mTimeout = 0;
    private Communication.SendCallback mCallback = null;
    /**
     * Supplied by the caller; only threads given the same object are serialized.
     */
    private final Object mLock ;
    private byte[] mCommands;

    /**
     * Uses a port the caller already opened; run never releases it.
     */
    SendCommandDoNotCheckConditionThread(Object lock, byte[] commands, StarIOPort port, Communication.SendCallback callback)
    {
        mLock = lock;
        mCommands = commands;
        mPort = port;
        mCallback = callback;
    }

    /**
     * Opens the port by name in run and releases it when done.
     */
    SendCommandDoNotCheckConditionThread(Object lock, byte[] commands, String portName, String portSettings, int timeout, Context context, Communication.SendCallback callback)
    {
        mLock = lock;
        mCommands = commands;
        mPortName = portName;
        mPortSettings = portSettings;
        mTimeout = timeout;
        mContext = context;
        mCallback = callback;
    }

    @Override
    public void run()
    {
        // Records the stage reached, so an exception reports where it failed: ErrorOpenPort, then
        // ErrorWritePort, then Success once the write completes.
        Communication.Result result = Communication.Result.ErrorOpenPort;
        int errorCode = 0;

        synchronized(mLock)
        {
            try
            {
                // When neither a port nor a name was given, ErrorOpenPort is reported with error
                // code -1.
                if(mPort == null)
                {
                    if(mPortName == null)
                    {
                        resultSendCallback(Communication.Result.ErrorOpenPort, -1, mCallback);
                        return;
                    }

                    mPort = StarIOPort.getPort(mPortName, mPortSettings, mTimeout, mContext);
                }

                if(mPort == null)
                {
                    result = Communication.Result.ErrorOpenPort;
                    resultSendCallback(result, -1, mCallback);
                    return ;
                }

                result = Communication.Result.ErrorWritePort;

                // The status is fetched only to see whether any bytes come back; its fields are
                // not examined.
                StarPrinterStatus status = mPort.retreiveStatus();

                // An empty status response is turned into an exception, which reports
                // ErrorWritePort.
                if (status.rawLength == 0) {
                    throw new StarIOPortException("Unable to communicate with printer.");
                }

                result = Communication.Result.ErrorWritePort;

                mPort.writePort(this.mCommands, 0, this.mCommands.length);

                result = Communication.Result.Success;
            }
            catch (StarIOPortException e) {
                // The exception's error code goes to the callback together with the stage reached.
                errorCode = e.getErrorCode();
            }

            // Only ports opened here by name are released
            if ((mPort != null) && (mPortName != null))
            {
                try {
                    // Release errors are ignored, and the port field is cleared afterwards.
                    StarIOPort.releasePort(mPort);
                }
                catch (StarIOPortException e) {
                }
                mPort = null;
            }

            resultSendCallback(result, errorCode, mCallback);
        }
    }

    /**
     * Posts the result to the main looper so the callback runs on the UI thread. With a null
     * callback, the result is dropped.
     */
    private static void resultSendCallback(final Communication.Result result, final int errorCode, final Communication.SendCallback callback)
    {
        if(callback != null)
        {
            new Handler(Looper.getMainLooper()).post(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.onStatus(new Communication.CommunicationResult(result, errorCode));
                }
            });
        }
    }
}

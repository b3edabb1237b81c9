/*
 * Sends commands built by a Star peripheral parser to a printer and waits for the parser to accept
 * the reply. The work runs on its own thread, inside a lock shared with other callers, so only one
 * exchange holds that lock at a time. The port is either handed in by the caller or opened from a
 * name, settings and timeout, and only a port opened here is released at the end. The outcome
 * reaches the callback on the main thread as a Communication.Result plus an error code.
 */
package com.evtavik.nkap_shop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;
import com.starmicronics.starioextension.IPeripheralCommandParser;

import java.util.ArrayList;
import java.util.List;

class ParseDoNotCheckConditionThread extends Thread {
    private final Object mLock;
    private IPeripheralCommandParser mParser;
    private StarIOPort mPort;
    /**
     * A null name marks the form that takes a ready port; run tests it to decide both whether to
     * open a port and whether to release one.
     */
    private String mPortName = null;
    private String mPortSettings;
    private int mTimeout;
    private Context mContext;
    private Communication.SendCallback mCallback;

    ParseDoNotCheckConditionThread(Object lock, IPeripheralCommandParser parser, StarIOPort port, Communication.SendCallback callback)
    {
        mLock     = lock;
        mParser   = parser;
        mPort     = port;
        mCallback = callback;
    }

    ParseDoNotCheckConditionThread(Object lock, IPeripheralCommandParser parser, String portName, String portSettings, int timeout, Context context, Communication.SendCallback callback)
    {
        mLock         = lock;
        mParser       = parser;
        mPortName     = portName;
        mPortSettings = portSettings;
        mTimeout      = timeout;
        mContext      = context;
        mCallback     = callback;
    }

    @Override
    public void run()
    {
        synchronized(mLock) {

            // errorCode stays -1 unless a StarIOPortException supplies one or parsing succeeds
            // (0). result moves from the open error to the write error as each stage is passed, so
            // a thrown exception reports the stage where it happened.
            int errorCode            = -1;
            Communication.Result result = Communication.Result.ErrorOpenPort;

            try {
                if (mPort == null) {
                    if (mPortName == null) {
                        resultSendCallback(result, errorCode, mCallback);

                        return;
                    }

                    mPort = StarIOPort.getPort(mPortName, mPortSettings, mTimeout, mContext);
                }

                result = Communication.Result.ErrorWritePort;

                StarPrinterStatus status = mPort.retreiveStatus();

                // An empty status reply is raised as an exception and reported as ErrorWritePort.
                if (status.rawLength == 0) {
                    throw new StarIOPortException("Unable to communicate with printer.");
                }

                result = Communication.Result.ErrorWritePort;

                byte[] commands = mParser.createSendCommands();

                mPort.writePort(commands, 0, commands.length);

                List<Byte> readBuffer = new ArrayList<Byte>();

                byte[] temp = new byte[1024];

                long startTime = System.currentTimeMillis();

                // Polls about every 10 ms for up to 1000 ms; an interrupt during the sleep is
                // swallowed, so it does not end the wait.
                while (1000 >= (System.currentTimeMillis() - startTime)) {
                    try {
                        Thread.sleep(10);
                    }
                    catch (InterruptedException e) {
                    }

                    int size = mPort.readPort(temp, 0, temp.length);

                    if (size > 0) {
                        for (int i = 0; i < size; ++i) {
                            readBuffer.add((byte) temp[i]);
                        }

                        // The whole reply collected so far is copied and parsed again after each
                        // read, so a reply split over several reads is still recognised once it is
                        // complete.
                        byte[] received = new byte[readBuffer.size()];

                        int readBufferSize = readBuffer.size();

                        for (int i = 0; i < readBufferSize; ++i) {
                            received[i] = (byte) readBuffer.get(i);
                        }

                        if (mParser.parse(received, readBufferSize) == IPeripheralCommandParser.ParseResult.Success) {
                            result    = Communication.Result.Success;
                            errorCode = 0;

                            break;
                        }
                    }
                }

                // A timeout without a successful parse is reported as ErrorReadPort with errorCode
                // -1.
                if (result != Communication.Result.Success) {
                    result = Communication.Result.ErrorReadPort;
                }
            }
            catch (StarIOPortException e) {
                errorCode = e.getErrorCode();
            }

            // A port supplied by the caller (mPortName null) is left open for the caller.
            if (mPort != null && mPortName != null) {
                try {
                    StarIOPort.releasePort(mPort);
                }
                catch (StarIOPortException e) {
                    // Nothing to do
                }

                mPort = null;
            }

            resultSendCallback(result, errorCode, mCallback);
        }
    }

    private static void resultSendCallback(final Communication.Result result, final int errorCode, final Communication.SendCallback callback)
    {
        if (callback != null) {
            // Posting to the main looper lets the callback touch views; with a null callback the
            // result is dropped.
            Handler handler = new Handler(Looper.getMainLooper());

            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            callback.onStatus(new Communication.CommunicationResult(result, errorCode));
                        }
                    }
            );
        }
    }
}

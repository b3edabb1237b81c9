package com.evtavik.nkap_shop;

/**
 * What the two Star printer threads (SendCommandDoNotCheckConditionThread,
 * ParseDoNotCheckConditionThread) report once a send is over: the stage it reached and the port's
 * error code, handed to a SendCallback on the main thread.
 */
public class Communication {

    /**
     * The stage a send reached: Success, or the step that failed (opening, writing, reading).
     */
    public enum Result {
        Success,
        ErrorOpenPort,
        ErrorWritePort,
        ErrorReadPort
    }

    public interface SendCallback {
        void onStatus(CommunicationResult result);
    }

    /**
     * The result and the port's error code (0 on success, -1 when the port gave none).
     */
    public static class CommunicationResult {
        private final Result mResult;
        private final int mCode;

        public CommunicationResult(Result result, int code) {
            mResult = result;
            mCode = code;
        }

        public Result getResult() {
            return mResult;
        }

        public int getCode() {
            return mCode;
        }
    }
}

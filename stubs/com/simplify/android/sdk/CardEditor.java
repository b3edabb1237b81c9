/*
 * Stand-in for com.simplify.android.sdk.CardEditor of the Simplify Commerce Android SDK (card
 * payments; not served here): the card entry view a layout places. Billing answers unpaid here, so
 * no card is ever valid; the state never changes and no listener is ever called.
 */
package com.simplify.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CardEditor extends LinearLayout {
    public interface OnStateChangedListener {
        void onStateChange(CardEditor cardEditor);
    }

    public CardEditor(Context context) {
        super(context);
    }

    public CardEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
    }

    public boolean isValid() {
        return false;
    }
}

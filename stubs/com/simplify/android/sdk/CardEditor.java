/*
 * Stand-in for com.simplify.android.sdk.CardEditor of the Simplify Commerce Android SDK (card
 * payments; not served here): a plain card entry of card number, expiry (MM/YY) and CVC. It is
 * valid on well-formed input: a number that passes the Luhn check, an expiry month not yet past
 * and a CVC of 3 or 4 digits. Its state listeners are called each time that validity changes.
 * It takes no payment: billing answers unpaid here.
 */
package com.simplify.android.sdk;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CardEditor extends LinearLayout {
    public interface OnStateChangedListener {
        void onStateChange(CardEditor cardEditor);
    }

    private final List<OnStateChangedListener> listeners = new ArrayList<>();
    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;
    private boolean valid;

    public CardEditor(Context context) {
        this(context, null);
    }

    public CardEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        number = field(context, "Card number", InputType.TYPE_CLASS_NUMBER);
        expiry = field(context, "MM/YY", InputType.TYPE_CLASS_DATETIME);
        cvc = field(context, "CVC", InputType.TYPE_CLASS_NUMBER);
    }

    private EditText field(Context context, String hint, int inputType) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean now = luhn(number.getText().toString().replace(" ", ""))
                        && notPast(expiry.getText().toString().trim())
                        && cvc.getText().toString().trim().matches("\\d{3,4}");
                if (now != valid) {
                    valid = now;
                    for (OnStateChangedListener listener : listeners) {
                        listener.onStateChange(CardEditor.this);
                    }
                }
            }
        });
        addView(field);
        return field;
    }

    /** 12 to 19 digits whose Luhn sum (every second digit from the right doubled) ends in 0. */
    private static boolean luhn(String digits) {
        if (!digits.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** MM/YY of this month or later: a card is good through the end of its month. */
    private static boolean notPast(String monthYear) {
        if (!monthYear.matches("(0[1-9]|1[0-2])/\\d\\d")) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int month = Integer.parseInt(monthYear.substring(0, 2));
        int year = 2000 + Integer.parseInt(monthYear.substring(3));
        return year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        listeners.add(listener);
    }

    public boolean isValid() {
        return valid;
    }
}

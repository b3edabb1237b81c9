package com.evtavik.nkap_shop;

/**
 * One row of the help list (ListAdapter_2, built by Indication): its title, a number (111 for the
 * sign-up row, else 0) and its help text. Indication compares the shown title with its own titles,
 * so getDessertName returns the title unchanged.
 */
public class Dessert {

    private final String mDessertName;
    private final int mNumber;
    private final String mText;

    public Dessert(String dessertName, int number, String text) {
        mDessertName = dessertName;
        mNumber = number;
        mText = text;
    }

    public String getDessertName() {
        return mDessertName;
    }
}

package com.evtavik.nkap_shop;

/**
 * One row of ExampleAdapter's search list: the article name it shows.
 */
public class FormyRecycleview {

    private final String mText1;

    public FormyRecycleview(String text1) {
        mText1 = text1;
    }

    public String getText1() {
        return mText1;
    }
}

package com.evtavik.nkap_shop;

/**
 * The Google Pay screen that SecondActivity's googlepay button (mitkarte, enabled while the card
 * entry is valid) opens, after it stored the amount with MyLastCmde.initsumupPay. It takes the
 * payment and answers the same way as the card screen Paypalpayement.
 */
public class CheckoutActivity extends Paypalpayement {
}

package com.evtavik.nkap_shop;

/**
 * The Google Pay screen that SecondActivity's googlepay button opens, after it stored the
 * amount with MyLastCmde.initsumupPay. Card payment is billing, which answers unpaid here, the
 * same way as on the card screen Paypalpayement.
 */
public class CheckoutActivity extends Paypalpayement {
}

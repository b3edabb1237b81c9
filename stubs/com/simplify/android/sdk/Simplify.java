/*
 * Stand-in for com.simplify.android.sdk.Simplify of the Simplify Commerce Android SDK (card
 * payments; not served here). The app only declares a field of this type and never charges
 * through it, so it has no members: no payment is ever made.
 */
package com.simplify.android.sdk;

public class Simplify {
}

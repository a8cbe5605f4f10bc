package com.facebook.android;

/**
 * Stand-in for the Facebook sign-in client, which is served as no jar: GrammarTestAdapter only
 * declares a field of this type, so it is an empty class.
 */
public class Facebook {
}

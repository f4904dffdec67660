/*
 * Holds the key strings under which two preference values are stored.
 */
package com.norlerio.infinityenergybutton.utils;

public class PrefKeys {

    public static final String COUNT_FOR_RATE_APP = "count_for_rate_app";
    public static final String RATE_APP = "rate_app";
}

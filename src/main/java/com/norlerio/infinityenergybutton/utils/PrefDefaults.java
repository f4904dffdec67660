/*
 * Holds string default values for two preference entries, both set to "0".
 */
package com.norlerio.infinityenergybutton.utils;

public class PrefDefaults {

    public static final String COUNT_FOR_RATE_APP = "0";
    public static final String RATE_APP = "0";
}

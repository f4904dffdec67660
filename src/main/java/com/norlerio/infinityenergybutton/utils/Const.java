/*
 * Holds app-wide constants: a mutable debug-logging switch, the log tag and two fragment index
 * values.
 */
package com.norlerio.infinityenergybutton.utils;

public class Const {

    public static boolean IS_DEBUG_ENABLE = false;

    public static final String LOG_TAG = "NORLERIO_LOG";

    public static final int FRAGMENT_BUTTON = 0;
    public static final int FRAGMENT_SETTINGS = 1;

}

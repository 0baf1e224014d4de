/*
 * Stand-in for the MSA device-identifier SDK's JLibrary (not served by any registry): its native
 * library is loaded on a device only; here the entry call does nothing.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}

/* Stand-in for the TapTap SDK's moment page: it logs each call. */
package com.tapsdk.moment;

import android.util.Log;

public class TapMoment
{
    public static final int ORIENTATION_PORTRAIT = 1;

    public static void open(int orientation)
    {
        Log.i("TapMoment", "open " + orientation);
    }
}

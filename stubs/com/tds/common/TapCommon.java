/* Stand-in for the TapTap SDK's common settings: it logs what it is given. */
package com.tds.common;

import android.util.Log;

public class TapCommon
{
    public static void setDurationStatisticsEnabled(boolean enabled)
    {
        Log.i("TapCommon", "setDurationStatisticsEnabled " + enabled);
    }
}

/* Stand-in for the TapTap SDK's billboard: it logs each call and opens the panel at once. */
package com.tapsdk.billboard;

import android.app.Activity;
import android.util.Log;

public class TapBillboard
{
    public static void startFetchMarqueeData(Activity activity)
    {
        Log.i("TapBillboard", "startFetchMarqueeData " + activity);
    }

    public static void openPanel(Activity activity, Callback<Void> callback, PanelShowStateListener listener)
    {
        Log.i("TapBillboard", "openPanel " + activity);
        callback.onSuccess(null);
    }
}

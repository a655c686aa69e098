/* Stand-in for the TapTap SDK's update service: it logs each call. */
package com.taptap.services.update;

import android.app.Activity;
import android.util.Log;

public class TapUpdate
{
    public static void updateGame(Activity activity, TapUpdateCallback callback)
    {
        Log.i("TapUpdate", "updateGame " + activity);
    }
}

/*
 * Stand-in for the TapTap SDK's anti-addiction service: it keeps the callback from init, lets every
 * player start (code 500) and reports code 1000 when the player exits.
 */
package com.tapsdk.antiaddictionui;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;

public class AntiAddictionUIKit
{
    private static AntiAddictionUICallback sCallback;

    public static void init(Activity activity, Config config, AntiAddictionUICallback callback)
    {
        sCallback = callback;
        Log.i("AntiAddictionUIKit", "init " + config.clientId);
    }

    public static void startupWithTapTap(Activity activity, String userId)
    {
        sCallback.onCallback(500, null);
    }

    public static void exit()
    {
        sCallback.onCallback(1000, null);
    }
}

/*
 * Stand-in for the TapTap SDK's start (a sign-in service, not served by a registry): it keeps and
 * logs the settings that TDSUser's login needs.
 */
package com.tapsdk.bootstrap;

import android.app.Activity;
import android.util.Log;

import com.tds.common.entities.TapConfig;

public class TapBootstrap
{
    private static TapConfig sConfig;

    public static void init(Activity activity, TapConfig config)
    {
        sConfig = config;
        Log.i("TapBootstrap", "init " + config);
    }

    public static TapConfig getConfig()
    {
        return sConfig;
    }
}

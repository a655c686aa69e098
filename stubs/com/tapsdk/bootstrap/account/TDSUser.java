/*
 * Stand-in for the TapTap SDK's account (a sign-in service): login succeeds with a new user when
 * TapBootstrap was given a client id and client token, and fails otherwise.
 */
package com.tapsdk.bootstrap.account;

import android.app.Activity;
import android.util.Log;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.tds.common.entities.TapConfig;

import java.util.UUID;

public class TDSUser
{
    private static TDSUser sCurrentUser;
    private final String objectId = UUID.randomUUID().toString();

    public String getObjectId()
    {
        return objectId;
    }

    public String toJSONString()
    {
        return "{\"objectId\":\"" + objectId + "\"}";
    }

    public static void loginWithTapTap(Activity activity, Callback<TDSUser> callback, String... permissions)
    {
        TapConfig config = TapBootstrap.getConfig();
        if (config == null || config.clientId == null || config.clientToken == null)
        {
            callback.onFail(new TapError("TapBootstrap has no client id or client token"));
            return;
        }
        sCurrentUser = new TDSUser();
        Log.i("TDSUser", "login " + sCurrentUser.objectId);
        callback.onSuccess(sCurrentUser);
    }

    public static void logOut()
    {
        Log.i("TDSUser", "logOut " + (sCurrentUser == null ? null : sCurrentUser.objectId));
        sCurrentUser = null;
    }
}

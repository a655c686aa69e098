/*
 * Stand-in for the TalkingData analytics SDK, which no registry serves. It keeps the app id and
 * channel from init and, in place of sending to the analytics server, logs each event with the
 * values it was given under this class's name. The OAID is an id made once and kept in the app's
 * SharedPreferences.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

public class TalkingDataSDK
{
    private static final String TAG = "TalkingDataSDK";
    private static String sAppId;
    private static String sChannel;

    public static void init(Context context, String appId, String channel, String custom)
    {
        sAppId = appId;
        sChannel = channel;
        Log.i(TAG, "init " + appId + " " + channel + " " + custom);
    }

    public static String getOAID(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String oaid = prefs.getString("oaid", null);
        if (oaid == null)
        {
            oaid = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", oaid).apply();
        }
        return oaid;
    }

    private static void record(String event, Object... values)
    {
        Log.i(TAG, sAppId + "/" + sChannel + " " + event + " " + Arrays.toString(values));
    }

    public static void onCreateRole(String name)
    {
        record("onCreateRole", name);
    }

    public static void onGuideFinished(String name, String description)
    {
        record("onGuideFinished", name, description);
    }

    public static void onLevelPass(String levelId, String description)
    {
        record("onLevelPass", levelId, description);
    }

    public static void onLogin(String profileId, TalkingDataProfile profile)
    {
        record("onLogin", profileId, profile);
    }

    public static void onRegister(String profileId, TalkingDataProfile profile, String invitationCode)
    {
        record("onRegister", profileId, profile, invitationCode);
    }

    public static void onProfileUpdate(TalkingDataProfile profile)
    {
        record("onProfileUpdate", profile);
    }

    public static void onPlaceOrder(TalkingDataOrder order, String orderId)
    {
        record("onPlaceOrder", order, orderId);
    }

    public static void onOrderPaySucc(TalkingDataOrder order, String orderId, String payType)
    {
        record("onOrderPaySucc", order, orderId, payType);
    }

    public static void onPay(String orderId, String item, int amount, String currency, String channel, String payType, int count)
    {
        record("onPay", orderId, item, amount, currency, channel, payType, count);
    }

    public static void onEvent(Context context, String eventId, double value, Map<String, Object> params)
    {
        record("onEvent", eventId, value, params);
    }
}

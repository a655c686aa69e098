/* Stand-in for the TapTap SDK's anti-addiction callback. */
package com.tapsdk.antiaddictionui;

import java.util.Map;

public interface AntiAddictionUICallback
{
    void onCallback(int code, Map<String, Object> extra);
}

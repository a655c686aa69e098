/*
 * The settings of one SDK, as read by SDKManager from its object in the uSDK.json asset: APPID,
 * and every other entry through getDataInfo.
 */
package uSDK;

import org.json.JSONObject;

public class SDKInfo
{
    public String APPID;

    private JSONObject m_data;

    public SDKInfo(JSONObject data)
    {
        m_data = data;
        APPID = data.optString("APPID", null);
    }

    /**
     * Returns this SDK's setting of that name, or null when it has none.
     */
    public String getDataInfo(String key)
    {
        return m_data.optString(key, null);
    }
}

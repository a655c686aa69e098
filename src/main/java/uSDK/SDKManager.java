/*
 * The start of uSDK. The game's activity calls init from its onCreate; init keeps the activity and
 * its Application, hands the activity to Jav, reads the uSDK.json asset (one object per SDK, named
 * after its class) and initialises each SDK that has an object there.
 */
package uSDK;

import android.app.Activity;
import android.app.Application;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

import uSDK.apis.jav.Jav;
import uSDK.apis.talkingdata.TalkData;
import uSDK.apis.taptap.Taptap;
import uSDK.apis.wechat.WeChat;

public class SDKManager
{
    private static Activity m_pActivity;
    private static Application m_pApplication;

    public static Activity getActivity()
    {
        return m_pActivity;
    }

    public static Application getApplication()
    {
        return m_pApplication;
    }

    public static void init(Activity activity)
    {
        m_pActivity = activity;
        m_pApplication = activity.getApplication();
        Jav.setActivity(activity);
        try
        {
            InputStream in = activity.getAssets().open("uSDK.json");
            JSONObject config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            in.close();
            if (config.has("TalkData"))
            {
                TalkData.init(m_pApplication, new SDKInfo(config.getJSONObject("TalkData")));
            }
            if (config.has("Taptap"))
            {
                Taptap.init(m_pApplication, new SDKInfo(config.getJSONObject("Taptap")));
            }
            if (config.has("WeChat"))
            {
                WeChat.init(m_pApplication, new SDKInfo(config.getJSONObject("WeChat")));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

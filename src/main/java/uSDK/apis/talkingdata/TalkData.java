/*
 * Forwards game events to the TalkingData SDK. init stores the SDK info, starts the SDK with its
 * APPID and channel, and schedules an OAID read three seconds later. The remaining methods map one
 * game event each to a TalkingData call, creating a profile or order object first where needed.
 * pushData fills a static map that sendData attaches to every custom event until clearData empties
 * it.
 */
package uSDK.apis.talkingdata;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGender;
import com.tendcloud.tenddata.TalkingDataOrder;
import com.tendcloud.tenddata.TalkingDataProfile;
import com.tendcloud.tenddata.TalkingDataProfileType;
import com.tendcloud.tenddata.TalkingDataSDK;

import java.util.HashMap;

import uSDK.SDKInfo;
import uSDK.SDKManager;

public class TalkData
{
    /**
     * Shared by the order methods and replaced on each call, so it holds only the latest order.
     */
    public static TalkingDataOrder order;

    /**
     * Entries build up across pushData calls and are never removed by sendData itself.
     */
    private static HashMap<String, Object> data_info = new HashMap<String, Object>();

    private static SDKInfo m_sdkInfo;
    /**
     * Stays "" until the delayed read in getOAID has run.
     */
    public static String[] oaid = {""};

    public static void clearData(){
        data_info.clear();
    }

    public static void getOAID() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                oaid[0] = TalkingDataSDK.getOAID(SDKManager.getActivity());
                Log.e("TDLog getOAID", oaid[0]);
            }
        }, 3000);
    }

    /**
     * Returns "" if called within the first three seconds after init or before init.
     */
    public static String getOaid(){
        Log.e("TDLog getOAID", oaid[0]);
        return oaid[0];
    }

    public static void init(Application application, SDKInfo sdkInfo)
    {
        m_sdkInfo = sdkInfo;
        initTalkData();
        getOAID();
    }

    public static void initTalkData()
    {
        Log.e("initTalkData", "");
        // Without SDK info nothing is initialised, and the later TalkingData calls run on an
        // uninitialised SDK.
        if (m_sdkInfo == null)
        {
            return;
        }

        String channel = "";
        try
        {
            // A failed lookup leaves channel as "", so init still proceeds.
            channel = m_sdkInfo.getDataInfo("channel");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Uses SDKManager's application rather than the one passed to init.
        TalkingDataSDK.init(SDKManager.getApplication(), m_sdkInfo.APPID, channel, "YXMC_Tap_1.4");
    }

    public static void onCreateRole(String roleid)
    {
        Log.e("TDLog onCreateRole", roleid);
        TalkingDataSDK.onCreateRole(
                roleid);  //创建角色
    }

    public static void onGuideFinished(String name)
    {
        Log.e("TDLog onGuideFinished", name);
        TalkingDataSDK.onGuideFinished(
                name,
                "新手教程顺利通过");  //记录教程完成时, @param name表示步骤名称
    }

    public static void onLevelPass(String l, String lv)
    {
        Log.e("TDLog onLevelPass", l+lv);
        TalkingDataSDK.onLevelPass(
                l,
                lv);  //关卡名称
    }

    public static void onLogin(String uid)
    {
        Log.e("TDLog onLoginXXX", uid);

        // A uid of "0" is not sent; onRegister applies the same rule.
        if ("0".equals(uid)){
            return;
        }
        // Every profile gets the same fixed type, gender and age; only the name comes from the
        // caller.
        TalkingDataProfile talkingDataProfile = TalkingDataProfile.createProfile();
        talkingDataProfile.setName(uid);
        talkingDataProfile.setType(TalkingDataProfileType.REGISTERED);
        talkingDataProfile.setGender(TalkingDataGender.MALE);
        talkingDataProfile.setAge(18);
        TalkingDataSDK.onLogin(
                uid,           //用户账号ID
                talkingDataProfile);      //TalkingDataProfile账户内容对象
    }

    public static void onOrderPaySucc(String p_orderid, String payType, String p_product_name, String Amount)
    {
        // Logs the order left by a previous call, since order is replaced only on the next
        // line.
        Log.e("TDLog onPaySuccrXXX", payType+p_orderid+order);
        // Amount must be a whole number string; e.g. "6.00" throws NumberFormatException, which
        // reaches the caller.
        order = TalkingDataOrder.createOrder(p_product_name, Integer.parseInt(Amount), "CNY");
        if (order != null)
        {
            TalkingDataSDK.onOrderPaySucc(
                    order,
                    p_orderid,
                    payType);
        }
    }

    public static void onPay(String p_orderid, String p_product_name, int p_money, String payType)
    {
        Log.e("TDLog onPayXXX", p_orderid+p_product_name+p_money+payType);
        // Currency and payment channel are fixed literals; only payType varies per call.
        TalkingDataSDK.onPay(p_orderid, p_product_name, p_money, "CNY",
                             "AliPay", payType, 1);
    }

    public static void onPlaceOrder(String p_orderid, String p_product_name, String Amount)
    {
        order = TalkingDataOrder.createOrder(p_product_name, Integer.parseInt(Amount), "CNY");
        Log.e("TDLog onPlaceOrderXXX", p_orderid+order);
        if (order != null)
        {
            TalkingDataSDK.onPlaceOrder(
                        order,
                        p_orderid);
        }
    }

    public static void onProfileUpdate(String name)
    {
        TalkingDataProfile talkingDataProfile = TalkingDataProfile.createProfile();
        talkingDataProfile.setName(name);
        talkingDataProfile.setType(TalkingDataProfileType.REGISTERED);
        talkingDataProfile.setGender(TalkingDataGender.MALE);
        talkingDataProfile.setAge(18);
        TalkingDataSDK.onProfileUpdate(
                talkingDataProfile);
    }

    public static void onRegister(String uid)
    {
        Log.e("TDLog onRegisterXXX", uid);

        if ("0".equals(uid)){
            return;
        }

        TalkingDataProfile talkingDataProfile = TalkingDataProfile.createProfile();
        talkingDataProfile.setName(uid);
        talkingDataProfile.setType(TalkingDataProfileType.REGISTERED);
        talkingDataProfile.setGender(TalkingDataGender.MALE);
        talkingDataProfile.setAge(18);
        TalkingDataSDK.onRegister(uid,
                                  talkingDataProfile,
                                  uid);
    }

    public static void pushData(String key, String value)
    {
        data_info.put(key, value);
    }

    public static void sendData(String data)
    {
        Log.e("TDLog sendData", data);
        // Sends with value 0.0 and the whole accumulated map, including keys pushed for earlier
        // events.
        TalkingDataSDK.onEvent(SDKManager.getActivity(), data, 0.0, data_info);
    }
}

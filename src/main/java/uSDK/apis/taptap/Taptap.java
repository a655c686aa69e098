/*
 * Connects the game to the TapTap SDK: it sets up the SDK, anti-addiction, login, update,
 * billboard and moment features, and reports results back to script code through
 * ToolUtil.onCallJS. init must run first, because it stores the app id, tokens and server URLs,
 * then boots TapBootstrap and calls Anti_Init. Login does not report success itself: after login
 * succeeds it starts the anti-addiction check, and only the anti-addiction callback's code 500
 * sends tapLoginCallback(0). The activity is cached in a static field and is reread from
 * SDKManager in init, Anti_Init and Login; openPanel and UpdateGame use whatever was cached last.
 */
package uSDK.apis.taptap;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Log;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.billboard.PanelShowStateListener;
import com.tapsdk.billboard.TapBillboard;
import com.tapsdk.billboard.exceptions.TapBillboardException;
import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.tapsdk.moment.TapMoment;
import com.taptap.services.update.TapUpdate;
import com.taptap.services.update.TapUpdateCallback;
import com.tds.common.TapCommon;
import com.tds.common.entities.Pair;
import com.tds.common.entities.TapBillboardConfig;
import com.tds.common.entities.TapConfig;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import uSDK.SDKInfo;
import uSDK.SDKManager;
import uSDK.tools.ToolUtil;

public class Taptap {

    private static String TAG = "Taptap";
    /**
     * Client id read from SDKInfo.APPID in init and reused by Anti_Init, which needs it to build
     * the anti-addiction Config.
     */
    private static String m_sAppid;
    /**
     * Null until a login finishes, the user's JSON string after a successful login, and the empty
     * string after a failed one.
     */
    private static String token;
    private static Application m_pApplication;
    private static String client_token;
    private static String server_url;
    private static String panel_server_url;
    /**
     * Shared by every entry point; openPanel and UpdateGame use it without refreshing, so they
     * depend on init, Anti_Init or Login having set it.
     */
    private static Activity activity;

    /**
     * Returns the login token as stored by Login: null before any attempt, "" after failure or
     * Logout, otherwise the user's JSON string.
     */
    public static String getAccessToken() {
        return token;
    }

    public static void init(Application pApplication, SDKInfo info) {
        Log.e(TAG, "init");

        m_sAppid = info.APPID;
        client_token = info.getDataInfo("client_token");
        server_url = info.getDataInfo("server_url");
        panel_server_url = info.getDataInfo("panel_server_url");
        m_pApplication = pApplication;
        activity = SDKManager.getActivity();

        Log.e(TAG, "init tapConfig m_sAppid" + m_sAppid);
        // Prints only whether the client token is present, masking its value as "***".
        Log.e(TAG, "init tapConfig client_token" + (client_token == null ? "null" : "***"));
        Log.e(TAG, "init tapConfig server_url" + server_url);
        Log.e(TAG, "init tapConfig panel_server_url" + panel_server_url);
        TapCommon.setDurationStatisticsEnabled(true);
        // The billboard filters its content by these two fixed dimensions, location "CN" and
        // platform "TapTap", combined with the panel server URL from SDKInfo.
        Set<Pair<String, String>> dimensionSet = new HashSet<>(Arrays.asList(Pair.create("location", "CN"), Pair.create("platform", "TapTap")));
        TapBillboardConfig billboardConfig = new TapBillboardConfig.Builder()
                .withDimensionSet(dimensionSet)
                .withServerUrl(panel_server_url)
                .build();
        TapConfig tapConfig = new TapConfig.Builder()
                .withAppContext(pApplication)
                .withClientId(m_sAppid)
                .withClientToken(client_token)
                .withServerUrl(server_url)
                .withBillboardConfig(billboardConfig)
                .withRegionType(0)
                .build();

        Log.e(TAG, "init activity" + activity);
        // The anti-addiction setup and the marquee fetch follow the bootstrap call, so they run
        // after the SDK is configured.
        TapBootstrap.init(activity, tapConfig);
        Anti_Init();
        TapBillboard.startFetchMarqueeData(activity);

    }


    public static void Anti_Init(){
        activity = SDKManager.getActivity();
        Config config = new Config.Builder()
                .withClientId(m_sAppid)
                .showSwitchAccount(true)
                .build();
        // Maps SDK result codes onto script callbacks: code 500 is reported as a login result of
        // 0, codes 1000, 1001, 1030, 1050 and 9002 are forwarded unchanged as tapAntiCallback
        // codes, and any other code becomes -3.
        AntiAddictionUIKit.init(activity, config, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extra) {
                Log.e(TAG, "Anti_Init init" + code);
                if(code == 500) {
                    Log.d("TapTap-AntiAddiction", "玩家登录后判断当前玩家可以进行游戏");
                    tapLoginCallback(0);
                }else if(code == 1000) {
                      tapAntiCallback(1000);
                }else if(code == 1001) {
                    tapAntiCallback(1001);
                }else if(code == 1030) {
                    tapAntiCallback(1030);
                }else if(code == 1050) {
                    tapAntiCallback(1050);
                }else if(code == 9002) {
                    tapAntiCallback(9002);
                }else {
                    tapAntiCallback(-3);
                }

            }
        });


    }

    public static void Login() {

        activity = SDKManager.getActivity();
        Log.e(TAG, "login activity" + activity);

        TDSUser.loginWithTapTap(activity, new Callback<TDSUser>() {
            @Override
            public void onSuccess(TDSUser resultUser) {
                Log.e(TAG, "login resultUser" + resultUser);
                // The whole user object is serialized as the token; getAccessToken later returns
                // this string.
                token = resultUser.toJSONString();
                Log.d(TAG, "onLoginSuccess token received");
                //登录成功之后进行防沉迷查询
                AntiAddictionUIKit.startupWithTapTap(activity, resultUser.getObjectId());
            }

            @Override
            public void onFail(TapError error) {
                // Clears any earlier token so that getAccessToken does not return a stale login.
                token = "";
                tapLoginCallback(-1);
            }
        }, "public_profile");
    }

    public static void Logout() {
        Log.d(TAG, "TapTap Logout");
        TDSUser.logOut();
        token = "";
        AntiAddictionUIKit.exit();
    }

    public static void UpdateGame() {
        Log.d(TAG, "UpdateGame: 更新");
        // The update runs on a new thread that prepares its own Looper, so the SDK can create
        // handlers there; Looper.loop then keeps that thread servicing messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                TapUpdate.updateGame(activity, new TapUpdateCallback() {
                    @Override
                    public void onCancel() { }
                });
                Looper.loop();
            }
        }).start();

    }

    public static void openPanel() {
        // The success, error and close callbacks are empty, so script code is never told the
        // outcome of opening the panel.
        TapBillboard.openPanel(activity, new com.tapsdk.billboard.Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }

            @Override
            public void onError(TapBillboardException t) {
            }
        }, new PanelShowStateListener() {
            @Override
            public void onClose() {
            }
        });
    }


    public static void openMoment() {
        TapMoment.open(TapMoment.ORIENTATION_PORTRAIT);
    }

    public static void tapLoginCallback(int code) {
        Log.d(TAG, "TapTap tapLoginCallback");
        // Both callbacks go through ToolUtil.onCallJS under fixed function names, which script
        // code must define.
        ToolUtil.onCallJS("tapLoginCallback", code);
    }

    public static void tapAntiCallback(int code) {
        Log.d(TAG, "TapTap tapAntiCallback");
        ToolUtil.onCallJS("tapAntiCallback", code);
    }
}

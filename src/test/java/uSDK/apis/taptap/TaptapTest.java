/*
 * Tests Taptap against the TapTap SDK classes, which log what they receive or answer at once.
 * Results that reach the game's script appear under the Cocos2dxJavascriptJavaBridge tag as the
 * evaluated call text.
 */
package uSDK.apis.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import uSDK.SDKInfo;
import uSDK.SDKManager;
import uSDK.Logs;
import uSDK.example.ExampleActivity;

@RunWith(RobolectricTestRunner.class)
public class TaptapTest
{
    @Before
    public void start()
    {
        Robolectric.buildActivity(ExampleActivity.class).setup();
    }

    @Test
    public void initHandsTheSettingsToTheSdk()
    {
        String init = Logs.of("TapBootstrap");

        assertTrue(init, init.startsWith("init YOUR_TAPTAP_CLIENT_ID YOUR_TAPTAP_CLIENT_TOKEN https://YOUR_TAPTAP_SERVER billboard ["));
        // The two dimension pairs are checked with contains rather than by position.
        assertTrue(init, init.contains("location=CN") && init.contains("platform=TapTap"));
        assertTrue(init, init.endsWith("] https://YOUR_TAPTAP_PANEL_SERVER region 0"));
    }

    @Test
    public void loginEndsInTapLoginCallbackZero() throws Exception
    {
        Taptap.Login();

        assertEquals("tapLoginCallback(0)", Logs.of("Cocos2dxJavascriptJavaBridge"));
        // The access token is the user as JSON, and its objectId matches the one logged at login.
        assertEquals("login " + new JSONObject(Taptap.getAccessToken()).optString("objectId"), Logs.of("TDSUser"));
    }

    @Test
    public void logoutEndsInTapAntiCallback1000AndClearsTheToken()
    {
        Taptap.Login();
        Taptap.Logout();

        // Logout ends the anti-addiction session, whose exit code 1000 is passed on to the script;
        // the token is then empty.
        assertTrue(Logs.of("Cocos2dxJavascriptJavaBridge").endsWith("tapAntiCallback(1000)"));
        assertEquals("", Taptap.getAccessToken());
    }

    @Test
    public void updateGameReachesTheSdk() throws Exception
    {
        Taptap.UpdateGame();

        // The update call may reach the SDK on another thread, so the test polls for up to five
        // seconds.
        for (int i = 0; i < 50 && Logs.of("TapUpdate").isEmpty(); i++) { Thread.sleep(100); }
        assertEquals("updateGame " + SDKManager.getActivity(), Logs.of("TapUpdate"));
    }

    @Test
    public void openPanelReachesTheSdk()
    {
        Taptap.openPanel();

        assertTrue(Logs.of("TapBillboard").endsWith("openPanel " + SDKManager.getActivity()));
    }

    @Test
    public void openMomentReachesTheSdk()
    {
        Taptap.openMoment();

        assertEquals("open 1", Logs.of("TapMoment"));
    }

    @Test
    public void failedLoginAndAntiAddictionCodesReachTheScript() throws Exception
    {
        // Settings with only an APPID give no client token, so the login that follows fails,
        // reports -1 and leaves the token empty.
        Taptap.init(SDKManager.getApplication(), new SDKInfo(new JSONObject().put("APPID", "id")));
        Taptap.Login();
        assertEquals("", Taptap.getAccessToken());

        // The anti-addiction callback has no accessor, so the test reads the one registered at the
        // latest init from the private field and calls it directly.
        Field callback = AntiAddictionUIKit.class.getDeclaredField("sCallback");
        callback.setAccessible(true);
        ((AntiAddictionUICallback) callback.get(null)).onCallback(1030, null);
        ((AntiAddictionUICallback) callback.get(null)).onCallback(7, null);

        // Code 1030 reaches the script unchanged, while 7 arrives as -3.
        assertEquals("tapLoginCallback(-1)\ntapAntiCallback(1030)\ntapAntiCallback(-3)", Logs.of("Cocos2dxJavascriptJavaBridge"));
    }
}

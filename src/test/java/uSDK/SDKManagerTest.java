/*
 * Checks that starting ExampleActivity runs SDKManager.init, which keeps the activity and passes
 * each SDK's object from the uSDK.json asset to that SDK's init. The expected texts are the
 * asset's values as the SDKs logged or stored them.
 */
package uSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import uSDK.apis.wechat.WeChat;
import uSDK.example.ExampleActivity;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest
{
    @Test
    public void initStartsEachSdkWithTheAssetsSettings() throws Exception
    {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();

        assertEquals(activity, SDKManager.getActivity());
        assertEquals("init YOUR_TALKINGDATA_APPID YOUR_CHANNEL YXMC_Tap_1.4", Logs.of("TalkingDataSDK"));
        assertTrue(Logs.of("TapBootstrap").startsWith(
                "init YOUR_TAPTAP_CLIENT_ID YOUR_TAPTAP_CLIENT_TOKEN https://YOUR_TAPTAP_SERVER billboard"));
        assertEquals("wx_your_appid", WeChat.getWeChatAppId());
        // The send-auth state has no getter, so it is read by reflection from WeChat's private
        // static field.
        Field state = WeChat.class.getDeclaredField("m_sSendAuthState");
        state.setAccessible(true);
        assertEquals("YOUR_STATE", state.get(null));
    }
}

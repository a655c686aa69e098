/*
 * Tests TalkData's calls into TalkingDataSDK, which logs each call under its tag as app id and
 * channel, method name and arguments. Each test starts the activity, so the log already holds the
 * init line, and the tests compare only what follows it.
 */
package uSDK.apis.talkingdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tendcloud.tenddata.TalkingDataSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import uSDK.Logs;
import uSDK.SDKManager;
import uSDK.example.ExampleActivity;

@RunWith(RobolectricTestRunner.class)
public class TalkDataTest
{
    @Before
    public void start()
    {
        Robolectric.buildActivity(ExampleActivity.class).setup();
    }

    @Test
    public void oaidIsReadThreeSecondsAfterInit()
    {
        // Running the main looper's tasks that fall due within three seconds lets TalkData read
        // the OAID after init.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(TalkingDataSDK.getOAID(SDKManager.getApplication()), TalkData.getOaid());
    }

    @Test
    public void playerEventsReachTheSdk()
    {
        TalkData.onLogin("42");
        TalkData.onRegister("43");
        TalkData.onCreateRole("hero");
        TalkData.onGuideFinished("step1");
        TalkData.onLevelPass("1", "lv1");
        TalkData.onProfileUpdate("Ann");

        // The leading newline shows these lines follow the init line, one per call in call order.
        // Login and register add a profile marked REGISTERED, MALE, 18, and register also repeats
        // the uid.
        assertTrue(Logs.of("TalkingDataSDK").endsWith("\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onLogin [42, profile(42 REGISTERED MALE 18)]\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onRegister [43, profile(43 REGISTERED MALE 18), 43]\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onCreateRole [hero]\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onGuideFinished [step1, 新手教程顺利通过]\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onLevelPass [1, lv1]\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onProfileUpdate [profile(Ann REGISTERED MALE 18)]"));
    }

    @Test
    public void ordersReachTheSdk()
    {
        TalkData.onPlaceOrder("o1", "gem", "600");
        TalkData.onOrderPaySucc("o1", "WeChat", "gem", "600");
        TalkData.onPay("o1", "gem", 600, "WeChat");

        // The amount text 600 arrives as the number 600 with CNY; besides the passed values, onPay
        // also gets CNY, AliPay and 1.
        assertTrue(Logs.of("TalkingDataSDK").endsWith("\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onPlaceOrder [order(gem 600 CNY), o1]\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onOrderPaySucc [order(gem 600 CNY), o1, WeChat]\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onPay [o1, gem, 600, CNY, AliPay, WeChat, 1]"));
    }

    @Test
    public void pushedDataTravelsWithEachEventUntilCleared()
    {
        TalkData.pushData("level", "3");
        // The pushed pair travels with this event as its data map; after clearData the next event
        // carries an empty map.
        TalkData.sendData("shop");
        TalkData.clearData();
        TalkData.sendData("quit");

        assertTrue(Logs.of("TalkingDataSDK").endsWith("\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onEvent [shop, 0.0, {level=3}]\n"
                + "YOUR_TALKINGDATA_APPID/YOUR_CHANNEL onEvent [quit, 0.0, {}]"));
    }

    @Test
    public void uidZeroIsNotSentAndAmountsMustBeWholeNumbers()
    {
        TalkData.onLogin("0");
        TalkData.onRegister("0");
        // 6.00 is not a whole number, so parsing it throws.
        assertThrows(NumberFormatException.class, () -> TalkData.onPlaceOrder("o2", "gem", "6.00"));
        assertThrows(NumberFormatException.class, () -> TalkData.onOrderPaySucc("o2", "WeChat", "gem", "6.00"));

        // No newline means the log holds only the init line: uid 0 sent nothing and the failed
        // orders logged nothing.
        assertFalse(Logs.of("TalkingDataSDK").contains("\n"));
    }
}

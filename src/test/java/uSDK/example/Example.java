/*
 * The example run (README: the start command): launches ExampleActivity under Robolectric, then
 * calls uSDK as the game's JavaScript would. Each log line is printed as it is written: those of
 * Cocos2dxJavascriptJavaBridge are the text the engine evaluated, the stand-ins' what the SDKs
 * received.
 */
package uSDK.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import uSDK.apis.taptap.Taptap;
import uSDK.apis.wechat.WeChat;

@RunWith(RobolectricTestRunner.class)
public class Example
{
    @Test
    public void run()
    {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(ExampleActivity.class).setup();
        Taptap.Login();
        WeChat.wxLogin();
    }
}

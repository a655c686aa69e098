/*
 * Tests WeChat on a device without WeChat: login and pay stop with a toast, while shares still
 * reach the SDK. Each outcome that reaches the script is checked as the evaluated call text.
 */
package uSDK.apis.wechat;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import uSDK.Logs;
import uSDK.example.ExampleActivity;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest
{
    @Before
    public void start()
    {
        Robolectric.buildActivity(ExampleActivity.class).setup();
    }

    /** The requests the WeChat SDK was asked to send; without WeChat on the device each fails its check. */
    private static long sentRequests()
    {
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(log -> log.msg.startsWith("sendReq")).count();
    }

    private static String toastShown() throws InterruptedException
    {
        // The toast may be shown after the call returns, so this waits up to five seconds before
        // reading the latest one.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) { Thread.sleep(100); }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginWithoutWeChatShowsAToastAndKeepsTheCode() throws Exception
    {
        WeChat.wxLogin();
        // The code set here is kept even though the login request was never sent.
        WeChat.setCode("c0de");
        WeChat.wxLoginCallback(0);

        assertEquals("未安装微信", toastShown());
        assertEquals(0, sentRequests());
        assertEquals("c0de", WeChat.getCode());
        assertEquals("wxLoginCallback(0)", Logs.of("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void sharesReachTheSdkAndAMissingImageIsReported() throws Exception
    {
        File image = File.createTempFile("share", ".png");
        image.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(image))
        {
            // A 100 by 100 PNG on disk gives the image share and the web page share a readable
            // file.
            Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        WeChat.wxTextShare("hello", "0");
        WeChat.wxImageShare(image.getPath(), "1");
        WeChat.wxWebPageShare(image.getPath(), "wx_page_appid", "https://example.com", "title", "desc", "0");
        WeChat.wxImageShare("/no/such.png", "0");

        assertEquals(3, sentRequests());
        // The web page share creates its API with the app id it is given; this is the third
        // creation logged in the test.
        assertEquals("createWXAPI, appId = wx_page_appid, checkSignature = true", ShadowLog.getLogsForTag("MicroMsg.PaySdk.WXFactory").get(2).msg);
        // Only the missing file reaches the script, as -1 with the path quoted by
        // ToolUtil.joinCall.
        assertEquals("wxShareCallback(-1,\"/no/such.png\")", Logs.of("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void payWithoutWeChatShowsAToastAndAnswersMinusTwo() throws Exception
    {
        WeChat.wxPay_ex("{}");

        assertEquals("未安装微信", toastShown());
        assertEquals(0, sentRequests());
        assertEquals("wxPayCallback(-2)", Logs.of("Cocos2dxJavascriptJavaBridge"));
    }
}

/*
 * Wraps the WeChat Open SDK for a Cocos2d-x game: login authorization, text, image and web page
 * sharing, and payment, with results sent to JavaScript on the GL thread through onCall. init must
 * run first; it creates and registers the shared IWXAPI used by login and the text and image
 * shares. Payment and web page sharing each create and register their own IWXAPI with an app id
 * passed by the caller. The authorization code is kept in a static field through setCode and read
 * back with getCode.
 */
package uSDK.apis.wechat;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import uSDK.SDKInfo;
import uSDK.tools.ByteUtil;
import uSDK.tools.ToolUtil;

/**
 * 微信
 */
public class WeChat {

    /**
     * Holds the Application passed to init; it is used as the context for API creation and toasts.
     */
    private static Application m_pApplication;
    private static IWXAPI m_pApi;
    /**
     * Placeholder default that init replaces with SDKInfo.APPID.
     */
    private static String m_sAppid = "YOUR_WECHAT_APPID";
    private static String m_sCode;
    /**
     * Read from the "state" entry of SDKInfo and sent unchanged as the state of every
     * authorization request.
     */
    private static String m_sSendAuthState;

    /**
     * Builds a transaction id from the prefix and the current millisecond count, for example "img"
     * followed by the digits; a null prefix gives only the digits.
     */
    private static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static String getCode() {
        return m_sCode;
    }

    public static String getWeChatAppId() {
        return m_sAppid;
    }

    public static void init(Application pApplication, SDKInfo info) {
        Log.e("WeChat", "Init");
        m_pApplication = pApplication;
        m_sAppid = info.APPID;
        m_sSendAuthState = info.getDataInfo("state");
        // Created with a null app id, then registered with the configured one.
        m_pApi = WXAPIFactory.createWXAPI(m_pApplication, null);
        m_pApi.registerApp(m_sAppid);
    }

    /**
     * ToolUtil.joinCall builds the JavaScript call string; a null result drops the call.
     * Evaluation is posted to the Cocos GL thread, and any exception there is printed rather than
     * thrown.
     */
    private static void onCall(final String funName, final Object... args) {
        ToolUtil.onCallJS(funName, args);
    }

    public static void onWXShareCallback(int code) {
        onCall("wxShareCallback", code);
    }

    public static void requestCode() {
        Log.e("WeChat", "Login start");

        // When WeChat is missing, only a toast is shown; no wxLoginCallback is sent to script code
        // in that case.
        boolean isInstalled = m_pApi.isWXAppInstalled();
        if(! isInstalled) {
            // A Toast needs a thread with a Looper, so this short-lived thread prepares one and
            // loops to display it, quitting once the short toast is over.
            new Thread(new Runnable(){
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(m_pApplication, "未安装微信", Toast.LENGTH_SHORT).show();
                    new Handler(Looper.myLooper()).postDelayed(Looper.myLooper()::quitSafely, 3500);
                    Looper.loop();
                }
            }).start();
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope together with the configured state; the reply is delivered
        // to the app asynchronously, outside this method.
        req.scope = "snsapi_userinfo";
        req.state = m_sSendAuthState;
        m_pApi.sendReq(req);
    }

    /**
     * Stores the value that getCode later returns.
     */
    public static void setCode(String code) {
        m_sCode = code;
    }

    public static void wxImageShare(String pict, String scene) {
        File fPict = new File(pict);
        // A missing file reports wxShareCallback with -1 and the path, and stops before anything
        // is decoded.
        if(! fPict.exists()){
            onCall("wxShareCallback", -1, pict);
            return;
        }
        Bitmap bmp = BitmapFactory.decodeFile(pict);

        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is a fixed 80x80 scaled copy of the decoded image.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true);
        bmp.recycle();
        msg.thumbData = ByteUtil.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        // The scene arrives as a decimal string; a non-numeric value throws NumberFormatException
        // before the request is sent.
        req.scene = Integer.parseInt(scene);
        m_pApi.sendReq(req);
    }

    public static void wxLogin() {
        requestCode();
    }

    public static void wxLoginCallback(int code) {
        onCall("wxLoginCallback", code);
    }

    public static void wxPay(String appId, String partnerId, String prepayId, String nonceStr, String packageV, String timeStamp, String sign) {
        Log.e("WeChat", "appId: " + appId + " partnerId: " + partnerId + "prepayId: "+ prepayId + " nonceStr: " + nonceStr + " packageValue: " +
                packageV + " timeStamp: " + timeStamp + " sign: " + sign);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.nonceStr = nonceStr;
        request.packageValue = packageV;
        request.timeStamp = timeStamp;
        request.sign = sign;
        // Uses a fresh API instance registered with the order's app id, not the one configured in
        // init.
        IWXAPI api =  WXAPIFactory.createWXAPI(m_pApplication, appId);
        api.registerApp(appId);
        api.sendReq(request);

    }
    public static void wxPayCallback(int code) {
        onCall("wxPayCallback", code);
    }

    public static void wxPay_ex(String oSDKConfig) throws JSONException {
        // Uses the shared API only to check installation, so init must have run first.
        boolean isInstalled = m_pApi.isWXAppInstalled();
        if(! isInstalled) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(m_pApplication, "未安装微信", Toast.LENGTH_SHORT).show();
                    new Handler(Looper.myLooper()).postDelayed(Looper.myLooper()::quitSafely, 3500);
                    Looper.loop();
                }
            }).start();
            // -2: WeChat is not installed
            wxPayCallback(-2);
            return;
        }
        JSONObject mJSONObject = new JSONObject(oSDKConfig);
        Log.e("WeChat", "wxPay_ex: "+ oSDKConfig+ mJSONObject);
        // Each of the seven keys must be present; getString throws JSONException for a missing
        // one, and the exception propagates to the caller.
        wxPay(mJSONObject.getString("appid"), mJSONObject.getString("partnerid"), mJSONObject.getString("prepayid"), mJSONObject.getString("noncestr"),
              mJSONObject.getString("package"), mJSONObject.getString("timestamp"), mJSONObject.getString("sign"));
    }

    public static void wxTextShare(String text, String scene) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The same text serves as both the shared content and the message description.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = Integer.parseInt(scene);
        m_pApi.sendReq(req);
    }

    public static void wxWebPageShare(String imgPict, String appId, String webpageUrl, String title, String desc, String scene) {
        File fPict = new File(imgPict);
        if(! fPict.exists()){
            onCall("wxShareCallback", -1, imgPict);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imgPict);
        // Registers a separate API instance with the caller's app id for this share only.
        IWXAPI api =  WXAPIFactory.createWXAPI(m_pApplication, appId);
        api.registerApp(appId);

        //初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;

        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // Unlike wxImageShare, the thumbnail is the full decoded image, with no scaling.
        msg.thumbData = ByteUtil.bmpToByteArray(bitmap, true);

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = Integer.parseInt(scene);
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

}

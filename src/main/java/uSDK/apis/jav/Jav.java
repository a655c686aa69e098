/*
 * Sends device identifiers to a configured server. The host sets the Activity and server URL
 * first, then each sendToJav call stores a parameter suffix and starts a new thread running
 * mNetrequest. That task builds a GET URL from the server URL, the IMEI and MAC (each only when
 * its permission is granted), the Android ID, their MD5 hashes from getMd5 and the stored suffix.
 * It then logs only the response status. All state is static and shared by every caller, except
 * that each thread keeps the suffix of the call that started it.
 */
package uSDK.apis.jav;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;

public class Jav
{

    /**
     * Read by mNetrequest on its worker thread; if setActivity was never called, the resulting
     * NullPointerException is caught and printed there, and no request is sent.
     */
    private static Activity m_pActivity;

    /**
     * Appended verbatim as the last part of the URL, so it must already carry its own "&"
     * separators. Each worker thread inherits the value set by the sendToJav call that created it.
     */
    private static final InheritableThreadLocal<String> m_params = new InheritableThreadLocal<>();
    /**
     * Every field below is appended with a leading "&", so this URL must already end in a query
     * part for the result to be well formed.
     */
    private static String m_server_url = "";

    public static Activity getActivity()
    {
        return m_pActivity;
    }

    /** 这是一个md5算法，此算法不提供字符串的 解密。
       *
       * @param str 你输入的你需要加密的字符串。
       * @return 返回输入字符串结果的 md5。
       */
    public static String getMd5(String str)
    {
        //首先 创建一个md5对象
        MessageDigest md5 = null;
        try {
            //然后 创建一个加密的类，这里用什么样的方式加密，就创建那种对象
            md5 = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有这个md5算法！");
        }

        //两步 执行这个方法，把字符串变成 加密后的字符串
        byte[] digest = md5.digest(str.getBytes());

        //把字节作为正数转换成大整数
        BigInteger big = new BigInteger(1,digest);

        //我想转换成32位的
        //获得这个字符串 ，转化成一个16进制的字符串。
        String string = big.toString(16);
        // toString(16) drops leading zeros, e.g. a digest starting 0x0F gives "f…" of 31 chars; n
        // is then 1 and one "0" restores the fixed 32-char form.
        int n = 32 - string.length();
        for (int i = 0; i < n; i++) {
            string = "0" + string ;
        }

        //输出字符串。
        return string;
    }

    /**
     * Walks every network interface but keeps only the one named wlan0; returns null when no such
     * interface has a hardware address.
     */
    public static String macAddress() throws SocketException
    {
        NetworkInterface iF = null;
        byte[] by = null;
        Enumeration<NetworkInterface> en = null;

        en = NetworkInterface.getNetworkInterfaces();
        String address = null;
        while (en.hasMoreElements()) {
            iF = en.nextElement();
            by = iF.getHardwareAddress();
            // Loopback and some virtual interfaces report no hardware address; they are skipped.
            if (by == null || by.length == 0) {
                continue;
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : by)
            {
                // %02X on a negative byte prints its unsigned value, so -1 becomes "FF" and every
                // byte gives exactly two upper-case digits.
                builder.append(String.format("%02X:", b));
            }
            // Removes the trailing colon, so six bytes give "AA:BB:CC:DD:EE:FF".
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            String mac = builder.toString();
            Log.d("mac", "interfaceName=" + iF.getName() + ", mac=" + mac);
            // If several interfaces were named wlan0, the last one seen would win.
            if (iF.getName().equals("wlan0")) { // wlan0代表wifi设备，如果这一步不加进行判断的话拿到的地址是以太网地址
                Log.d("mac", " interfaceName =" + iF.getName() + ", mac=" + mac);
                address = mac;
            }
        }
        return address;
    }

    /**
     * Runs on a fresh thread per sendToJav call, so the network call stays off the calling thread;
     * it reads the static fields when it runs, not when the thread is started, but m_params as it
     * was when the thread was created.
     */
    private static Runnable mNetrequest = new Runnable()
    {
        @Override public void run()
        {
            Log.e("mNetrequest", "run");
            HttpURLConnection conn = null;
            try
            {
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append(m_server_url);

                TelephonyManager telephonyManager = (TelephonyManager)m_pActivity.getSystemService(
                    Context.TELEPHONY_SERVICE);



                PackageManager pm = m_pActivity.getPackageManager();
                // Without READ_PHONE_STATE no imei fields are added at all; with it but an empty
                // or refused ID, an empty imei= is sent.
                if(pm.checkPermission("android.permission.READ_PHONE_STATE",m_pActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED ){
                    String imei = "";
                    try
                    {
                        imei = telephonyManager.getDeviceId();
                    } catch (SecurityException e)
                    {
                        // Android 10 and later refuse the device ID to ordinary apps.
                    }
                    if (!TextUtils.isEmpty(imei))
                    {
                        stringBuilder.append("&imei_o=");
                        stringBuilder.append(imei);
                        stringBuilder.append("&imei=");
                        stringBuilder.append(getMd5(imei));
                    }
                    else
                    {
                        stringBuilder.append("&imei=");
                        stringBuilder.append("");
                    }
                }

                String android_id = Settings.Secure.getString(m_pActivity.getContentResolver(),
                                                              Settings.Secure.ANDROID_ID);

                // The raw Android ID is sent only when present, but the hashed androidid field is
                // always sent, as the hash of "" when absent.
                if (!TextUtils.isEmpty(android_id))
                {
                    stringBuilder.append("&androidid_o=");
                    stringBuilder.append(android_id);
                }
                else
                {
                    android_id = "";
                }

                String android_id_md5 = getMd5(android_id);

                stringBuilder.append("&androidid=");
                stringBuilder.append(android_id_md5);

                if(pm.checkPermission("android.permission.ACCESS_WIFI_STATE",m_pActivity.getPackageName()) == PackageManager.PERMISSION_GRANTED ){

                    WifiManager wm = (WifiManager)m_pActivity.getSystemService(Context.WIFI_SERVICE);
                    wm.getConnectionInfo();

                    // Only reached when ACCESS_WIFI_STATE is granted; otherwise neither mac field
                    // is sent.
                    String mac_address = macAddress();

                    if (!TextUtils.isEmpty(mac_address))
                    {
                        stringBuilder.append("&mac_o=");
                        stringBuilder.append(mac_address);
                    }
                    else
                    {
                        mac_address = "";
                    }

                    // Upper-casing before hashing fixes the case of the hashed text; the address
                    // from macAddress is already upper-case.
                    mac_address = mac_address.toUpperCase();

                    String mac_address_md5 = getMd5(mac_address);

                    stringBuilder.append("&mac=");
                    stringBuilder.append(mac_address_md5);
                }


                stringBuilder.append(m_params.get());

                Log.e("mNetrequest", "3");

                URL url = new URL(stringBuilder.toString());
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setDoOutput(false);
                conn.setDoInput(true);
                // 不允许使用缓存
                conn.setUseCaches(false);

                // Build.VERSION.SDK is the API level as a string; keep-alive is turned off
                // process-wide only below Froyo, level 8.
                if(Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO)
                {
                    System.setProperty("http.keepAlive","false");
                }

                // getResponseCode performs the request; the body is never read, so only the status
                // code reaches the log.
                int responseCode = conn.getResponseCode();
                Log.e("sber ", stringBuilder.toString());
                Log.e("getResponseCode", ""+responseCode);
                if(responseCode == HttpURLConnection.HTTP_OK)
                {
                    InputStream inputStream = conn.getInputStream();
                    Log.e("getInputStream", inputStream.toString());
                }
                else
                {
                    Log.e("test", "status code: " + responseCode);
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            } finally
            {
                if (conn != null)
                {
                    conn.disconnect();
                }
            }
        }
    };

    /**
     * Returns at once; the new thread sends these params even if another call follows before it
     * runs.
     */
    public static void sendToJav(String params)
    {
        m_params.set(params);
        new Thread(mNetrequest).start();
    }

    public static void setActivity(Activity activity)
    {
        m_pActivity = activity;
    }

    public static void setServerUrl(String serverUrl)
    {
        m_server_url = serverUrl;
    }

    public void sendMsg(String text, StringBuilder builder)
    {
        builder.append(text);
    }
}

package uSDK.apis.jav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import uSDK.example.ExampleActivity;

@RunWith(RobolectricTestRunner.class)
public class JavTest
{
    private ExampleActivity activity;

    @Before
    public void start()
    {
        activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    /** Sends one report to a server on this machine and returns the path and query it received. */
    private static String report(String params) throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CompletableFuture<String> received = new CompletableFuture<>();
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            received.complete(exchange.getRequestURI().toString());
        });
        server.start();
        try
        {
            Jav.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/report?app=1");
            Jav.sendToJav(params);
            return received.get(10, TimeUnit.SECONDS);
        }
        finally
        {
            server.stop(0);
        }
    }

    @Test
    public void sendToJavReportsTheDeviceIds() throws Exception
    {
        String request = report("&uid=7");

        assertTrue(request, request.startsWith("/report?app=1&imei_o=356938035643809&imei=af2d48f2495881aed1737bb21017f9b6"
                + "&androidid_o=9774d56d682e549c&androidid=cf95dc53f383f9a836fd749f3ef439cd&mac"));
        assertTrue(request, request.endsWith("&uid=7"));
    }

    @Test
    public void withoutPermissionsNoImeiOrMacIsSentAndMd5KeepsLeadingZeros() throws Exception
    {
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        info.requestedPermissions = new String[] {Manifest.permission.INTERNET};

        String request = report("&uid=7");

        assertFalse(request, request.contains("imei"));
        assertFalse(request, request.contains("mac"));
        assertEquals("0000000018e6137ac2caab16074784a6", Jav.getMd5("jk8ssl"));
    }
}

/*
 * Tests Jav's device report against an HTTP server on the loopback address. Each report should
 * arrive as one GET to the configured URL, with its query kept, the device ids added and the
 * caller's text last. The setup grants the phone-state permission and sets a device id and an
 * Android id, so the expected ids are known. Each later test then takes one of these away.
 */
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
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

    /** Sends one report per params to a server on this machine and returns each method, path and query it received. */
    private static List<String> report(String... params) throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try
        {
            Jav.setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/report?app=1");
            for (String each : params) Jav.sendToJav(each);
            List<String> requests = new ArrayList<>();
            // Each wait lasts up to ten seconds; a report that never arrives is recorded as the
            // text null, so the assertions fail instead of hanging.
            for (String each : params) requests.add(String.valueOf(received.poll(10, TimeUnit.SECONDS)));
            return requests;
        }
        finally
        {
            server.stop(0);
        }
    }

    @Test
    public void sendToJavReportsTheDeviceIds() throws Exception
    {
        List<String> requests = report("&uid=7", "&uid=8");
        // Reports may arrive in either order; sorting fixes their order so they can be checked by
        // position, with the uid=7 report expected first.
        Collections.sort(requests);
        String request = requests.get(0);

        assertTrue(requests.get(1), requests.get(1).endsWith("&uid=8"));
        assertTrue(request, request.startsWith("GET /report?app=1&imei_o=356938035643809&imei=af2d48f2495881aed1737bb21017f9b6"
                + "&androidid_o=9774d56d682e549c&androidid=cf95dc53f383f9a836fd749f3ef439cd&mac"));
        assertTrue(request, request.endsWith("&uid=7"));
    }

    @Test
    public void withoutPermissionsNoImeiOrMacIsSentAndMd5KeepsLeadingZeros() throws Exception
    {
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // Only INTERNET stays among the requested permissions, though the runtime grant from start
        // remains; imei and mac must then both be left out.
        info.requestedPermissions = new String[] {Manifest.permission.INTERNET};

        String request = report("&uid=7").get(0);

        assertFalse(request, request.contains("imei"));
        assertFalse(request, request.contains("mac"));
        // The expected digest starts with eight zeros, so dropping leading zeros would give fewer
        // than 32 hex digits.
        assertEquals("0000000018e6137ac2caab16074784a6", Jav.getMd5("jk8ssl"));
    }

    @Test
    public void aDeviceIdRefusedDespiteThePermissionStillSendsTheReport() throws Exception
    {
        // The permission is still granted, but the telephony service now refuses the device id;
        // the report still goes out, with an empty imei and no imei_o.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);

        String request = report("&uid=7").get(0);

        assertTrue(request, request.startsWith("GET /report?app=1&imei=&androidid_o=9774d56d682e549c"));
    }
}

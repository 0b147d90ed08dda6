/*
 * Exercises the device-fingerprint code under Robolectric. report() posts the collected parameters
 * to a ReportServer on the port of the configured reportUrl, caches the returned token per tid and
 * returns a numeric status. The individual collectors, the sorted-parameter builder, the RPC form
 * and JSON codec, and PageList are checked for the results they give. All calls share the
 * application context, so a token cached by one report is seen by later calls with the same tid.
 */
package com.alipay.apmobilesecuritysdk.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import com.alipay.android.phone.mrpc.core.RpcException;
import com.alipay.android.phone.mrpc.core.codec.FormRequest;
import com.alipay.android.phone.mrpc.core.codec.JsonResponse;
import com.alipay.apmobilesecuritysdk.d.AppInfoCollector;
import com.alipay.apmobilesecuritysdk.d.DeviceDataCollector;
import com.alipay.apmobilesecuritysdk.d.SortedParamBuilder;
import com.alipay.apmobilesecuritysdk.d.SystemInfoCollector;
import com.alipay.apmobilesecuritysdk.storage.DeviceIdentityInfo;
import com.alipay.apmobilesecuritysdk.storage.DeviceIdentityStore;
import com.alipay.tscenter.biz.rpc.ReportServer;
import com.prinenia.hall.HallInitiator;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.bean.PageList;
import app.device2.DeviceDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fingerprint code as a caller uses it, against the report stand-in on this machine. Its keys
 * are hidden literals: each collected map keeps one entry under the empty name, and the digest of
 * the sorted parameters (a hidden algorithm name) is null.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoCollectorTest {

    /**
     * One application context for every call, so cached tokens and the stored identity persist
     * between calls within a test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps the tid in the single-entry map that report() and the collectors accept.
     */
    private static Map<String, String> params(String tid) {
        Map<String, String> params = new HashMap<>();
        params.put("", tid);
        return params;
    }

    @Test
    public void reportStoresTheReturnedTokenThenSkipsAnUnchangedDevice() throws Exception {
        // The server has to listen where the app sends reports, so its port is read from the
        // configured reportUrl.
        int port = Uri.parse(HallInitiator.getSettings().getString("reportUrl")).getPort();
        try (ReportServer server = new ReportServer(port)) {
            // 0 means success: the server counts one request, and the token it returned is cached
            // as 64 characters under tid-1.
            assertEquals(0, new DeviceInfoCollector(context).report(params("tid-1")));
            assertEquals(1, server.getReportCount());
            String token = DeviceInfoCollector.getUmidToken(context);
            assertEquals(64, token.length());
            assertEquals(token, DeviceInfoCollector.loadCachedToken(context, "tid-1"));

            // A second report for the same tid on an unchanged device returns 0 without contacting
            // the server, so the count stays at 1.
            assertEquals(0, new DeviceInfoCollector(context).report(params("tid-1")));
            assertEquals(1, server.getReportCount());
        }
    }

    @Test
    public void reportWithTheServiceDownFails() {
        // With no server listening, report() returns 4 and caches nothing, so the lookup gives an
        // empty string rather than null.
        assertEquals(4, new DeviceInfoCollector(context).report(params("tid-down")));
        assertEquals("", DeviceInfoCollector.loadCachedToken(context, "tid-down"));
    }

    @Test
    public void collectorsGatherAndPersistTheDeviceValues() {
        // collect() both returns the identity map and stores it, which is why load() afterwards is
        // non-null.
        Map<String, String> identity = DeviceDataCollector.collect(context);
        assertEquals(1, identity.size());
        DeviceIdentityInfo stored = DeviceIdentityStore.load(context);
        assertNotNull(stored);
        assertEquals(DeviceDetails.getKernelVersion(), SystemInfoCollector.collect(context).get(""));
        assertEquals(Collections.singletonMap("", "x"), AppInfoCollector.collect(context, params("x")));
        // Dropping values cached by earlier calls makes getParams recompute from this context and
        // map.
        SortedParamBuilder.clearCache();
        assertEquals(Collections.singletonMap("", ""), SortedParamBuilder.getParams(context, params("x")));
        assertNull(SortedParamBuilder.buildSignString(context, params("x")));
    }

    @Test
    public void rpcCodecAsTheHiddenNamesLeaveIt() {
        // The form's charset is a hidden name, so encoding ends in the codec's own error.
        FormRequest request = new FormRequest(1, "report", "payload");
        request.setBody(Collections.singletonMap("k", "v"));
        try {
            request.encode();
            fail("encoded without a charset");
        } catch (RpcException expected) {
            // The codec's message starts with an error code and a colon; this test expects 9 when
            // encoding fails.
            assertTrue(expected.getMessage().startsWith("9: "));
        }
        // A body carrying 1000 parses to that value as text, while 7 makes the same parse throw
        // with 7 as its code, so only 1000 passes as success.
        assertEquals("1000", new JsonResponse(String.class, "{\"\":1000}".getBytes()).parse());
        try {
            new JsonResponse(String.class, "{\"\":7}".getBytes()).parse();
            fail("error code parsed");
        } catch (RpcException expected) {
            // The server's own error code reaches the caller.
            assertTrue(expected.getMessage().startsWith("7: "));
        }
    }

    @Test
    public void pageListNeedsItsHiddenDescriptorPath() {
        try {
            // createForIndex declares IOException and throws it here, because no descriptor can be
            // read.
            PageList.createForIndex(1);
            fail("read a descriptor at an empty path");
        } catch (IOException expected) {
        }
    }
}

/*
 * Runs requests against a local stub server started before each test. One request goes through a
 * RequestQueue on its own pool; JSON and form bodies go through RequestManager. The test then
 * reads the stub's record of what arrived.
 */
package com.dorvazo.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvazo.adsdk.core.request.Constants;
import com.dorvazo.adsdk.core.request.HttpRequest;
import com.dorvazo.adsdk.core.request.RequestManager;
import com.dorvazo.adsdk.core.request.Response;
import com.dorvazo.adsdk.core.request.ResponseListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.StubServerSupport;

/**
 * RequestQueue runs requests on its pool; the bodies the SDK's network API sends.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    @Before
    public void setUp() throws Exception {
        StubServerSupport.ensureStarted();
    }

    @Test
    public void addRunsTheRequestOnItsPoolAndRefusesAnEmptyUrl() throws Exception {
        RequestQueue queue = new RequestQueue(new HttpStack(), 1, 2, new ResponseDelivery());
        final BlockingQueue<String> results = new LinkedBlockingQueue<>();
        // Reports the delivering thread's name with the status code, or the error's text, into one
        // blocking queue.
        Request<Integer> request = new Request<Integer>(Constants.BASE_URL + "sdk_config?sdk_id=b-queue") {
            @Override
            protected Integer parseResponse(int statusCode, ResponseData.ResponseBody body) {
                return statusCode;
            }

            @Override
            protected void deliverResponse(Integer statusCode) {
                results.add(Thread.currentThread().getName() + " " + statusCode);
            }

            @Override
            protected void deliverError(Exception error) {
                results.add(error.toString());
            }
        };

        assertSame(request, queue.add(request));
        // The expected thread name shows that delivery happened on the queue's first pool thread.
        // poll waits up to 30 s and returns null on timeout, so the assert fails instead of
        // hanging.
        assertEquals("hby-request-1 200", results.poll(30, TimeUnit.SECONDS));
        // An empty URL is refused at add, which returns null instead of the request.
        assertNull(queue.add(new com.dorvazo.adsdk.core.request.GetRequest("")));
    }

    @Test
    public void jsonAndFormBodiesAreSentAsGiven() throws Exception {
        // A fresh marker picks out this run's lines in the stub's record.
        String marker = UUID.randomUUID().toString();
        JSONObject json = new JSONObject().put("sdk_version", 10026).put("app_package", marker);
        Map<String, String> form = new LinkedHashMap<>();
        // The ampersand, equals sign, space and non-ASCII text must arrive decoded to the same
        // value, so the form encoding has to escape them.
        form.put("tag", "a&b=c 中 " + marker);
        // A null value must arrive as an empty appid.
        form.put("appid", null);
        form.put("content", "{\"x\":1}");

        // The stub doesn't know getAppVersion and answers 404, recording the method, path, JSON
        // content type and body as sent.
        assertEquals(404, send(HttpRequest.create(Constants.BASE_URL + "getAppVersion", json)));
        assertEquals(200, send(HttpRequest.createWithFormData(Constants.BASE_URL + "add_error", form)));

        assertTrue(StubServerSupport.received().contains("unknown POST /sdk/getAppVersion type=application/json; charset=utf-8 body=" + json));
        assertTrue(StubServerSupport.received().contains("add_error tag=a&b=c 中 " + marker + " appid= content={\"x\":1}"));
    }

    /**
     * Submits at High priority through a manager made by the factory, then waits up to 30 s; an
     * exception delivered instead of a status fails the cast to Integer.
     */
    private static int send(HttpRequest request) throws Exception {
        final BlockingQueue<Object> results = new LinkedBlockingQueue<>();
        RequestManager.sFactory.create().submit(request, RequestManager.Priority.High, new ResponseListener() {
            @Override
            public void onResponse(com.dorvazo.adsdk.core.request.Request request, Response response) {
                results.add(response.getStatusCode());
            }

            @Override
            public void onException(Exception e) {
                results.add(e);
            }
        });
        Object result = results.poll(30, TimeUnit.SECONDS);
        assertNotNull(result);
        return (Integer) result;
    }
}

/*
 * Checks how HttpEngine fans each result of an API call out: to the request's own callback and to
 * listeners registered under that API's name or under api_all, but not to listeners of another
 * API. One real upload to the local server gives the success case. Calling the request's raw
 * onSuccess and onError hooks directly then gives a refusing reply, a network error and a body
 * that is not JSON.
 */
package com.melrelio.gfsmart.http;

import static org.junit.Assert.*;

import com.a.a.a.b.a_2;
import com.melrelio.gfsmart.ApiServerRule;
import com.melrelio.gfsmart.AppTestBase;
import com.melrelio.gfsmart.model.ApiResponse;
import com.melrelio.gfsmart.model.ErrorInfo;

import org.junit.Rule;
import org.junit.Test;
import org.xutils.ex.HttpException;

import java.util.ArrayList;
import java.util.List;

public class HttpEngineTest extends AppTestBase {
    private static final String API = "saveEquipment.do";
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Turns each callback into one line so all four recorders can be compared with a single
     * expected list, order included.
     */
    static class Recorder extends HttpCallback {
        final List<String> got = new ArrayList<>();

        @Override
        public void onError(String api, ErrorInfo error) {
            got.add(api + " " + error.errCode + " " + error.describe);
        }

        @Override
        public void onSuccess(String api, ApiResponse response) {
            got.add(api + " ok");
        }
    }

    @Test
    public void repliesAndErrorsReachTheRequestAndListenersForItsApiAndForAll() throws Exception {
        Recorder request = new Recorder(), forApi = new Recorder(), forAll = new Recorder(), other = new Recorder();
        HttpEngine engine = HttpEngine.getInstance();
        engine.addListener(API, forApi);
        engine.addListener("api_all", forAll);
        engine.addListener("getUserInfo", other);
        engine.uploadEquipment("h1", a_2.a("a4:5e:60:0b:1c:2d", "127.0.0.1").get(0), request);
        await(() -> !request.got.isEmpty());
        assertEquals(1, api.server.equipment().size());
        // Code 7 with msg busy must arrive as errCode 7 with that message; HTTP 503 must map to
        // CODE_NETWORK and the HTML body to CODE_PARSE, each with ErrorInfo's standard
        // description.
        request.onSuccess("{\"code\":7,\"msg\":\"busy\"}");
        request.onError(new HttpException(503, "unavailable"), false);
        request.onSuccess("<html>");
        List<String> got = new ArrayList<>(List.of(API + " ok", API + " 7 busy"));
        for (int code : new int[] {ErrorInfo.CODE_NETWORK, ErrorInfo.CODE_PARSE}) {
            got.add(API + " " + code + " " + ErrorInfo.getDescribe(code));
        }
        assertEquals(got, request.got);
        assertEquals(got, forApi.got);
        assertEquals(got, forAll.got);
        assertTrue(other.got.isEmpty());
    }
}

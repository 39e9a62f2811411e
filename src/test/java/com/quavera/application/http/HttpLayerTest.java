package com.quavera.application.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;
import com.quavera.application.AppTestBase;
import com.quavera.application.base.ApiCallback;
import com.quavera.application.base.BasePresenter;
import com.quavera.application.base.BaseResponse;
import com.quavera.application.common.Constants;
import com.quavera.application.request.MyRequestBody;
import com.quavera.application.utils.MD5Util;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import retrofit2.Retrofit;

public class HttpLayerTest extends AppTestBase {

    /**
     * Tests may replace this presenter's api or attach a null view before calling.
     */
    BasePresenter<Object> presenter = new BasePresenter<>();
    List<String> log = new ArrayList<>();
    /**
     * Set by onSuccess, so a test can read fields such as the token from the last answer.
     */
    BaseResponse answer;

    /** Runs the request as the presenters do and returns what the callback got: the answer or the failure text. */
    String call(Observable<BaseResponse> request) {
        // Cleared first, so the size check below counts only this request's entries.
        log.clear();
        presenter.subscribe(request, new ApiCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                answer = data;
                log.add(data.issuccess + " " + data.message + " " + data.data);
            }

            @Override
            public void onFailure(String msg) {
                log.add("failure " + msg);
            }

            @Override
            public void onFinish() {
                log.add("finish");
            }
        });
        waitFor(() -> log.contains("finish"));
        // Exactly one result line and then finish; any other count means the callback reported
        // twice.
        assertEquals(2, log.size());
        return log.get(0);
    }

    /**
     * Pairs alternate key and value; an odd count throws ArrayIndexOutOfBoundsException when
     * reading the last key's value.
     */
    Map<String, okhttp3.RequestBody> parts(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return MyRequestBody.createFormParts(map);
    }

    @Test
    public void storedTokenGoesOutInHeaderAndIsMaskedInLog() {
        server.addAccount("13800000001", "secret1", "张三", "zhangsan@example.com");
        server.addCompany("13800000001", 501, "示例公司", 2);
        presenter.attachView(null);
        // The password goes out as its MD5 hash, and switchAuth's answer carries the token inside
        // data as a map.
        call(presenter.api.switchAuth(parts("mobile", "13800000001", "password", MD5Util.md5("secret1"), "companyId", "501")));
        String token = (String) ((Map<?, ?>) answer.data).get("token");
        assertTrue(call(presenter.api.getCompanyAccountInfo(parts("", ""))).startsWith("false 登录已失效"));

        // Storing the token in Hawk under Constants.userToken makes later requests carry it.
        Hawk.put(Constants.userToken, token);
        ShadowLog.clear();
        String info = call(presenter.api.getCompanyAccountInfo(parts("", "")));
        assertTrue(info, info.startsWith("true ") && info.contains("name=张三"));

        // Joins every message logged under the tag pinpin==, so the checks below see the header
        // and the body lines together.
        String logged = ShadowLog.getLogsForTag("pinpin==").stream().map(item -> item.msg).collect(Collectors.joining("\n"));
        assertFalse(logged.contains(token));
        assertTrue(logged.contains("token: ***"));
        assertTrue(logged.contains("\"name\":\"张三\""));
    }

    @Test
    public void myDepartmentRequestsAreRehosted() {
        server.setLatestVersion(Constants.BRAND, "1.3.0", 0, "1.修复问题", "http://example/app.apk");
        HashMap<String, Integer> brand = new HashMap<>();
        brand.put("brand", Constants.BRAND);
        // With the setting given, a request built on another host reaches the setting's host.
        presenter.api = ApiClient.getRetrofit().newBuilder().baseUrl("http://elsewhere.invalid/").build().create(Api.class);
        assertTrue(call(presenter.api.getLatestVersion(brand)).contains("versionCode=1.3.0"));

        // Without it, the fixed host; the request is caught after the app's interceptors.
        System.clearProperty(ApiClient.URL_SETTING);
        Retrofit production = ApiClient.getRetrofit();
        List<Request> sent = new ArrayList<>();
        // The added interceptor records the request as the app rewrote it and returns a canned 200
        // JSON reply, so nothing goes over the network.
        OkHttpClient client = ((OkHttpClient) production.callFactory()).newBuilder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"issuccess\":true}")).build();
        }).build();
        production.newBuilder().client(client).build().create(Api.class).getLatestVersion(brand).blockingFirst();
        // Brand goes out as the query value 2, and no url_name header may remain when the request
        // reaches the added interceptor.
        assertEquals("https://api.example/vpsite/web/version/lastversionByBrand?brand=2", sent.get(0).url().toString());
        assertNull(sent.get(0).header("url_name"));
    }

    @Test
    public void apiCallbackTurnsErrorsIntoItsTextsAndAlwaysFinishes() throws Exception {
        MockWebServer statuses = new MockWebServer();
        // Queued replies are used one per request, in order: 404, 502, 504, 500, then a 200 with
        // an HTML body, each matched to a text below.
        for (int code : new int[]{404, 502, 504, 500}) {
            statuses.enqueue(new MockResponse().setResponseCode(code));
        }
        statuses.enqueue(new MockResponse().setBody("<html>维护中</html>"));
        statuses.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        statuses.start();
        // The presenter was built before this line, so its requests reaching this server depends
        // on the setting being applied when each request goes out.
        System.setProperty(ApiClient.URL_SETTING, statuses.url("/").toString());
        presenter.attachView(null);
        // For example, 404 and 502 both give 服务器异常, 504 gives 网络异常, 500 gives Retrofit's HTTP 500
        // Server Error, and the unparsable HTML body gives an empty text.
        for (String text : new String[]{"服务器异常", "服务器异常", "网络异常", "HTTP 500 Server Error", ""}) {
            assertEquals("failure " + text, call(presenter.api.getMsgConfig(parts("", ""))));
        }

        Retrofit retrofit = ApiClient.getRetrofit();
        // A 200 ms read timeout against the queued NO_RESPONSE reply makes the call time out,
        // which reads as 连接超时.
        OkHttpClient impatient = ((OkHttpClient) retrofit.callFactory()).newBuilder().readTimeout(200, TimeUnit.MILLISECONDS).build();
        Api api = retrofit.newBuilder().client(impatient).build().create(Api.class);
        assertEquals("failure 连接超时", call(api.getMsgConfig(parts("", ""))));

        statuses.shutdown();
        // With the server shut down the connection fails, which reads as 网络异常, the same text as
        // the 504.
        assertEquals("failure 网络异常", call(presenter.api.getMsgConfig(parts("", ""))));
    }
}

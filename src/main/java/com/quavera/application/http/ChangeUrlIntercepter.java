/*
 * Sends requests that carry a url_name header to another scheme, host and port while keeping their
 * path and query; other requests pass through untouched. The chosen base is kept in the baseUrl
 * field and overwritten on each tagged request.
 */
package com.quavera.application.http;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 动态替换URL
 */
public class ChangeUrlIntercepter implements Interceptor {

	public HttpUrl baseUrl;//新的url

	@Override
	public Response intercept(Chain chain) throws IOException {
		//这个chain里面包含了request和response，所以你要什么都可以从这里拿
		Request oldRequest = chain.request();
		//第一步：解析原来的请求，得到原来的HttpUrl
		HttpUrl oldUrl = oldRequest.url();
		Request.Builder builder = oldRequest.newBuilder();
		//第二步：根据url_name请求头得到每个接口方法的baseUrl
		List<String> headerValues = oldRequest.headers("url_name");
		if (headerValues != null && headerValues.size() > 0) {
			// Removing the marker keeps it off the wire; only the first url_name value chooses the
			// target.
			builder.removeHeader("url_name");
			String urlKey = headerValues.get(0);
			if ("GT_URL".equals(urlKey)) {
				baseUrl = HttpUrl.parse("http://api-test.example/");//测试环境
			} else if ("my_department".equals(urlKey)) {
				baseUrl = HttpUrl.parse("https://api.example/");//生产环境
			} else {
				// An unknown key reuses the request's own scheme, host and port, so the URL
				// rebuilds unchanged unless the setting below applies.
				baseUrl = oldUrl;
			}
			// When the API URL setting is given, every url_name request goes to that host as well.
			String setting = System.getProperty(ApiClient.URL_SETTING);
			if (setting != null) {
				baseUrl = HttpUrl.parse(setting);
			}
			//第三步：重建新的HttpUrl，修改需要修改的url部分
			HttpUrl newHttpUrl = oldUrl.newBuilder()
					.scheme(baseUrl.scheme())//更换网络协议
					.host(baseUrl.host())//更换主机名
					.port(baseUrl.port())//更换端口
					.build();
			// Only scheme, host and port come from baseUrl; for example, a tagged GET to
			// vpsite/web/version/lastversionByBrand?brand=1 keeps that path and query on the new
			// host.
			return chain.proceed(builder.url(newHttpUrl).build());
		}
		return chain.proceed(oldRequest);
	}

}

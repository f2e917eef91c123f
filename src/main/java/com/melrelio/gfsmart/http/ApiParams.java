/*
 * Builds xUtils request parameters for the backend. newDefault joins the base URL and the API
 * path, then appends a timestamp and a sign derived from the app tag, a decoded native token and
 * that timestamp. The api field keeps the bare endpoint name for HttpEngine.
 */
package com.melrelio.gfsmart.http;

import com.melrelio.gfsmart.utils.DeviceAppUtils;
import com.melrelio.gfsmart.utils.JniUtil;
import com.melrelio.gfsmart.utils.ServerConfig;
import com.melrelio.gfsmart.utils.TokenDecoder;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.DefaultParamsBuilder;

public class ApiParams extends RequestParams{
	/**
	 * A single shared builder serves every ApiParams instance.
	 */
	private static final DefaultParamsBuilder paramsBuilder = new SignParamsBuilder();
    String api;
	public ApiParams(String uri, String api, HttpMethod method) {
		super(uri, paramsBuilder, null, null);
		this.setMethod(method);
		this.api = api;
	}
	
	public static ApiParams newDefault(String api, HttpMethod method) {
		String token = TokenDecoder.decodeToken(JniUtil.getTokenFromNative());
		String cTime = String.valueOf(System.currentTimeMillis());
		String sign = DeviceAppUtils.md5Sign(ServerConfig.appTag, token, cTime);
		String query = "cTime="+cTime+"&sign="+sign;
		String baseUrl = null;
		// Adds a "/" only when needed: a base ending in "/" plus "saveEquipment.do" becomes base +
		// "saveEquipment.do", otherwise base + "/saveEquipment.do".
		if (ServerUrl.getBaseUrl().endsWith("/")) {
			baseUrl = ServerUrl.getBaseUrl() + api;
		} else {
			baseUrl = ServerUrl.getBaseUrl() + "/" + api;
		}
		// If the path already has a query, the sign parameters follow "&"; otherwise they start
		// one with "?", giving ...?cTime=<millis>&sign=<sign>.
		int index = baseUrl.indexOf("?");
		if (index > 0) {
			baseUrl = baseUrl + "&";
		} else {
			baseUrl = baseUrl + "?";
		}
		baseUrl = baseUrl + query;
		return new ApiParams(baseUrl, api, method);
	}
}

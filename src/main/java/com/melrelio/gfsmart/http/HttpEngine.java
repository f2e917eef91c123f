/*
 * Sends API requests through xUtils and broadcasts their results. A map from api name to callback
 * lists lets any code subscribe to one endpoint, or to every endpoint under the key "api_all". A
 * request's own HttpCallback parses the response and then calls dispatch, which notifies the
 * endpoint's listeners first and the "api_all" listeners second. The singleton is created lazily
 * on first use.
 */
package com.melrelio.gfsmart.http;

import com.amap.api.location.AMapLocation;
import com.melrelio.gfsmart.model.ApiResponse;
import com.melrelio.gfsmart.model.ErrorInfo;
import com.melrelio.gfsmart.model.SuccessResponse;
import com.melrelio.gfsmart.model.UserInfo;
import com.melrelio.gfsmart.jsbridge.LocationHelper;
import com.melrelio.gfsmart.utils.DeviceAppUtils;
import com.melrelio.gfsmart.utils.GfLogger;

import java.util.HashMap;
import java.util.LinkedList;

import org.xutils.http.HttpMethod;
import org.xutils.x;

public class HttpEngine {
	private static HttpEngine instance;
	/**
	 * Key "api_all" holds listeners that receive results for every endpoint.
	 */
	private HashMap<String, LinkedList<HttpCallback>> listeners = new HashMap<>();

	public static HttpEngine getInstance() {
		if (instance == null) {
			instance = new HttpEngine();
		}
		return instance;
	}

	private HttpEngine() {
	}

	private void execute(ApiParams  params, HttpCallback callback, ApiResponse parser) {
		callback = this.prepareCallback(callback, parser, params.api);
		// Only POST and GET are sent; any other method returns without a request.
		if (params.getMethod() == HttpMethod.POST) {
			x.http().post(params, callback);
		} else if (params.getMethod() == HttpMethod.GET) {
			x.http().get(params, callback);
		} 
	}

	/**
	 * Replaces a null callback with NoopCallback so that parsing and the listener broadcast still
	 * happen. Sets the api key that HttpCallback later passes to dispatch, and the parser that
	 * onSuccess(String) needs.
	 */
	private HttpCallback prepareCallback(HttpCallback callback, ApiResponse parser, String api) {
		if (callback == null) {
			callback = new NoopCallback(this);
		}
		callback.setApi("saveEquipment.do");
		callback.setParser(parser);
		return callback;
	}

	public void uploadEquipment(String homeId, com.a.a.a.b.b deviceInfo,
			HttpCallback callback) {
		// A null deviceInfo sends nothing, and the callback is never invoked.
		if (deviceInfo != null) {
			ApiParams params = ApiParams.newDefault(
					"saveEquipment.do", HttpMethod.POST);
			// Values from deviceInfo fill the sdk, mId, did and dtype body fields.
			params.addBodyParameter("sdk", deviceInfo.a());
			params.addBodyParameter("appVersion", DeviceAppUtils.getAppVersion());
			params.addBodyParameter("mId", deviceInfo.b());
			params.addBodyParameter("did", deviceInfo.c());
			params.addBodyParameter("dtype", deviceInfo.d());
			// 家庭id
			params.addBodyParameter("homeId", homeId);
			AMapLocation location = LocationHelper.getInstance().getLastKnownLocation();
			// Location fields are added only when a last fix exists and its error code is 0;
			// otherwise the request goes without them.
			if ((location != null) && (location.getErrorCode() == 0)) {
				// 上传定位信息
				params.addBodyParameter("latitude", "" + location.getLatitude());
				params.addBodyParameter("longitude", "" + location.getLongitude());
				params.addBodyParameter("country", location.getCountry());
				params.addBodyParameter("province", location.getProvince());
				params.addBodyParameter("city", location.getCity());
				params.addBodyParameter("district", location.getDistrict());
				params.addBodyParameter("street", location.getStreet());
				params.addBodyParameter("cityCode", location.getCityCode());
				params.addBodyParameter("adCode", location.getAdCode());

				GfLogger.info("HttpEngine", "location:" + location.toString());
			}

			UserInfo user = DeviceAppUtils.getUser();
			// userId is added through addParameter rather than addBodyParameter, and only for a
			// user that UserInfo.isValid accepts.
			if (UserInfo.isValid(user)) {
				// 用户id
				params.addParameter("userId", user.getUserId());
			}
			// Body parameters are sent as a JSON body instead of a form.
			params.setAsJsonContent(true);
			execute(params, callback, new SuccessResponse());
		}
	}

	/**
	 * A result is treated as success only when it is an ApiResponse and as an error only when it
	 * is an ErrorInfo; any other type notifies no one. Each callback gets the api name of the
	 * result.
	 */
	public void dispatch(String api, Object result) {
		LinkedList<HttpCallback> list = listeners.get(api);
		LinkedList<HttpCallback> listAll = listeners.get("api_all");
		if ((list != null) && (list.size() > 0)) {
			for (HttpCallback callback : list) {
				if (callback != null) {
					if ((result instanceof ApiResponse)) {
						callback.onSuccess(api, (ApiResponse) result);
					} else if ((result instanceof ErrorInfo)) {
						callback.onError(api, (ErrorInfo) result);
					}
				} 
			}
		}
		if ((listAll != null) && (listAll.size() > 0)) {
			for (HttpCallback callback : listAll) {
				if (callback != null) {
					if ((result instanceof ApiResponse)) {
						callback.onSuccess(api, (ApiResponse) result);
					} else if ((result instanceof ErrorInfo)) {
						callback.onError(api, (ErrorInfo) result);
					}
				}
			}	
		}
	}

	/**
	 * Registering the same callback twice for one api is ignored, since contains checks equals.
	 */
	public void addListener(String api, HttpCallback callback) {
		LinkedList<HttpCallback> list = listeners.get(api);
		if (list == null) {
			list = new LinkedList<>();
		}
		if (!list.contains(callback)) {
			list.add(callback);
		}
		listeners.put(api, list);
	}

	/**
	 * An api entry is removed from the map once its last listener is gone, so dispatch sees null
	 * rather than an empty list.
	 */
	public void removeListener(String api, HttpCallback callback) {
		LinkedList<HttpCallback> list = listeners.get(api);
		if (list != null) {
			list.remove(callback);
			if (list.size() == 0) {
				listeners.remove(api);
			}
		}
	}
}

/*
 * Base xUtils string callback that turns raw HTTP results into parsed responses or ErrorInfo. It
 * hands each outcome first to the subclass's own onSuccess/onError, then to HttpEngine.dispatch
 * for listeners registered under the same api. The parser and api are set by HttpEngine before the
 * request starts.
 */
package com.melrelio.gfsmart.http;

import com.melrelio.gfsmart.model.ApiResponse;
import com.melrelio.gfsmart.model.ErrorInfo;
import com.melrelio.gfsmart.utils.GfLogger;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public abstract class HttpCallback implements Callback.CommonCallback<String>{

	private String api;
	private ApiResponse parser;

	public HttpCallback() {
	}

	/**
	 * Order matters: the callback that started the request is notified before the broadcast
	 * listeners.
	 */
	private void dispatchSuccess(String api, ApiResponse successResponse) {
		onSuccess(api, successResponse);
		HttpEngine.getInstance().dispatch(api, successResponse);
	}

	private void dispatchError(String api, ErrorInfo error) {
		GfLogger.error("HttpCallBack", error.toString());
		onError(api, error);
		HttpEngine.getInstance().dispatch(api, error);
	}
	
	public String getApi() {
		return api;
	}

	public ApiResponse getParser() {
		return parser;
	}

	public abstract void onError(String api, ErrorInfo error);

	public abstract void onSuccess(String api, ApiResponse successResponse);

	@Override
	public void onCancelled(Callback.CancelledException e) {
	}

	@Override
	public void onError(Throwable t, boolean isOnCallback) {
		GfLogger.error("HttpCallBack", "onError:" + t.getMessage());
		if (t instanceof HttpException) {
			dispatchError(api, new ErrorInfo(ErrorInfo.CODE_NETWORK));
		} else {
			dispatchError(api, new ErrorInfo(ErrorInfo.CODE_UNKNOWN));
		}
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(String data) {
		GfLogger.error("HttpCallBack", "onSuccess:" + data);
		if (!parser.parse(data)) {
			dispatchError(api, new ErrorInfo(ErrorInfo.CODE_PARSE));
		} else {
			if (parser.errorInfo != null) {
				dispatchError(api, parser.errorInfo);
			} else {
				dispatchSuccess(api, parser);
			}
		}
	}

	public void setApi(String api) {
		this.api = api;
	}
	
	public void setParser(ApiResponse parser) {
		this.parser = parser;
	}
}

/*
 * Callback with empty handlers that HttpEngine substitutes when a request has none, so results
 * still reach registered listeners through dispatch.
 */
package com.melrelio.gfsmart.http;

import com.melrelio.gfsmart.model.ApiResponse;
import com.melrelio.gfsmart.model.ErrorInfo;

class NoopCallback extends HttpCallback{
	final HttpEngine engine;
	
	NoopCallback(HttpEngine engine) {
		this.engine = engine;
	}
	@Override
	public void onError(String api, ErrorInfo error) {
		
	}

	@Override
	public void onSuccess(String api, ApiResponse successResponse) {
		
	}
}

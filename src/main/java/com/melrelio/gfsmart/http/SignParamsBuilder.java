/*
 * Params builder that keeps the default parameter building and adds no signature in buildSign;
 * ApiParams puts the sign into the query string instead.
 */
package com.melrelio.gfsmart.http;

import org.xutils.http.RequestParams;
import org.xutils.http.app.DefaultParamsBuilder;

final class SignParamsBuilder extends DefaultParamsBuilder{
	@Override
	public void buildParams(RequestParams params) throws Throwable {
		super.buildParams(params);
	}

	@Override
	public void buildSign(RequestParams params, String[] products) {
		
	}
}

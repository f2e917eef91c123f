/*
 * Resolves the API base URL by delegating to ServerConfig.getApiBaseUrl.
 */
package com.melrelio.gfsmart.http;

import com.melrelio.gfsmart.utils.ServerConfig;

public class ServerUrl {
	public static String getBaseUrl(){
		return ServerConfig.getApiBaseUrl();
	}
}

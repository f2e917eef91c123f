/*
 * Accepts any successful response, whatever its data, including none.
 */
package com.melrelio.gfsmart.model;

import org.json.JSONObject;

public class SuccessResponse extends ApiResponse {

    @Override
    public boolean parseData(JSONObject data) {
        return true;
    }
}

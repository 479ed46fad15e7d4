/*
 * Null-tolerant getters over org.json objects. Each returns null when the object is null, the key
 * is absent or its value is JSON null. Each also returns null when the org.json getter throws, for
 * example getJSONObjectOrNull on a key holding a string.
 */
package com.jalnovia.hun.lib.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	public static final JSONObject getJSONObjectOrNull(JSONObject json,
			String name) {
		if (hasNonNullValue(json, name)) {
			try {
				return json.getJSONObject(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static final String getStringOrNull(JSONObject json, String name) {
		if (hasNonNullValue(json, name)) {
			try {
				return json.getString(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static final Object getObjectOrNull(JSONObject json, String name) {
		if (hasNonNullValue(json, name)) {
			try {
				return json.get(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private static final boolean hasNonNullValue(JSONObject json, String name) {
		return json != null && json.has(name) && !json.isNull(name);
	}

}

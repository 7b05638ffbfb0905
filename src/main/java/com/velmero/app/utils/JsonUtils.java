package com.velmero.app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import org.kymjs.kjframe.utils.KJLoger;

public class JsonUtils {
	private static final String tag = JsonUtils.class.getSimpleName();
	private static Gson gson = new GsonBuilder().setPrettyPrinting()
			.disableHtmlEscaping().create();

	
	
	/**
	 * Returns null when responseStr is null or parsing fails; the exception message goes to
	 * KJLoger.a instead of being rethrown, so callers must handle a null result.
	 */
	public static Serializable fromJson(Class clazz, String responseStr) {
		Serializable object = null;
		if (responseStr != null) {
			try {
				object = (Serializable) gson
						.fromJson(responseStr, clazz);
			} catch (Exception e) {
				KJLoger.debug(e.getMessage());
			}
		}
		return object;
	}

	public static String toJson(Serializable data) {
		return gson.toJson(data);
	}

}

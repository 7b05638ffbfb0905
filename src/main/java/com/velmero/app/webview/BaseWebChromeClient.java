package com.velmero.app.webview;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The prompt() JS bridge. Once the page progress reaches the threshold, a JS object named
 * injectedName is injected with one stub per public static method of injectedCls (inherited ones
 * included) whose first parameter is a WebView, plus injectedName.callback(index, isPermanent, args...)
 * used by JsCallback. A stub call such as AJI.alert("hi") sends this message through prompt():
 *
 *   {"obj":"AJI","method":"alert","types":["string"],"args":["hi"]}
 *
 * types has one entry per JS argument: "string", "number", "boolean", "object" (JSON object),
 * "array", "function" (its args entry is the callback index the page keeps) or "null" (null or
 * undefined). onJsPrompt picks the method by name and those types, turns "function" into
 * new JsCallback(view, injectedName, index), invokes it and confirms
 * {"code":200,"result":<return value, null for void>} or {"code":500,"result":"<error>"};
 * the stub returns result (or throws on 500).
 */
public class BaseWebChromeClient extends WebChromeClient {
	/**
	 * Marks an argument that cannot be converted. It is kept apart from null, which is a valid
	 * result for the "null" type.
	 */
	private static final Object NO_MATCH = new Object();
	private final String injectedName;
	private final Class injectedCls;
	private final int injectProgress;
	private String injectJs;

	public BaseWebChromeClient(String injectedName, Class injectedCls) {
		// Injects from 25 percent page progress.
		this(injectedName, injectedCls, 25);
	}

	/**
	 * @param injectProgress the page progress (0-100) from which the bridge object is injected
	 */
	public BaseWebChromeClient(String injectedName, Class injectedCls, int injectProgress) {
		this.injectedName = injectedName;
		this.injectedCls = injectedCls;
		this.injectProgress = injectProgress;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The injected script skips itself when the page already holds the bridge object.
		if (newProgress >= injectProgress) {
			// This runs on every progress update at or above the threshold, so one page may load
			// the script many times.
			view.loadUrl(getInjectJs());
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
			JsPromptResult result) {
		JSONObject call;
		try {
			call = new JSONObject(message);
		} catch (Exception e) {
			// Prompts that are not JSON fall through to the default behaviour, so the page's own
			// prompt() calls still work.
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
		// Messages for another object name, or without a method, also fall through.
		if (!injectedName.equals(call.optString("obj", null)) || !call.has("method")) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
		// dispatch catches every Exception, so a failed call still confirms with a code 500 reply.
		result.confirm(dispatch(view, call));
		return true;
	}

	private static boolean isBridgeMethod(Method m) {
		Class[] p = m.getParameterTypes();
		// Instance methods, and methods without a leading WebView parameter, are never exposed or
		// dispatched.
		return Modifier.isStatic(m.getModifiers()) && p.length > 0 && p[0] == WebView.class;
	}

	private String getInjectJs() {
		// Built once per client and cached; injectedCls is scanned only on first use.
		if (injectJs == null) {
			// A set keeps one stub per name for overloads and a stable order.
			Set<String> names = new LinkedHashSet<String>();
			for (Method m : injectedCls.getMethods()) {
				if (isBridgeMethod(m)) {
					names.add(m.getName());
				}
			}
			// JSONObject.quote escapes the name for use inside the JS string literal.
			StringBuilder js = new StringBuilder("javascript:(function(){var n=")
					.append(JSONObject.quote(injectedName))
					.append(",o=window[n]||{};if(o.__q)return;o.__q=[];")
					.append("o.callback=function(i,p){var f=o.__q[i];if(!p)o.__q[i]=null;")
					.append("if(f)f.apply(o,[].slice.call(arguments,2));};")
					.append("o.__call=function(m,a){var t=[],v=[];for(var i=0;i<a.length;i++){")
					.append("var x=a[i],y=typeof x;if(x===null||y=='undefined'){y='null';x=null;}")
					.append("else if(y=='function'){o.__q.push(x);x=o.__q.length-1;}")
					.append("else if(Array.isArray(x)){y='array';}t.push(y);v.push(x);}")
					.append("var r=JSON.parse(prompt(JSON.stringify({obj:n,method:m,types:t,args:v})));")
					.append("if(r.code!=200)throw new Error(r.result);return r.result;};");
			// Overloads share one stub; dispatch picks the overload by argument count and types.
			for (String name : names) {
				js.append("o.").append(name).append("=function(){return o.__call('").append(name)
						.append("',arguments);};");
			}
			injectJs = js.append("window[n]=o;})()").toString();
		}
		return injectJs;
	}

	private String dispatch(WebView view, JSONObject call) {
		String name = call.optString("method");
		JSONArray types = call.optJSONArray("types");
		JSONArray args = call.optJSONArray("args");
		// A missing args array counts as zero arguments, so only methods taking just the WebView
		// match.
		int count = args == null ? 0 : args.length();
		try {
			for (Method m : injectedCls.getMethods()) {
				Class[] p = m.getParameterTypes();
				// The parameter count must be exactly the JS argument count plus the WebView;
				// there are no optional parameters.
				if (!m.getName().equals(name) || !isBridgeMethod(m) || p.length != count + 1) {
					continue;
				}
				Object[] values = new Object[p.length];
				values[0] = view;
				boolean match = true;
				// The first overload that matches wins; getMethods returns methods in no
				// particular order.
				for (int i = 0; i < count && match; i++) {
					values[i + 1] = convert(view, p[i + 1], types.optString(i), args.opt(i));
					match = values[i + 1] != NO_MATCH;
				}
				if (match) {
					// The receiver is null because isBridgeMethod admits only static methods. A
					// void method gives null, sent as "result":null.
					return "{\"code\":200,\"result\":" + toJson(m.invoke(null, values)) + "}";
				}
			}
			return error("method not found: " + name);
		} catch (InvocationTargetException e) {
			// An exception thrown by the bridge method is reported through its cause.
			return error(String.valueOf(e.getCause()));
		} catch (Exception e) {
			// Other failures, such as a "number" type paired with a non-number value, become code
			// 500 too.
			return error(String.valueOf(e));
		}
	}

	private Object convert(WebView view, Class c, String type, Object value) {
		if ("null".equals(type)) {
			// null or undefined matches any reference parameter but never a primitive.
			return c.isPrimitive() ? NO_MATCH : null;
		} else if ("string".equals(type)) {
			return c == String.class ? value : NO_MATCH;
		} else if ("boolean".equals(type)) {
			// Classes must match exactly: "boolean" needs primitive boolean, not Boolean. String,
			// JSONObject and JSONArray work the same way.
			return c == boolean.class ? value : NO_MATCH;
		} else if ("object".equals(type)) {
			return c == JSONObject.class ? value : NO_MATCH;
		} else if ("array".equals(type)) {
			return c == JSONArray.class ? value : NO_MATCH;
		} else if ("function".equals(type)) {
			return c == JsCallback.class
					? new JsCallback(view, injectedName, ((Number) value).intValue()) : NO_MATCH;
		} else if ("number".equals(type)) {
			Number num = (Number) value;
			if (c == int.class) {
				// Numbers match only int, long or double parameters; intValue truncates, so 2.9
				// becomes 2.
				return num.intValue();
			} else if (c == long.class) {
				return num.longValue();
			} else if (c == double.class) {
				return num.doubleValue();
			}
		}
		return NO_MATCH;
	}

	private static String toJson(Object value) {
		// Strings are quoted; any other value is written with String.valueOf.
		return value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
	}

	private static String error(String message) {
		// The message is quoted so the reply stays valid JSON.
		return "{\"code\":500,\"result\":" + JSONObject.quote(message) + "}";
	}
}

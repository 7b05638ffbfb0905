package com.velmero.app.utils;

import org.kymjs.kjframe.utils.StringUtils;

public class ColorUtils {

	/**
	 * 是否是合法的十六进制颜色值(#后跟6位十六进制数字)<br><br>
	 * 
	 * isValidHexColor("#333399") = true;<br>
	 * isValidHexColor("abc") = false;<br>
	 * isValidHexColor("#20c1f3") = true<br>
	 * 
	 * @param hex 颜色字符串
	 * @return 是否合法
	 */
	public static boolean isValidHexColor(String hex) {
		boolean isValid = true;
		if (StringUtils.isEmpty(hex)) {
			isValid = false;
		} else {
			char[] colors = hex.toCharArray();
			// The string must be exactly seven characters with '#' first.
			if (colors.length != 7 || colors[0] != '#') {
				isValid = false;
			} else {
				// Each of the six characters after '#' must be a hex digit. The first one that is
				// not ends the scan.
				for (int i = 1; i < colors.length; i++) {
					if ((colors[i] >= 'A' && colors[i] <= 'F')
							|| (colors[i] >= 'a' && colors[i] <= 'f')
							|| (colors[i] >= '0' && colors[i] <= '9')) {
						continue;
					}
					isValid = false;
					break;
				}
			}
		}
		return isValid;
	}
}

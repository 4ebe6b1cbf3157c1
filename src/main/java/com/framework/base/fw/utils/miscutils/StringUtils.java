/*
 * Static text helpers: a blank check that also treats the literal "null" as empty, a digit-only
 * check, stripping one given character from either or both ends, UTF-8 URL encoding and decoding
 * that fall back to the input, case changes in the default locale, and joining. The methods do not
 * call one another, and join hands its work to Apache Commons Lang.
 */
package com.framework.base.fw.utils.miscutils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Locale;

public class StringUtils {
	public static boolean isEmpty(String str) {
		if (null!=str){
			int strLen = str.length();
			// Any letter case of "null" counts as empty, so "NULL" gives true, and a null
			// reference skips this block and reaches the final return true.
			if (strLen == 0 || "null".equalsIgnoreCase(str)) {
				return true;
			}
			// The first non-whitespace character ends the check as not empty, so "  " gives true
			// and " a" gives false.
			for (int i = 0; i < strLen; i++) {
				if (!Character.isWhitespace(str.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}
	
	
	public static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        return TextUtils.equals(cs1, cs2);
    }
	

	/**
	 * Returns whether the given String contains only digits.
	 * 
	 * @param str
	 *            the String to check (must not be <code>null</code>)
	 * @return <code>true</code> if str contains only digits, also for an empty String
	 * @see Character#isDigit(char)
	 */
	public static boolean isNumeric(final String str) {
		// A null str throws here, and an empty string skips the loop and returns true.
		int sz = str.length();
		for (int i = sz; --i >= 0;) {
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 *  去掉指定的字符  只去掉首尾的
	 *  "/abc/",'/' -> "abc"
	 */
	public static String trim(String origin, char spec) {
		char[] string = origin.toCharArray();
		int start = 0, end = string.length;
		// For "//a/" with '/', start becomes 2 and end becomes 3, giving "a"; if every character
		// is spec, start meets end and the result is "".
		while (start < end && string[start] == spec){
			 start++;
		}
		while (start < end && string[end - 1] == spec){
			end--;
		}
		// Returns the same instance when nothing was stripped, avoiding a new substring.
		if (start <= 0 && (end >= string.length))
			return origin;
		return origin.substring(start, end);
	}

	/**
	 * 去左边的
	 */
	public static String trimLeft(String origin, char spec) {
		char[] string = origin.toCharArray();
		int start = 0, end = string.length;
		while (start < end && string[start] == spec){
			start++;
		}
		if (start <= 0 )
			return origin;
		return origin.substring(start, end);
	}

	/**
	 * 去右边的
	 */
	public static String trimRight(String origin, char spec) {
		char[] string = origin.toCharArray();
		int  end = string.length;
		while (end > 0 && string[end - 1] == spec){
			end--;
		}
		if (end >= string.length)
			return origin;
		return origin.substring(0, end);
	}


	public static String encodeString(String url){
		try {
			return URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Only reached on the checked encoding exception, so the caller gets the unencoded input
		// back.
		return url ;
	}

	public static String decodeString(String url){
		try {
			return URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return url ;
	}

	public static String toLowerCase(String text) {
		return text.toLowerCase(Locale.getDefault());
	}

	public static String toUpperCase(String text) {
		// A null text gives "" here, whereas toLowerCase dereferences text directly.
		return text == null ? "" : text.toUpperCase(Locale.getDefault());
	}


	public static String join(Iterable<?> iterator, String separator) {
		// A null iterable gives "" instead of reaching the library call.
		return iterator == null ? "" : org.apache.commons.lang3.StringUtils.join(iterator.iterator(),separator);
	}

}

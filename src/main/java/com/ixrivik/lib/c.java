/*
 * Keeps the application context for the private preferences file named by PREFERENCES, batches
 * string writes into one editor until e() applies them, and stores flags and texts handed over at
 * start.
 */
package com.ixrivik.lib;

import android.content.Context;
import android.content.SharedPreferences;

// The library's set-up: the application context, its preferences and the values the app hands over at start.
public class c {

	static final String PREFERENCES = "lib";

	private static Context context;
	private static SharedPreferences.Editor editor;
	private static boolean cFlag;
	private static String eText;
	private static String fText;

	public static void a(Context context) {
		c.context = context;
	}

	public static SharedPreferences preferences() {
		// Needs a(Context) to have run first, as context is otherwise null.
		return preferences(context);
	}

	public static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static void a(String name, String value) {
		// One editor collects every write until e() applies them together.
		if (editor == null)
			editor = preferences().edit();
		editor.putString(name, value);
	}

	public static void e() {
		// Call only after a string write, since editor is null otherwise; clearing it makes the
		// next write start a new batch.
		editor.apply();
		editor = null;
	}

	// The strings stay hidden: they are given back as the code holds them.
	public static String a(Context context, String text) {
		return text;
	}

	public static void c(boolean value) {
		cFlag = value;
	}

	public static void e(String value) {
		eText = value;
	}

	public static void f(String value) {
		fText = value;
	}
}

/*
 * Holds a screen and a text statically so apply can set that title; attach and load must both
 * precede apply, and read returns a saved string, else blank.
 */
package com.ixrivik.lib;

import android.app.Activity;
import android.content.Context;

// The library's hold on a screen.
public class Lib {

	private static Activity activity;
	private static String text;

	public static void attach(Activity activity) {
		Lib.activity = activity;
	}

	public static String read(Context context, String name) {
		return c.preferences(context).getString(name, "");
	}

	public static void load(String text) {
		Lib.text = text;
	}

	public static void apply() {
		activity.setTitle(text);
	}
}

/*
 * Static fields the app fills at start; Book copies a into pageOffset when first loaded, so a must
 * be set before that.
 */
package com.ixrivik.lib.book.simple;

// The book's data, handed over by the application at start.
public class ab {

	// The index rows: [1] the printed page number (blank for a heading), [2] the title.
	public static String[][] g;
	// The page image that printed page 1 is on.
	public static int a;
	public static int b;
	public static int c;
	public static String d;
	public static int e;
	public static int f;
}

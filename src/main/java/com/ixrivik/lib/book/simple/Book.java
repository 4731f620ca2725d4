/*
 * Tracks the current page image, read lazily from preferences and held only in memory until
 * onIndexClosed saves it, and maps printed page numbers to rows of ab.g.
 */
package com.ixrivik.lib.book.simple;

import com.ixrivik.lib.c;

// The reading position: page images, of which printed page p is p + pageOffset - 1.
public class Book {

	static final String CURRENT_PAGE = "currentPage";

	/**
	 * Copied from ab.a once, when the class initializes, so ab.a must be set before Book is first
	 * used.
	 */
	public static int pageOffset = ab.a;

	private static Integer currentPage;

	public static int getCurrentPage() {
		if (currentPage == null)
			currentPage = c.preferences().getInt(CURRENT_PAGE, pageOffset);
		return currentPage;
	}

	public static void setCurrentPage(int page) {
		currentPage = page;
	}

	// The index row of a printed page: the first row on it, else the last row before it, 0 where none.
	public static int getPosition(int printedPage) {
		int position = 0;
		for (int row = 0; row < ab.g.length; row++) {
			String page = ab.g[row][1].trim();
			if (page.isEmpty())
				continue;
			int number = Integer.parseInt(page);
			if (number == printedPage)
				return row;
			// Assumes rising page order; for page 5 over pages 1, 4, 4, blank, 9 the loop stops at
			// 9 and returns row 3.
			if (number > printedPage)
				break;
			position = row;
		}
		return position;
	}

	public static void onIndexClosed() {
		c.preferences().edit().putInt(CURRENT_PAGE, getCurrentPage()).apply();
	}
}

/*
 * Turns a picked index row into the current page image, saves it, then closes the screen; rows
 * with a blank page cell are headings and are ignored.
 */
package com.ixrivik.lib.book.simple;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

// A picked index row with a page number opens that page and closes the index; a heading row does nothing.
public class PageClickListener implements AdapterView.OnItemClickListener {

	private final Activity activity;

	public PageClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String page = ab.g[position][1].trim();
		if (page.isEmpty())
			return;
		// With a pageOffset of 3, printed page 9 becomes image 11.
		Book.setCurrentPage(Integer.parseInt(page) + Book.pageOffset - 1);
		Book.onIndexClosed();
		activity.finish();
	}
}

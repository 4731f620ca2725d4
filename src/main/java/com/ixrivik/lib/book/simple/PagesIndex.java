/*
 * Lists the book's pages, scrolls to the page being read, hands taps to PageClickListener, and
 * tells Book when back closes the index.
 */
package com.ixrivik.lib.book.simple;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ListView;

import com.ixrivik.lib.Lib;

public class PagesIndex extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pages_index);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
    	Lib.attach(PagesIndex.this);
    	Lib.load(Lib.read(PagesIndex.this, ""));
		Lib.apply();
    	
    	ListView list = findViewById(R.id.pagesIndex_listView);
    	list.setAdapter(new PagesAdapter());
		// Converts the current page to a 1-based number past pageOffset, e.g. page 12 with offset
		// 10 gives 3, which getPosition maps to a list row.
		int current = Book.getCurrentPage()-Book.pageOffset+1;
    	int position = Book.getPosition(current);
    	list.setSelection(position);
		list.setOnItemClickListener(new PageClickListener(PagesIndex.this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reports closing to Book first and still runs default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK)
	        return super.onKeyDown(keyCode, event);
		Book.onIndexClosed();
        return super.onKeyDown(keyCode, event);
    }
}

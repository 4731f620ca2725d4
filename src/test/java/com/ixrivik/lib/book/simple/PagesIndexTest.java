/*
 * Drives PagesIndex over a made-up index: setUp replaces ab.g with thirty rows and resets the
 * in-memory page to printed page 5, and each test opens the screen fresh and checks its title,
 * scroll position, row clicks, back handling and what Book saved.
 */
package com.ixrivik.lib.book.simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.ixrivik.lib.c;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesIndexTest {

	private int page5;

	@Before
	public void setUp() {
		// more rows than the screen shows, so that it scrolls to the current row
		ab.g = new String[30][];
		String[][] first = {
				{ "", "", "Part one" },
				{ "", "1", "Opening" },
				{ "", "4", "Morning" },
				{ "", "4", "Morning, second" },
				{ "", "", "Part two" },
				{ "", "9", "Evening" } };
		System.arraycopy(first, 0, ab.g, 0, first.length);
		// Later rows get page row + 4, so row 6 is page 10 and row 29 is page 33, keeping the
		// rising order getPosition relies on.
		for (int row = first.length; row < ab.g.length; row++)
			ab.g[row] = new String[] { "", String.valueOf(row + 4), "Chapter " + row };
		// Book keeps the page in a static field, which outlives a test
		page5 = 5 + Book.pageOffset - 1;
		Book.setCurrentPage(page5);
	}

	private PagesIndex open() {
		return Robolectric.buildActivity(PagesIndex.class).setup().get();
	}

	private int saved() {
		// -1 means no page was saved to preferences.
		return c.preferences().getInt(Book.CURRENT_PAGE, -1);
	}

	@Test
	public void opensWithTitleRowsAndTheCurrentRowSelected() {
		// The title check expects the screen to show the string written through c here; e() must
		// follow so the write is applied.
		c.a("", "Index");
		c.e();
		PagesIndex screen = open();

		assertEquals("Index", screen.getTitle().toString());
		ListView list = screen.findViewById(R.id.pagesIndex_listView);
		assertEquals(30, list.getCount());
		View row = list.getAdapter().getView(5, null, list);
		assertEquals("Evening", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("9", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
		// the current page, printed page 5, is in the last row before page 9: the list shows it first
		assertEquals(3, list.getFirstVisiblePosition());
	}

	@Test
	public void pickingARowOpensItsPageAndAHeadingDoesNothing() {
		PagesIndex screen = open();
		ListView list = screen.findViewById(R.id.pagesIndex_listView);

		// Row 4 has a blank page cell, so the click is ignored: no finish, no page change, nothing
		// saved.
		list.performItemClick(null, 4, 4);
		assertFalse(screen.isFinishing());
		assertEquals(page5, Book.getCurrentPage());
		assertEquals(-1, saved());

		list.performItemClick(null, 5, 5);
		assertTrue(screen.isFinishing());
		// Row 5 holds page 9, so the page becomes its image and is saved before the screen
		// finishes.
		assertEquals(9 + Book.pageOffset - 1, Book.getCurrentPage());
		assertEquals(Book.getCurrentPage(), saved());
	}

	@Test
	public void backSavesThePageAndClosesTheIndex() {
		PagesIndex screen = open();

		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		assertTrue(screen.isFinishing());
		// The saved value equals page5, so the back path must persist the page setUp placed in
		// memory.
		assertEquals(page5, saved());
	}

	@Test
	public void positionIsTheFirstRowOnThePageElseTheLastBefore() {
		assertEquals(2, Book.getPosition(4));
		// the heading row 4 is passed over
		assertEquals(3, Book.getPosition(5));
		// 40 is past every page, so the last row, 29, comes back; page 0 stops the loop at row 1
		// and leaves 0.
		assertEquals(29, Book.getPosition(40));
		assertEquals(0, Book.getPosition(0));
	}
}

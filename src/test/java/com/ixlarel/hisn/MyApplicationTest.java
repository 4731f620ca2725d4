/*
 * Checks that starting the app under Robolectric fills ab with the book's index rows and numbers
 * before any test code runs.
 */
package com.ixlarel.hisn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixrivik.lib.book.simple.ab;
import com.ixrivik.lib.c;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

	@Test
	public void startSetsUpTheLibraryAndTheBook() {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);

		assertEquals(137, ab.g.length);
		// Every row needs three cells, since the adapter and Book read cells 1 and 2.
		for (String[] row : ab.g)
			assertEquals(3, row.length);
		assertEquals(163, ab.a);
		assertEquals(500, ab.b);
		assertEquals(795, ab.c);
		assertEquals(3, ab.e);
		assertEquals(161, ab.f);

		// the settings' names and values are hidden blanks
		assertEquals("", c.preferences(app).getString("", null));
	}
}

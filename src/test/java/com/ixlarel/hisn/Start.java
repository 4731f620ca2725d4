/*
 * Launches the manifest's launcher screen and prints its title and each index row; it asserts
 * nothing and fails only on an exception.
 */
package com.ixlarel.hisn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivik.lib.book.simple.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as the device would: Robolectric creates MyApplication from the manifest and opens the launcher
// screen; then prints what the screen shows. Run: mvn -q test -Dtest=Start
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The package manager resolves the launcher activity from the manifest; launch is null if
		// none is declared.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The cast from the loaded class is unchecked, which is what the SuppressWarnings covers.
		Class<Activity> screen = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		// setup drives create, start and resume, and visible attaches the window so the views are
		// laid out.
		Activity activity = Robolectric.buildActivity(screen, launch).setup().visible().get();

		System.out.println("Application: " + app.getClass().getName());
		System.out.println("Screen: " + screen.getName() + ", title: \"" + activity.getTitle() + "\"");
		// The launcher screen must contain this list, or list is null and the next line throws.
		ListView list = activity.findViewById(R.id.pagesIndex_listView);
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// A null convertView makes each call inflate a fresh row.
			View row = rows.getView(i, null, list);
			System.out.println(i + ": \"" + ((TextView) row.findViewById(android.R.id.text1)).getText()
					+ "\" page \"" + ((TextView) row.findViewById(android.R.id.text2)).getText() + "\"");
		}
	}
}

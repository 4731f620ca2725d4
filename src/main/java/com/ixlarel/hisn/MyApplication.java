/*
 * Sets up process-wide static state once, when the app process starts and before Android creates
 * any activity, service or receiver. The single method first makes a series of calls on c, several
 * of them fed with values that c.a derives from this application, and then fills static fields on
 * ab. Those fields are a two-dimensional String table built entirely from c.a results, several int
 * literals and one more c.a value. Nothing is returned and no instance field is kept, so code
 * reading those static members gets these values only once this method has finished.
 */
package com.ixlarel.hisn;

import android.app.Application;

import com.ixrivik.lib.book.simple.ab;
import com.ixrivik.lib.c;

/**
 * The framework creates one instance per process; it declares no fields of its own and leaves
 * every result in static members of c and ab.
 */
public class MyApplication extends Application {

	/**
	 * Runs once per process on the main thread, so every call below adds to start-up time, and the
	 * steps run strictly in the order written.
	 */
	@Override
	public void onCreate() {

		// The base implementation runs first, so Application's own setup is done before any of the
		// custom steps below.
		super.onCreate();

		// Called ahead of every other c call, so whatever state it sets is in place before the
		// context and values below are passed in.
		c.c(true);
		// The application context lives as long as the process, unlike an activity, so keeping it
		// in a static place does not hold a screen in memory.
		c.a(getApplicationContext());

		// Java evaluates the inner c.a(this, "") before the outer call, so each outer call
		// receives a value already derived from this application; the three pairs run one after
		// another in this order.
		c.a("", c.a(this, ""));
		c.a("", c.a(this, ""));
		c.a("", c.a(this, ""));

		// Runs only after the three pairs above have completed and before the two calls below, so
		// moving it changes which calls have already run when it executes.
		c.e();

		// Same name as the no-argument call above but with one argument, so Java selects a
		// different overload by its parameter list.
		c.e(c.a(this, ""));
		c.f(c.a(this, ""));

		// Replaces ab.g with a newly built array. Java fills it row by row and left to right, so
		// the c.a calls run in reading order, and if any one throws, the assignment never happens
		// and ab.g keeps its earlier value. The fields set after the table are then left
		// unassigned as well. Every row has exactly three entries, so ab.g[i].length is 3 for each
		// row, although Java would allow rows of differing lengths.
		ab.g = new String[][] {

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, "") , c.a(this, "")},

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") },

				{ c.a(this, ""), c.a(this, ""), c.a(this, "") }, };

		// Plain int literals are assigned only after the table is complete. Changing one affects
		// only its own field, because nothing above is recomputed from them.
		ab.a = 163;
		ab.b = 500;
		ab.c = 795;
		// Unlike its neighbours this value comes from c.a, so it is computed at this point in the
		// sequence, after every table entry has been produced.
		ab.d = c.a(this, "");
		// Two more literals close the sequence and take effect as they stand.
		ab.e = 3;
		ab.f = 161;

	}
}

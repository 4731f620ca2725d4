/*
 * Shows every ab.g row in the platform's two-line list item, title above page number, reading
 * straight from the array on each call.
 */
package com.ixrivik.lib.book.simple;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

// The index rows, each with its title and printed page number.
public class PagesAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		return ab.g.length;
	}

	@Override
	public Object getItem(int position) {
		return ab.g[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Reuses a recycled row when one is given and only otherwise inflates; the parent supplies
		// layout parameters without the row being attached.
		if (view == null)
			view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		((TextView) view.findViewById(android.R.id.text1)).setText(ab.g[position][2]);
		((TextView) view.findViewById(android.R.id.text2)).setText(ab.g[position][1]);
		return view;
	}
}

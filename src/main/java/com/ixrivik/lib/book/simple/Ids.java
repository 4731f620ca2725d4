package com.ixrivik.lib.book.simple;

public final class Ids {
	public static final int pagesIndex_listView = R.id.pagesIndex_listView;
}

package com.ixrivik.lib.book.simple;

public final class Layouts {
	public static final int pages_index = R.layout.pages_index;
}

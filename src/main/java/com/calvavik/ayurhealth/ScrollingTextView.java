/*
 * Extends TextView only to report focus always, so a marquee set on this view keeps scrolling even
 * while another view holds focus.
 */
package com.calvavik.ayurhealth;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose one-line text, when too long to fit, scrolls as a marquee. TextView runs a
 * marquee only while the view is focused, so this one always reports focus.
 */
public class ScrollingTextView extends TextView {

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}

/*
 * Reads text, color and size from the TextProgressBar styleable into one Paint. onDraw uses that
 * Paint to draw the text centred over the bar, and setTextSize changes the same Paint and forces a
 * redraw.
 */
package com.calvavik.ayurhealth;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * A horizontal ProgressBar that draws the text of its TextProgressBar attributes (text,
 * textColor, textSize) centred over the bar.
 */
public class MyProgressBar extends ProgressBar {

	private String text;
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TextProgressBar);
		text = a.getString(R.styleable.TextProgressBar_text);
		textPaint.setColor(a.getColor(R.styleable.TextProgressBar_textColor,
				Color.BLACK));
		textPaint.setTextSize(a.getDimension(
				R.styleable.TextProgressBar_textSize, 15f));
		a.recycle();
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Sets the size of the drawn text in scaled pixels (sp), as TextView.setTextSize does.
	 */
	public void setTextSize(float size) {
		textPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, size, getResources()
						.getDisplayMetrics()));
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (text != null) {
			// ascent is negative, so this puts the text's vertical middle at the view's middle:
			// with height 40, ascent -12 and descent 3 the baseline is at (40 + 12 - 3) / 2 =
			// 24.5.
			float y = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
			canvas.drawText(text, getWidth() / 2, y, textPaint);
		}
	}
}

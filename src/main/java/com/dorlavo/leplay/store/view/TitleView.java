/*
 * Builds the title bar in code: a 48 dp bar with centred title text, a 48 dp square action area at
 * its right edge, and a divider underneath; screens switch the action area and divider on or off.
 */
package com.dorlavo.leplay.store.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavo.leplay.store.R;

/**
 * A screen's title bar: the title, a layout on the right for actions, and a bottom line.
 */
public class TitleView extends LinearLayout {
	private final TextView titleText;
	private final FrameLayout rightLay;
	private final View bottomLine;

	public TitleView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		FrameLayout bar = new FrameLayout(context);
		titleText = new TextView(context);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleText.setTextColor(getResources().getColor(R.color.title_text_color));
		titleText.setGravity(Gravity.CENTER);
		bar.addView(titleText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
		rightLay = new FrameLayout(context);
		// The action area lies over the right end of the full-width title, inside the same frame.
		bar.addView(rightLay, new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.RIGHT));
		addView(bar);
		bottomLine = new View(context);
		bottomLine.setBackgroundColor(getResources().getColor(R.color.divider_color));
		// Height 1 is in raw pixels, not dp, so the line stays one pixel thick at any density.
		addView(bottomLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
	}

	private int dp(int value) {
		// Converts dp to pixels with the screen density and truncates; e.g. 48 dp at density 1.5
		// gives 72 pixels.
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	public void setTitleName(String name) {
		titleText.setText(name);
	}

	public void setRightLayVisible(boolean visible) {
		rightLay.setVisibility(visible ? VISIBLE : GONE);
	}

	public void setBottomLineVisible(boolean visible) {
		bottomLine.setVisibility(visible ? VISIBLE : GONE);
	}
}

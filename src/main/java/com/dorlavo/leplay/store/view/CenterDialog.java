/*
 * Builds a dialog without the window's own title bar: a vertical layout with a text title on top
 * and a frame below that holds one inflated layout at a time.
 */
package com.dorlavo.leplay.store.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog in the middle of the screen: a title over a centre view.
 */
public class CenterDialog extends Dialog {
	private final TextView titleText;
	private final FrameLayout centerLay;

	public CenterDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		titleText = new TextView(context);
		root.addView(titleText);
		centerLay = new FrameLayout(context);
		root.addView(centerLay);
		setContentView(root);
	}

	/**
	 * GONE rather than INVISIBLE, so the centre moves up into the title's space.
	 */
	public void setTitleVisible(boolean visible) {
		titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setCenterView(int layoutId) {
		// Removing first means a second call replaces the centre instead of stacking on it.
		centerLay.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, centerLay);
	}
}

/*
 * A frame holding one centred spinner, which BaseActivity lays over the screen's centre; hiding
 * uses GONE, so it stops covering the centre content.
 */
package com.dorlavo.leplay.store.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner over a screen's centre while its data loads.
 */
public class LoadingView extends FrameLayout {

	public LoadingView(Context context) {
		super(context);
		addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void setVisibilyView(boolean visible) {
		setVisibility(visible ? VISIBLE : GONE);
	}
}

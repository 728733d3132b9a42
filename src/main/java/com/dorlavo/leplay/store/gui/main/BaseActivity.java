package com.dorlavo.leplay.store.gui.main;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorlavo.base.util.DLog;
import com.dorlavo.leplay.store.model.proto.Packet;
import com.dorlavo.leplay.store.util.ToolsUtil;
import com.dorlavo.leplay.store.view.LoadingView;
import com.dorlavo.leplay.store.view.TitleView;
import com.google.protobuf.ByteString;

/**
 * A screen with a title, a centre that the subclass fills in initView, and a loading view over the
 * centre; it loads protocol packets from the server off the main thread.
 */
public abstract class BaseActivity extends Activity {
	private static final String TAG = "BaseActivity";
	/**
	 * This screen's data-collection path.
	 */
	protected String action;
	protected TitleView titleView;
	protected LoadingView loadingView;
	private FrameLayout centerLay;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		titleView = new TitleView(this);
		root.addView(titleView);
		FrameLayout content = new FrameLayout(this);
		centerLay = new FrameLayout(this);
		content.addView(centerLay);
		loadingView = new LoadingView(this);
		content.addView(loadingView);
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		initView();
	}

	protected abstract void initView();

	protected void setCenterView(int layoutId) {
		centerLay.removeAllViews();
		LayoutInflater.from(this).inflate(layoutId, centerLay);
	}

	/**
	 * Posts the actions with their params to url; the answer comes back on the main thread in
	 * loadDataSuccess (rescode 0), loadDataFailed (other rescodes) or netError.
	 */
	protected void doLoadData(final String url, final String[] actions, final ByteString[] params, final String channel) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final Packet.RspPacket rsp = ToolsUtil.postPacket(BaseActivity.this, url, actions, params, channel);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (rsp.getRescode() == 0) {
								loadDataSuccess(rsp);
							} else {
								loadDataFailed(rsp);
							}
						}
					});
				} catch (Exception e) {
					DLog.e(TAG, "doLoadData()#Exception:", e);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							netError(actions);
						}
					});
				}
			}
		}).start();
	}

	protected void loadDataSuccess(Packet.RspPacket rsp) {
	}

	protected void loadDataFailed(Packet.RspPacket rsp) {
		DLog.e(TAG, "loadDataFailed: " + rsp.getRescode() + " " + rsp.getResmsg());
	}

	protected void netError(String[] actions) {
	}
}

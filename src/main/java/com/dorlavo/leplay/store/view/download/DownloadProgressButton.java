/*
 * Shows one app's download and install status as a button laid over a horizontal progress bar, and
 * acts on that status when tapped. After setInfo binds a package name, the view works out a state
 * from that package's download task, or else from the software manager, lets an auto-update task
 * in state 3 override both, and restyles the text, color, background and progress bar.
 * Download-listener callbacks go through a Handler into setInfo, and two receivers registered at
 * construction also call setInfo on install, uninstall and software-manager events. A click does
 * something only after setDownloadInfo or setAppInfo, and onDestory, run on detach, unregisters
 * the listener and both receivers.
 */
package com.dorlavo.leplay.store.view.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorlavo.base.util.DLog;
import com.dorlavo.download.DownloadInfo;
import com.dorlavo.download.DownloadListener;
import com.dorlavo.download.DownloadManager;
import com.dorlavo.leplay.store.R;
import com.dorlavo.leplay.store.control.AutoUpdateManager;
import com.dorlavo.leplay.store.control.SoftwareManager;
import com.dorlavo.leplay.store.model.ListAppInfo;
import com.dorlavo.leplay.store.util.ToolsUtil;

public class DownloadProgressButton extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "DownloadProgressButton";
    private Context context;
    /**
     * Starts as STATE_DOWNLOAD so that initLayout can style the button before any package is
     * bound.
     */
    private int appState = AppStateConstants.STATE_DOWNLOAD;
    private DownloadManager downloadManager = null;
    private SoftwareManager softwareManager = null;
    public Button downloadbtn;
    private ProgressBar downloadpb;
    private Drawable pdrawable;
    /**
     * Stays null until setInfo, so listener callbacks match no task before then.
     */
    private String packageName = null;
    private final int HANDLER_REFRESH_SATAE = 0;// 更新状态以及进度
    private final int HANDLER_REFRESH_ADD_OR_DELETE = 1;// 有任务加入或者删除
    private DownloadListener listener;
    /**
     * Used by onClick both as the gate for any click action and as the task to add for a fresh
     * install.
     */
    private DownloadInfo downloadInfo = null;
    private ListAppInfo appInfo = null;

    public DownloadProgressButton(Context context) {
	super(context);
	this.context = context;
	init();
	initLayout();
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
	super(context, attrs);
	this.context = context;
	init();
	initLayout();
    }

    private void init() {
	downloadManager = DownloadManager.shareInstance();
	softwareManager = SoftwareManager.getInstance();
	initListener();
	// The listener must be built by initListener first, or a null listener would be registered
	// here.
	downloadManager.registerDownloadListener(listener);
	registerAutoStallBroadCast(context);// 注册本地自動安裝廣播
	DLog.i("lilijun", "DwonloadProgressBtn,注册本地软件初始化完成的广播！！");
	registerSoftManagerFinisgBroadCast(context);// 注册本地软件初始化完成的广播
    }

    private void initLayout() {
	downloadbtn = new Button(context);
	downloadpb = new ProgressBar(context, null,
		android.R.attr.progressBarStyleHorizontal);
	downloadbtn.setSingleLine();
	downloadbtn
		.setTextColor(Color.parseColor(AppStateConstants
			.getAppStateTextColor(appState)));
	downloadbtn.setGravity(Gravity.CENTER);
	downloadbtn.setText(AppStateConstants.getAppStateText(appState));
	downloadbtn
		.setBackgroundResource(AppStateConstants
			.getAppStateBackgroundResource(appState));
	// 移除内边距
	downloadbtn.setPadding(0, 0, 0, 0);
	downloadbtn.setOnClickListener(this);
	downloadbtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
	// Both children fill the frame; because the button is added after the bar, it is drawn on top
	// of it.
	FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
		FrameLayout.LayoutParams.FILL_PARENT,
		FrameLayout.LayoutParams.FILL_PARENT);
	// A max of 100 lets DownloadInfo.getPercent be passed to setProgress unchanged.
	downloadpb.setMax(100);
	downloadpb.setProgress(0);
	pdrawable = context.getResources().getDrawable(
		R.drawable.progress_downloading_bg);
	downloadpb.setProgressDrawable(pdrawable);
	downloadpb.setVisibility(GONE);

	addView(downloadpb, params);
	addView(downloadbtn, params);
    }

    /**
     * 设置包名，绑定downloadinfo和downloadbtn
     * 
     * @param packageName
     */
    public void setInfo(String packageName) {
	this.packageName = packageName;
	// A task in this download manager takes priority over the installed state from the software
	// manager.
	DownloadInfo info = downloadManager.queryDownload(packageName);
	// Reset on each call so a state left over from an earlier package or event cannot carry over.
	appState = AppStateConstants.STATE_DOWNLOAD;
	if (info != null) {
	    appState = AppStateConstants
		    .getAppState(
			    AppStateConstants.SOURCE_DOWNLOAD,
			    info.getState());
	    setProgressInfo(info);
	} else {
	    appState = AppStateConstants
		    .getAppState(
			    AppStateConstants.SOURCE_SOFTWARE,
			    softwareManager.getStateByPackageName(packageName));
	    // 不是下载与暂停状态时隐藏进度条
	    downloadpb.setVisibility(GONE);
	}
	// 把自动更新也加进来
	DownloadInfo autoDownloadInfo = AutoUpdateManager.getInstance().downloadManager
		.queryDownload(packageName);
	// The auto-update task overrides only in state 3. For example, if the manual task is in state
	// 1 and the auto-update task is in state 3, the button shows the auto-update state and its
	// progress.
	if (autoDownloadInfo != null) {
	    if (autoDownloadInfo.getState() == 3) {
		appState = AppStateConstants
			.getAppState(
				AppStateConstants.SOURCE_DOWNLOAD,
				autoDownloadInfo.getState());
		setProgressInfo(autoDownloadInfo);
	    }
	}
	// Restyling runs once, after every override, so text, color and background always match the
	// final appState.
	downloadbtn.setText(AppStateConstants.getAppStateText(appState));
	downloadbtn.setTextColor(Color.parseColor(AppStateConstants
		.getAppStateTextColor(appState)));
	downloadbtn
		.setBackgroundResource(AppStateConstants
			.getAppStateBackgroundResource(appState));
    }

    /**
     * 设置对应下载状态下进度条的情况
     * 
     * @param info
     *            downloadinfo
     */
    private void setProgressInfo(DownloadInfo info) {
	// Branches on the appState field, not on info, so callers must set appState before calling
	// this.
	if (appState == AppStateConstants.STATE_PAUSED) {
	    downloadpb.setVisibility(VISIBLE);
	    pdrawable = context.getResources().getDrawable(
		    R.drawable.progress_stop_bg);
	    // Copying the old drawable's bounds lets the new drawable paint at the current size
	    // without waiting for a new layout pass.
	    pdrawable.setBounds(downloadpb.getProgressDrawable().getBounds());
	    downloadpb.setProgressDrawable(pdrawable);
	    downloadpb.setProgress(info.getPercent());
	} else if (appState == AppStateConstants.STATE_DOWNLOADING) {
	    downloadpb.setVisibility(VISIBLE);
	    pdrawable = context.getResources().getDrawable(
		    R.drawable.progress_downloading_bg);
	    pdrawable.setBounds(downloadpb.getProgressDrawable().getBounds());
	    downloadpb.setProgressDrawable(pdrawable);
	    downloadpb.setProgress(info.getPercent());
	} else {
	    downloadpb.setVisibility(GONE);
	}
    }

    private void initListener() {
	listener = new DownloadListener() {

	    @Override
	    public void onTaskCountChanged(int count, DownloadInfo downloadInfo) {
		// Events for other packages are ignored; they reach the handler only when they match the
		// bound package.
		if (downloadInfo.getPackageName().equals(packageName)) {
		    handler.sendEmptyMessage(HANDLER_REFRESH_ADD_OR_DELETE);
		}
	    }

	    @Override
	    public void onStateChange(int state, DownloadInfo downloadInfo) {
		if (downloadInfo.getPackageName().equals(packageName)) {
		    // State 3 sends a message without a DownloadInfo, so the handler re-reads the stored
		    // packageName instead.
		    if (state != 3) {
			// 如果不是进入安装状态
			sentMessage(downloadInfo, HANDLER_REFRESH_SATAE);
		    } else {
			// 设定刚下成功启动安装，更改DownloadProgressBtn
			handler.sendEmptyMessage(HANDLER_REFRESH_ADD_OR_DELETE);
		    }
		}
	    }

	    @Override
	    public void onProgress(int percent, DownloadInfo downloadInfo) {
		if (downloadInfo.getPackageName().equals(packageName)) {
		    sentMessage(downloadInfo, HANDLER_REFRESH_SATAE);
		}
	    }
	};
    }

    /**
     * 向handler发送信息
     * 
     * @param info
     *            downloadinfo
     * @param what
     *            event
     */
    private void sentMessage(DownloadInfo info, int what) {
	Message message = new Message();
	message.what = what;
	message.obj = info;
	handler.sendMessage(message);
    }

    /**
     * Created with the no-argument constructor, it runs handleMessage on the looper of the thread
     * that built the view. Listener callbacks therefore reach setInfo and the widget updates on
     * that thread.
     */
    private Handler handler = new Handler() {
	@Override
	public void handleMessage(Message msg) {
	    super.handleMessage(msg);
	    // This is null for the add-or-delete message, which sends no obj; only the refresh branch
	    // dereferences it.
	    DownloadInfo downInfo = (DownloadInfo) msg.obj;
	    if (msg.what == HANDLER_REFRESH_SATAE) {
		// The listener has already checked that this package name equals the bound one.
		setInfo(downInfo.getPackageName());
	    } else if (msg.what == HANDLER_REFRESH_ADD_OR_DELETE) {
		setInfo(packageName);
	    }
	}
    };

    class AutoInstallBroadCastReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	    if ("com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_DONE_INSTALLED_SUCCESS"
		    .equals(intent.getAction())
		    || "com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_DONE_UNINSTALLED_SUCCESS"
			    .equals(intent.getAction())) {
		String intentPackageName = intent
			.getStringExtra("packageName");
		// Compared with the outer view's bound packageName, so the broadcasts of other apps leave
		// this button alone.
		if (intentPackageName.equals(DownloadProgressButton.this.packageName)) {
		    setInfo(packageName);
		}
	    }

	}

    }

    private AutoInstallBroadCastReceive receiver = null;

    /**
     * 注册软件安装完成的广播
     * 
     * @param context
     */
    private void registerAutoStallBroadCast(Context context) {
	receiver = new AutoInstallBroadCastReceive();
	IntentFilter intentFilter = new IntentFilter();
	intentFilter
		.addAction("com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_DONE_INSTALLED_SUCCESS");
	intentFilter
		.addAction("com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_DONE_UNINSTALLED_SUCCESS");
	// Registered on the constructor's context; the unregister methods use the same context field,
	// as Android requires.
	context.registerReceiver(receiver, intentFilter);
    }

    /**
     * 注册更新推荐安装完成后广播
     */
    protected SoftManagerInitFinishBroadCastReceive softManagerInitFinishBroadCastReceiver = null;

    /**
     * The first action is passed to the IntentFilter constructor, and the second is added to it.
     */
    private void registerSoftManagerFinisgBroadCast(Context context) {
	softManagerInitFinishBroadCastReceiver = new SoftManagerInitFinishBroadCastReceive();
	IntentFilter intentFilter = new IntentFilter(
		"com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_INIT_DONE");
	intentFilter
		.addAction("com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_GET_UPDATE_LIST_FROM_NETWORK_FINISH");
	context.registerReceiver(softManagerInitFinishBroadCastReceiver,
		intentFilter);
    }

    /**
     * 更新推荐网络获取完成后处理广播
     */
    class SoftManagerInitFinishBroadCastReceive extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	    if (intent.getAction().equals(
		    "com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_INIT_DONE")
		    || intent
			    .getAction()
			    .equals("com.dorlavo.leplay.store.ACTION_SOFTWARE_MANAGER_GET_UPDATE_LIST_FROM_NETWORK_FINISH")) {
		// Broadcasts can arrive before setInfo has bound a package, so they are ignored until
		// then.
		if (packageName != null) {
		    setInfo(packageName); // 更新数据..
		}
	    }
	}
    }

    /**
     * 取消软件本地安装完成广播
     */
    private void unRegisterAutoStallBroadCast() {
	if (receiver != null) {
	    context.unregisterReceiver(receiver);
	}
    }

    private void unRegisterSoftManagerFinishBroadCast() {
	if (softManagerInitFinishBroadCastReceiver != null) {
	    context.unregisterReceiver(softManagerInitFinishBroadCastReceiver);
	}
    }

    /**
     * 销毁监听器
     */
    public void onDestory() {
	if (downloadManager != null) {
	    downloadManager.unregisterDownloadListener(listener);
	    // unregisterReceiver throws IllegalArgumentException for a receiver that is not
	    // registered, for example on a second onDestory. The exception is logged here rather than
	    // propagated.
	    try {
		unRegisterAutoStallBroadCast();
		unRegisterSoftManagerFinishBroadCast();
	    } catch (Exception e) {
		DLog.e(TAG, "broadcase not register");
	    }

	}
    }

    public void setDownloadInfo(DownloadInfo downloadinfo) {
	this.downloadInfo = downloadinfo;
    }

    public void setAppInfo(ListAppInfo appinfo) {
	this.appInfo = appinfo;
	// Deriving downloadInfo here also enables onClick, which does nothing while downloadInfo is
	// null.
	this.downloadInfo = appinfo.toDownloadInfo();
    }

    @Override
    public void onClick(View arg0) {
	if (downloadInfo != null) { // 优先处理下载
	    // The task is looked up by the package bound in setInfo, not by downloadInfo's own package
	    // name.
	    DownloadInfo info = downloadManager.queryDownload(packageName);
	    if (info != null) {// 不等于NULL,如果下载正常，则找到与packageName
		// 对应的下载任务
		DLog.i("lilijun", "当前有下载任务....");// 寻找下载任务列表有没有此包名的任务
		// State 1 stops the task, states 2 and 4 re-add it only when the network is valid, state 3
		// installs the downloaded APK, and any other state is ignored.
		switch (info.getState()) {
		case 1:
		    downloadManager.stopDownload(info);
		    break;
		case 2:
		case 4:
		    if (ToolsUtil.checkNetworkValid(context)) {
			downloadManager.addDownload(info);
		    }
		    break;
		case 3:
		    softwareManager.installApkByDownloadInfo(info);
		    break;
		default:
		    break;
		}
	    } else { // 如果下载任务不存在，则判断安装情况..
		DLog.i("lilijun", "当前没有下载任务....");
		// With no task, the software manager's state decides: 0 starts a new download, 1 opens the
		// installed app, and 2 downloads its update.
		int state = softwareManager
			.getStateByPackageName(packageName);
		switch (state) {
		case 0:// 未安装
		    DLog.i("lilijun", "未安装...");
		    // A new download starts only if both the network check and the memory check for
		    // downloadInfo pass.
		    if (ToolsUtil.checkNetworkValid(context)
			    && ToolsUtil.checkMemorySize(context, downloadInfo)) {
			downloadManager
				.addDownload(downloadInfo);
		    }
		    break;
		case 1:// 已安装
		    DLog.i("lilijun", "已安装...");
		    ToolsUtil.openSoftware(context, packageName);
		    break;
		case 2:// 有更新
		    DLog.i("lilijun", "有更新...");
		    if (ToolsUtil.checkNetworkValid(context)
			    && ToolsUtil.checkMemorySize(context, downloadInfo)) {
			// The task added here is the software manager's update info for downloadInfo's package
			// name, not downloadInfo itself.
			downloadManager.addDownload(softwareManager
				.getUpdateDownloadInfoByPackageName(downloadInfo
					.getPackageName()));
		    }
		    break;
		default:
		    break;
		}
	    }
	}
    }

    @Override
    protected void onDetachedFromWindow() {
	// Releases the listener and receivers when the view leaves the window, before the framework's
	// own detach handling runs.
	onDestory();
	super.onDetachedFromWindow();
    }
}

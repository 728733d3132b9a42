/*
 * Screen where a logged-in user withdraws coins to an alipay or weixin account in two server round
 * trips. The first button sends an SMS-code request and starts a 60-second countdown on the
 * button. The second sends the withdrawal with the typed code. Both requests go through the
 * inherited doLoadData. Replies come back in loadDataSuccess, loadDataFailed or netError, which
 * tell the two apart by response tag or by the isGetCode flag. One main-thread Handler drives both
 * the countdown ticks and the delayed close after a successful withdrawal.
 */
package com.dorlavo.leplay.store.gui.treasure;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavo.base.util.DLog;
import com.dorlavo.leplay.store.Constants;
import com.dorlavo.leplay.store.R;
import com.dorlavo.leplay.store.control.DataCollectionManager;
import com.dorlavo.leplay.store.control.LoginUserInfoManager;
import com.dorlavo.leplay.store.gui.login.LoginActivity;
import com.dorlavo.leplay.store.gui.main.BaseActivity;
import com.dorlavo.leplay.store.model.proto.Packet;
import com.dorlavo.leplay.store.model.proto.Uac;
import com.dorlavo.leplay.store.util.ToolsUtil;
import com.dorlavo.leplay.store.view.CenterDialog;
import com.dorlavo.leplay.store.view.LoadingDialog;
import com.google.protobuf.ByteString;

import java.util.List;

public class ApplyCashActivity extends BaseActivity {
    private final String                   TAG                              = "ApplyCashActivity";
    /**
     * Each request tag is sent as the action of its doLoadData call, and the matching response tag
     * is what loadDataSuccess compares against the reply's action list.
     */
    private final String                   GET_CODE_REQUEST_TAG             = "ReqSendSMSCode";
    private final String                   GET_CODE_RSPONSE_TAG             = "RspSendSMSCode";
    /**
     * Sent as the business type of the SMS-code request.
     */
    private final int                      GET_CODE_TYPE                    = 4;
    private final String                   SUBMIT_APPLY_CASH_REQUEST_TAG    = "ReqWithdrawing";
    private final String                   SUBMIT_APPLY_CASH_RSPONSE_TAG    = "RspWithdrawing";

    /**
     * Message codes handled by the Handler below: one countdown tick, or closing the success
     * dialog and the screen.
     */
    private final int                      CHANGE_TIME                      = 0;
    private final int                      DISMISS_SUCCESS_DIALOG           = 1;
    private FrameLayout                    alipayLay;
    private FrameLayout                    weixinLay;
    private TextView                       weixinWarmPrompy;
    private Button                         getCodeBtn;
    private Button                         submitBtn;
    private EditText                       accountInput;
    private EditText                       codeInput;
    /**
     * Seconds left before the code button can be pressed again; every path that ends the countdown
     * resets it to 60.
     */
    private int                            timeCount                        = 60;
    /**
     * Marks that the last request came from the code button, so the failure handlers know whether
     * to restore the button or close the loading dialog; only the code button sets it, and the
     * code reply or a failure clears it.
     */
    private boolean                        isGetCode                        = true;
    private LoadingDialog                  loadingDialog                    = null;
    /**
     * Chooses the payout platform sent in both requests (true gives type 2, false gives type 1)
     * and which input hint is shown.
     */
    private boolean                        isAlipayType                     = true;
    /**
     * Read from the launch intent; money goes only into the SMS-code request, coin only into the
     * withdrawal and the local balance deduction.
     */
    private double                         money                            = 0;
    private int                            coin                             = 0;
    // 提交申请成功对话框
    private CenterDialog                   successDialog                    = null;

    /**
     * Each run queues a tick and then reposts itself one second later, so the count keeps
     * advancing until it is removed. With timeCount at 60, ticks show 60 down to 1 over sixty
     * seconds. On the sixty-first run timeCount is 0, so the repost is cancelled. The tick queued
     * just before still resets the button and sets the count back to 60.
     */
    private Runnable                       countDownRunnable                = new Runnable() {

                                                                                @Override
                                                                                public void run() {
                                                                                    handler.sendEmptyMessage(CHANGE_TIME);
                                                                                    handler.postDelayed(this, 1000);
                                                                                    if (timeCount == 0) {
                                                                                        handler.removeCallbacks(this);
                                                                                    }
                                                                                }
                                                                            };

    /**
     * Built with the no-argument constructor while the activity is created, so it runs on the main
     * thread; that lets both the countdown and the dismissal touch views directly.
     */
    private Handler                        handler                          = new Handler() {

                                                                                @Override
                                                                                public void handleMessage(Message msg) {
                                                                                    if (msg.what == CHANGE_TIME) {
                                                                                        if (timeCount > 0) {
                                                                                            getCodeBtn.setTextColor(getResources().getColor(R.color.reget_code_text_color));
                                                                                            getCodeBtn.setEnabled(false);
                                                                                            getCodeBtn.setText(String.format(getResources()
                                                                                                    .getString(R.string.reget_code), timeCount
                                                                                                    + ""));
                                                                                            timeCount--;
                                                                                        } else {
                                                                                            getCodeBtn.setTextColor(getResources().getColor(R.color.list_describle_color));
                                                                                            getCodeBtn.setEnabled(true);
                                                                                            getCodeBtn.setText(getResources().getString(R.string.register_get_verification_code));
                                                                                            timeCount = 60;
                                                                                        }
                                                                                    } else if (msg.what == DISMISS_SUCCESS_DIALOG) {
                                                                                        // Dismissing before finish closes the dialog's
                                                                                        // window before the activity goes away.
                                                                                        successDialog.dismiss();
                                                                                        finish();
                                                                                    }
                                                                                }
                                                                            };

    @Override
    protected void initView() {
        action = DataCollectionManager.getAction(DataCollectionManager.getIntentDataCollectionAction(getIntent()),
                "42");
        DataCollectionManager.getInstance().addRecord(action);
        titleView.setRightLayVisible(false);
        titleView.setTitleName(getResources().getString(R.string.apply_cash));
        titleView.setBottomLineVisible(true);
        loadingView.setVisibilyView(false);
        // Missing extras fall back to 0.
        money = getIntent().getDoubleExtra("money", 0);
        coin = getIntent().getIntExtra("coin", 0);
        // Must come before the findViewById calls below, since those views live in this layout.
        setCenterView(R.layout.apply_cash_activity);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.submit_apply_cash));
        weixinWarmPrompy = (TextView) findViewById(R.id.apply_cash_weixin_warm_prompt);
        weixinWarmPrompy.setVisibility(View.GONE);
        alipayLay = (FrameLayout) findViewById(R.id.apply_cash_alipay_lay);
        weixinLay = (FrameLayout) findViewById(R.id.apply_cash_weixin_lay);
        // Switching platform clears both fields, so an account or code entered for one platform is
        // never submitted under the other; tapping the already selected option does nothing.
        alipayLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isAlipayType) {
                    isAlipayType = true;
                    alipayLay.setBackgroundResource(R.drawable.blue_rec_bg_shape);
                    weixinLay.setBackgroundResource(R.drawable.gray_rec_bg_shape);
                    weixinWarmPrompy.setVisibility(View.GONE);
                    accountInput.setHint(R.string.input_alipay_account_hint);
                    accountInput.setText("");
                    codeInput.setText("");
                }
            }

        });
        weixinLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isAlipayType) {
                    isAlipayType = false;
                    weixinLay.setBackgroundResource(R.drawable.blue_rec_bg_shape);
                    alipayLay.setBackgroundResource(R.drawable.gray_rec_bg_shape);
                    weixinWarmPrompy.setVisibility(View.VISIBLE);
                    accountInput.setHint(R.string.input_weixin_account_hint);
                    accountInput.setText("");
                    codeInput.setText("");
                }
            }

        });
        // The listeners above use these fields, which is safe because no click can arrive before
        // initView returns.
        accountInput = (EditText) findViewById(R.id.apply_cash_account_edit);
        codeInput = (EditText) findViewById(R.id.apply_cash_verification_code_edit);
        accountInput.setHintTextColor(getResources().getColor(R.color.divider_color));
        codeInput.setHintTextColor(getResources().getColor(R.color.divider_color));
        getCodeBtn = (Button) findViewById(R.id.apply_cash_get_verification_code_btn);
        getCodeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Trimmed first, so an input of only spaces counts as empty and shows the prompt.
                String account = accountInput.getText().toString().trim();
                if ("".equals(account)) {
                    Toast.makeText(ApplyCashActivity.this, getResources().getString(R.string.input_account), Toast.LENGTH_SHORT).show();
                } else {
                    int accountType = 2;
                    if (isAlipayType) {
                        accountType = 2;
                    } else {
                        accountType = 1;
                    }
                    isGetCode = true;
                    // The countdown starts at once, not on the reply; a rejected code, a load
                    // failure or a network error stops it and re-enables the button.
                    doLoadData(Constants.UAC_API_URL, new String[] { GET_CODE_REQUEST_TAG }, new ByteString[] { getRequestGetCodeData(LoginUserInfoManager.getInstance()
                            .getLoginedUserInfo().getPhone(), GET_CODE_TYPE, money, account, accountType) }, "");
                    handler.post(countDownRunnable);
                }
            }

        });
        submitBtn = (Button) findViewById(R.id.apply_cash_submit_btn);
        submitBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String account = accountInput.getText().toString().trim();
                String code = codeInput.getText().toString().trim();
                if ("".equals(account)) {
                    Toast.makeText(ApplyCashActivity.this, getResources().getString(R.string.input_account), Toast.LENGTH_SHORT).show();
                } else if ("".equals(code)) {
                    Toast.makeText(ApplyCashActivity.this, getResources().getString(R.string.input_code), Toast.LENGTH_SHORT).show();
                } else if (code.length() != 6) {
                    Toast.makeText(ApplyCashActivity.this, getResources().getString(R.string.input_code_error), Toast.LENGTH_SHORT).show();
                } else {
                    int accountType = 2;
                    if (isAlipayType) {
                        accountType = 2;
                    } else {
                        accountType = 1;
                    }
                    // Sends the logged-in user's id and token together with the coin amount,
                    // account type, account and code. The loading dialog stays up until
                    // loadDataSuccess, loadDataFailed or netError closes it.
                    doLoadData(Constants.UAC_API_URL, new String[] { SUBMIT_APPLY_CASH_REQUEST_TAG }, new ByteString[] { getSubmitApplyCashRequestData(LoginUserInfoManager
                            .getInstance().getLoginedUserInfo().getUserId(), LoginUserInfoManager.getInstance().getLoginedUserInfo().getUserToken(), coin,
                            accountType, account, code) }, "");
                    loadingDialog.show();
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and a pending dialog dismissal, which would otherwise outlive the screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void loadDataSuccess(Packet.RspPacket rspPacket) {
        super.loadDataSuccess(rspPacket);
        // Every action in the reply is checked against both response tags, but each branch always
        // parses the first params entry.
        List<String> actions = rspPacket.getActionList();
        for (String actionNet : actions) {
            if (GET_CODE_RSPONSE_TAG.equals(actionNet)) {
                try {
                    Uac.RspSendSMSCode result = Uac.RspSendSMSCode.parseFrom(rspPacket.getParams(0));
                    // A non-zero result code shows the server message and undoes the countdown so
                    // the user can request a new code right away.
                    if (result.getRescode() != 0) {
                        Toast.makeText(ApplyCashActivity.this, result.getResmsg(), Toast.LENGTH_SHORT).show();
                        handler.removeCallbacks(countDownRunnable);
                        getCodeBtn.setTextColor(getResources().getColor(R.color.list_describle_color));
                        getCodeBtn.setEnabled(true);
                        getCodeBtn.setText(getResources().getString(R.string.register_get_verification_code));
                        timeCount = 60;
                    }
                } catch (Exception e) {
                    DLog.e(TAG, "解析获取短信验证码时发生异常#Excepton:", e);
                }
                // Cleared even when parsing threw, so a later failure is treated as a withdrawal
                // failure.
                isGetCode = false;
            } else if (SUBMIT_APPLY_CASH_RSPONSE_TAG.equals(actionNet)) {
                try {
                    // Closed before parsing, so a parse exception does not leave the loading
                    // dialog on screen.
                    loadingDialog.dismiss();
                    Uac.RspWithdrawing result = Uac.RspWithdrawing.parseFrom(rspPacket.getParams(0));
                    if (result.getRescode() == 0) {
                        successDialog = new CenterDialog(ApplyCashActivity.this);
                        successDialog.show();
                        successDialog.setTitleVisible(false);
                        successDialog.setCenterView(R.layout.apply_cash_success_dialog);
                        // Deducts the withdrawn coins from the cached balance, for example 1200
                        // held minus 500 withdrawn leaves 700.
                        LoginUserInfoManager.getInstance().getLoginedUserInfo().getTreasureInfo()
                                .setCoinNum(LoginUserInfoManager.getInstance().getLoginedUserInfo().getTreasureInfo().getCoinNum() - coin);
                        // Saving the updated user info and broadcasting the change lets other
                        // screens pick up the new balance.
                        ToolsUtil.saveCachDataToFile(ApplyCashActivity.this, "logined_user_info_canche_file_name", LoginUserInfoManager.getInstance()
                                .getLoginedUserInfo());
                        sendBroadcast(new Intent("com.dorlavo.leplay.store.ACTION_LOGINED_USER_INFO_HAVE_MODIFY"));
                        // Three seconds later the Handler closes the dialog and finishes;
                        // onDestroy drops this message if the screen closes first.
                        handler.sendEmptyMessageDelayed(DISMISS_SUCCESS_DIALOG, 3000);
                        accountInput.setText("");
                        codeInput.setText("");
                    } else {
                        // Result code 3 shows the re-login prompt and opens the login screen with
                        // this screen's action; any other failure shows the server message.
                        if (result.getRescode() == 3) {
                            Toast.makeText(ApplyCashActivity.this, this.getResources().getString(R.string.re_login),
                                    Toast.LENGTH_SHORT).show();
                            LoginActivity.startLoginActivity(ApplyCashActivity.this, action);
                        } else {
                            Toast.makeText(ApplyCashActivity.this, result.getResmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    DLog.e(TAG, "解析提交申请提现的返回结果时发生异常#Excepton:", e);
                }
            }
        }
    }

    @Override
    protected void loadDataFailed(Packet.RspPacket rspPacket) {
        super.loadDataFailed(rspPacket);
        // The flag chooses the recovery: a failed code request restores the button and resets the
        // countdown, and anything else only closes the loading dialog.
        if (isGetCode) {
            Toast.makeText(ApplyCashActivity.this, getResources().getString(R.string.get_code_failed), Toast.LENGTH_SHORT).show();
            isGetCode = false;
            handler.removeCallbacks(countDownRunnable);
            getCodeBtn.setTextColor(getResources().getColor(R.color.list_describle_color));
            getCodeBtn.setEnabled(true);
            getCodeBtn.setText(getResources().getString(R.string.register_get_verification_code));
            timeCount = 60;
        } else {
            Toast.makeText(ApplyCashActivity.this, getResources().getString(R.string.register_failed), Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void netError(String[] requests) {
        super.netError(requests);
        if (isGetCode) {
            Toast.makeText(ApplyCashActivity.this, getResources().getString(R.string.get_code_failed), Toast.LENGTH_SHORT).show();
            isGetCode = false;
            handler.removeCallbacks(countDownRunnable);
            getCodeBtn.setTextColor(getResources().getColor(R.color.list_describle_color));
            getCodeBtn.setEnabled(true);
            getCodeBtn.setText(getResources().getString(R.string.register_get_verification_code));
            timeCount = 60;
        } else {
            Toast.makeText(ApplyCashActivity.this, getResources().getString(R.string.register_failed), Toast.LENGTH_SHORT).show();
            loadingDialog.dismiss();
        }
    }

    /**
     * 得到获取验证码请求数据的protobuf
     * 
     * @param phoneNum
     *            手机号
     * @param codeType
     *            类型
     * @param money
     *            提现金额
     * @param account
     *            支付宝账号或微信账号
     * @param accountType
     *            账号类型。1：表示微信，2：表示支付宝
     */
    private ByteString getRequestGetCodeData(String phoneNum, int codeType, double money, String account, int accountType) {
        // The returned bytes fill the single ByteString slot that pairs with the request tag in
        // doLoadData.
        Uac.ReqSendSMSCode.Builder builder = Uac.ReqSendSMSCode.newBuilder();
        builder.setPhoneNo(phoneNum);
        builder.setBuzType(codeType);
        builder.setAmount(money);
        builder.setPayAccount(account);
        builder.setPayPlatform(accountType);
        DLog.i("devtag", "phoneNum----->>>" + phoneNum);
        DLog.i("devtag", "codeType----->>>" + codeType);
        DLog.i("devtag", "money----->>>" + money);
        DLog.i("devtag", "account----->>>" + account);
        DLog.i("devtag", "accountType----->>>" + accountType);
        return builder.build().toByteString();
    }

    /**
     * 得到提交申请提现的protobuf
     * 
     * @param coin
     *            提现金币数
     * @param accountType
     *            账号类型
     * @param account
     *            相应账号
     */
    private ByteString getSubmitApplyCashRequestData(int userId, String userToken, int coin, int accountType, String account, String verifyCode) {
        // Field names come from the Uac protobuf builder; the coin amount is set with setCorn.
        Uac.ReqWithdrawing.Builder builder = Uac.ReqWithdrawing.newBuilder();
        builder.setUid(userId);
        builder.setUserToken(userToken);
        builder.setCorn(coin);
        builder.setPayPlatform(accountType);
        builder.setPayAccount(account);
        builder.setVerifyCode(verifyCode);
        return builder.build().toByteString();
    }

    /**
     * The extra keys "money" and "coin" must match the ones initView reads, or both values fall
     * back to 0.
     */
    public static void startApplyCashActivity(Context context, double money, int coin, String action) {
        Intent intent = new Intent(context, ApplyCashActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("coin", coin);
        DataCollectionManager.startActivity(context, intent, action);
    }
}

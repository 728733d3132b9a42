/*
 * Runs an account form backed by an SMS code: one click handler checks the phone for both buttons,
 * then either requests a code or submits the form, and loadDataSuccess tells the two answers apart
 * by the response's action name. The request tag, payload, result parsing, code type, texts and
 * follow-up step are overridable hooks, so a subclass reuses the same flow for another request.
 * Answers arrive on the main thread through BaseActivity's doLoadData callbacks.
 */
package com.dorlavo.leplay.store.gui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorlavo.base.util.DLog;
import com.dorlavo.leplay.store.Constants;
import com.dorlavo.leplay.store.R;
import com.dorlavo.leplay.store.control.DataCollectionManager;
import com.dorlavo.leplay.store.gui.main.BaseActivity;
import com.dorlavo.leplay.store.model.proto.Packet;
import com.dorlavo.leplay.store.model.proto.Uac;
import com.dorlavo.leplay.store.util.ToolsUtil;
import com.dorlavo.leplay.store.view.LoadingDialog;
import com.google.protobuf.ByteString;

/**
 * Registers an account: phone, SMS code and password; on success the login screen opens.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = "RegisterActivity";

	private final String GET_CODE_REQUEST_TAG = "ReqSendSMSCode";

	/**
	 * Compared with the first action of a response; any other action is handled as the answer to
	 * the submit.
	 */
	private final String GET_CODE_RSPONSE_TAG = "RspSendSMSCode";

	private EditText phoneInput;

	private EditText codeInput;

	private EditText pwdInput;

	private LoadingDialog loadingDialog = null;

	@Override
	protected void initView() {
		// The path this screen was opened with gets this screen's id appended, e.g. a parent path
		// 10 gives 10-70 and no parent gives 70; onSubmitSuccess passes it on.
		action = DataCollectionManager.getAction(DataCollectionManager.getIntentDataCollectionAction(getIntent()), getActionId());
		DataCollectionManager.getInstance().addRecord(action);

		titleView.setRightLayVisible(false);
		titleView.setTitleName(getResources().getString(getTitleId()));
		titleView.setBottomLineVisible(true);
		loadingView.setVisibilyView(false);
		setCenterView(R.layout.register_activity);

		// Not cancelable, so it stays until a submit answer or a network error dismisses it.
		loadingDialog = new LoadingDialog(this, getResources().getString(R.string.submit_apply_cash));

		phoneInput = (EditText) findViewById(R.id.register_phone_edit);
		codeInput = (EditText) findViewById(R.id.register_code_edit);
		pwdInput = (EditText) findViewById(R.id.register_pwd_edit);
		phoneInput.setHintTextColor(getResources().getColor(R.color.divider_color));
		codeInput.setHintTextColor(getResources().getColor(R.color.divider_color));
		pwdInput.setHintTextColor(getResources().getColor(R.color.divider_color));
		findViewById(R.id.register_get_code_btn).setOnClickListener(this);
		Button submitBtn = (Button) findViewById(R.id.register_submit_btn);
		submitBtn.setText(getTitleId());
		submitBtn.setOnClickListener(this);
	}

	/**
	 * The parts that the lost password screen changes.
	 */
	protected String getActionId() {
		return "70";
	}

	protected int getTitleId() {
		return R.string.register;
	}

	protected int getCodeType() {
		return 1;
	}

	protected String getSubmitRequestTag() {
		return "ReqRegUser";
	}

	protected ByteString getSubmitRequestData(String phone, String md5Pwd, String code) {
		// The password arrives here already as an MD5 hex digest, made in onClick.
		return Uac.ReqRegUser.newBuilder().setAccountName(phone).setUserPwd(md5Pwd).setVerifyCode(code).build().toByteString();
	}

	/**
	 * @return null on success, else the server's message
	 */
	protected String parseSubmitResult(ByteString data) throws Exception {
		Uac.RspRegUser result = Uac.RspRegUser.parseFrom(data);
		return result.getRescode() == 0 ? null : result.getResmsg();
	}

	protected int getSuccessId() {
		return R.string.register_success;
	}

	protected int getFailedId() {
		return R.string.register_failed;
	}

	/**
	 * Registration opens the login screen, which finished when it opened this one.
	 */
	protected void onSubmitSuccess() {
		LoginActivity.startLoginActivity(this, action);
	}

	public static void startRegisterActivity(Context context, String action) {
		Intent i = new Intent(context, RegisterActivity.class);
		DataCollectionManager.startActivity(context, i, action);
	}

	@Override
	public void onClick(View view) {
		String phone = phoneInput.getText().toString().trim();
		if ("".equals(phone)) {
			Toast.makeText(this, getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
			return;
		}
		// The phone must be 11 characters beginning with 1; a 10-character one or one starting
		// with 2 shows the number error.
		if (!(phone.length() == 11 && phone.startsWith("1"))) {
			Toast.makeText(this, getResources().getString(R.string.input_phone_num_error), Toast.LENGTH_SHORT).show();
			return;
		}
		// The phone checks above apply to both buttons; the code button stops here, without the
		// code or password checks.
		if (view.getId() == R.id.register_get_code_btn) {
			ByteString data = Uac.ReqSendSMSCode.newBuilder().setPhoneNo(phone).setBuzType(getCodeType()).build().toByteString();
			doLoadData(Constants.UAC_API_URL, new String[] { GET_CODE_REQUEST_TAG }, new ByteString[] { data }, "");
			return;
		}
		String code = codeInput.getText().toString().trim();
		String pwd = pwdInput.getText().toString().trim();
		// The code must be 6 characters and the password 4 to 16 after trimming; e.g. a
		// 3-character password shows the password error and nothing is sent.
		if ("".equals(code)) {
			Toast.makeText(this, getResources().getString(R.string.input_code), Toast.LENGTH_SHORT).show();
		} else if (code.length() != 6) {
			Toast.makeText(this, getResources().getString(R.string.input_code_error), Toast.LENGTH_SHORT).show();
		} else if (!(pwd.length() >= 4 && pwd.length() <= 16)) {
			Toast.makeText(this, getResources().getString(R.string.input_pwd_error), Toast.LENGTH_SHORT).show();
		} else {
			doLoadData(Constants.UAC_API_URL, new String[] { getSubmitRequestTag() },
					new ByteString[] { getSubmitRequestData(phone, ToolsUtil.getMD5ByString(pwd), code) }, "");
			// The dialog is shown only for submits, so a code request runs without it.
			loadingDialog.show();
		}
	}

	@Override
	protected void loadDataSuccess(Packet.RspPacket rsp) {
		super.loadDataSuccess(rsp);
		String actionNet = rsp.getAction(0);
		try {
			// A code answer only shows a toast and leaves the dialog alone, since none was shown
			// for it.
			if (GET_CODE_RSPONSE_TAG.equals(actionNet)) {
				Uac.RspSendSMSCode result = Uac.RspSendSMSCode.parseFrom(rsp.getParams(0));
				Toast.makeText(this, result.getRescode() == 0 ? getResources().getString(R.string.get_code_success) : result.getResmsg(),
						Toast.LENGTH_SHORT).show();
				return;
			}
			loadingDialog.dismiss();
			// A null result means success; the hook runs before finish so the next screen opens
			// from this one.
			String message = parseSubmitResult(rsp.getParams(0));
			if (message == null) {
				Toast.makeText(this, getResources().getString(getSuccessId()), Toast.LENGTH_SHORT).show();
				onSubmitSuccess();
				finish();
			} else {
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// A malformed answer is only logged; the dialog has already been dismissed by then.
			DLog.e(TAG, "loadDataSuccess()#Excepton:", e);
		}
	}

	@Override
	protected void loadDataFailed(Packet.RspPacket rsp) {
		super.loadDataFailed(rsp);
		// Server rescodes other than 0 are shown the same way as a network failure, with the
		// failed text.
		netError(null);
	}

	@Override
	protected void netError(String[] actions) {
		super.netError(actions);
		// A failed code request also lands here and shows the submit failure text.
		Toast.makeText(this, getResources().getString(getFailedId()), Toast.LENGTH_SHORT).show();
		loadingDialog.dismiss();
	}
}

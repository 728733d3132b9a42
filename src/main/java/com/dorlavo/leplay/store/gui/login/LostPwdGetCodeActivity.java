package com.dorlavo.leplay.store.gui.login;

import android.content.Context;
import android.content.Intent;

import com.dorlavo.leplay.store.R;
import com.dorlavo.leplay.store.control.DataCollectionManager;
import com.dorlavo.leplay.store.model.proto.Uac;
import com.google.protobuf.ByteString;

/**
 * Sets a new password with an SMS code sent to the account's phone; the registration screen with
 * another request.
 */
public class LostPwdGetCodeActivity extends RegisterActivity {

	@Override
	protected String getActionId() {
		return "71";
	}

	@Override
	protected int getTitleId() {
		return R.string.reset_pwd;
	}

	@Override
	protected int getCodeType() {
		return 2;
	}

	@Override
	protected String getSubmitRequestTag() {
		return "ReqResetPwd";
	}

	@Override
	protected ByteString getSubmitRequestData(String phone, String md5Pwd, String code) {
		return Uac.ReqResetPwd.newBuilder().setAccountName(phone).setUserPwd(md5Pwd).setVerifyCode(code).build().toByteString();
	}

	@Override
	protected String parseSubmitResult(ByteString data) throws Exception {
		Uac.RspResetPwd result = Uac.RspResetPwd.parseFrom(data);
		return result.getRescode() == 0 ? null : result.getResmsg();
	}

	@Override
	protected int getSuccessId() {
		return R.string.reset_pwd_success;
	}

	@Override
	protected int getFailedId() {
		return R.string.reset_pwd_failed;
	}

	/**
	 * The login screen that opened this one is still beneath it: finishing returns there.
	 */
	@Override
	protected void onSubmitSuccess() {
	}

	public static void startLostPwdGetCodeActivity(Context context, String action) {
		Intent i = new Intent(context, LostPwdGetCodeActivity.class);
		DataCollectionManager.startActivity(context, i, action);
	}
}

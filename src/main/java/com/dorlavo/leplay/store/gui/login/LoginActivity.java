/*
 * Runs the login screen: it checks the phone number and password entered, sends them as a protobuf
 * "ReqLogUser" request to the account API, and shows a loading dialog while it waits. The network
 * callbacks from BaseActivity then handle the reply. On a "RspLogUser" reply with result code 0,
 * the user info is cached to a file and set in LoginUserInfoManager, a login broadcast is sent and
 * the screen closes. Any other outcome dismisses the dialog and shows a toast. Links open the
 * register or lost-password screens, passing on the data-collection action.
 */
package com.dorlavo.leplay.store.gui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlavo.base.util.DLog;
import com.dorlavo.leplay.store.Constants;
import com.dorlavo.leplay.store.R;
import com.dorlavo.leplay.store.control.DataCollectionManager;
import com.dorlavo.leplay.store.control.LoginUserInfoManager;
import com.dorlavo.leplay.store.gui.main.BaseActivity;
import com.dorlavo.leplay.store.model.LoginedUserInfo;
import com.dorlavo.leplay.store.model.proto.Packet;
import com.dorlavo.leplay.store.model.proto.Uac;
import com.dorlavo.leplay.store.util.ToolsUtil;
import com.dorlavo.leplay.store.view.LoadingDialog;
import com.google.protobuf.ByteString;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener{
	
	private final String TAG = "LoginActivity";
	
	/**
	 * Action name put on the outgoing request. The reply is matched against LOGIN_IN_RSPONSE_TAG
	 * instead.
	 */
	private final String LOGIN_IN_REQUEST_TAG = "ReqLogUser";
	
	private final String LOGIN_IN_RSPONSE_TAG = "RspLogUser";
	
	private EditText phoneInput;
	
	private EditText pwdInput;
	
	private Button loginBtn;
	
	private TextView registerText;
	
	private TextView lostPwdText;
	
	/**
	 * Created in initView and shown in onClick. Every network callback dismisses it, so it must
	 * exist before any request is sent.
	 */
	private LoadingDialog loadingDialog = null;	
	@Override
	protected void initView() {		
				
		// Assigns the action field inherited from the base class, using the intent's action and
		// the fixed code "69", then records it. The same action is forwarded to the register and
		// lost-password screens.
		action = DataCollectionManager.getAction(DataCollectionManager.getIntentDataCollectionAction(getIntent()), "69");
		DataCollectionManager.getInstance().addRecord(action);
		
		titleView.setRightLayVisible(false);
		
		titleView.setTitleName(getResources().getString(R.string.login));
		titleView.setBottomLineVisible(true);
		loadingView.setVisibilyView(false);
		setCenterView(R.layout.login_activity);
		
		loadingDialog = new LoadingDialog(this,getResources().getString(R.string.logining));
		
		phoneInput = (EditText) findViewById(R.id.login_phone_edit);
		pwdInput = (EditText) findViewById(R.id.login_pwd_edit);		
		phoneInput.setHintTextColor(getResources().getColor(R.color.divider_color));
		pwdInput.setHintTextColor(getResources().getColor(R.color.divider_color));
		loginBtn = (Button) findViewById(R.id.login_btn);
		loginBtn.setOnClickListener(this);
		
		registerText = (TextView) findViewById(R.id.login_register_accounts_text);
		registerText.setOnClickListener(this);
		
		lostPwdText = (TextView) findViewById(R.id.login_lost_pwd);
		lostPwdText.setOnClickListener(this);
	}	
	/**
	 * 网络数据加载成功
	 */
	@Override
	protected void loadDataSuccess(Packet.RspPacket rsp) {
		super.loadDataSuccess(rsp);
		// A reply can carry several actions, and only "RspLogUser" is handled. Each match
		// dismisses the dialog.
		List<String> actionList = rsp.getActionList();
		for(String action:actionList){
			if(LOGIN_IN_RSPONSE_TAG.equals(action)){
				String result = parseLoginResult(rsp);
				loadingDialog.dismiss();
				// parseLoginResult returns "success" only when the result code is 0. Otherwise the
				// server's message or "error" becomes the toast text.
				if("success".equals(result)){
					//登陆成功,并发出登陆广播
					Intent intent = new Intent("com.dorlavo.leplay.store.ACTION_LOGIN_SUCCESS");
					// User info has already been saved and set in parseLoginResult, so receivers
					// of this broadcast can read it.
					this.sendBroadcast(intent);
					finish();
				}else{
					Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	/**
	 * 网络异常或失败
	 */
	@Override
	protected void loadDataFailed(Packet.RspPacket rsp) {
		super.loadDataFailed(rsp);
		// Both failure paths show the same generic message and close the dialog so the user can
		// retry.
		Toast.makeText(this, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
		loadingDialog.dismiss();
	}
	/**
	 * 网络异常或失败
	 */
	@Override
	protected void netError(String[] msg) {
		super.netError(msg);
		Toast.makeText(this, getResources().getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
		loadingDialog.dismiss();
	}
	
	public static void startLoginActivity(Context context, String action) {
		Intent i = new Intent(context, LoginActivity.class);
		DataCollectionManager.startActivity(context, i, action);
	}
	
	private String parseLoginResult(Packet.RspPacket rsp){
		String result = null;
		try{
			Uac.RspLogUser rspLogUser = Uac.RspLogUser.parseFrom(rsp.getParams(0));
			if(rspLogUser.getRescode() == 0){
				LoginedUserInfo logUserInfo = ToolsUtil.getLoginedUserInfo(rspLogUser);
				// The user info goes to the cache file first, then to the in-memory manager. Both
				// happen before "success" is returned.
				ToolsUtil.saveCachDataToFile(this,"logined_user_info_canche_file_name",logUserInfo);
				LoginUserInfoManager.getInstance().setLoginedUserInfo(logUserInfo);
				result = "success";
			}else{
				result = rspLogUser.getResmsg();
			}
		}catch(Exception e){
			DLog.e(TAG, "parseLoginResult()#Excepton:", e);
			result = "error";
		}	
		
		return result;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_btn:
			String phone = phoneInput.getText().toString().trim();
			String pwd = pwdInput.getText().toString().trim();
			// Checks run in order and stop at the first failure, so only one toast appears. For
			// example, "12345678901" passes the phone check, while "0123456789" fails it because
			// it has 10 characters and does not start with "1".
			if("".equals(phone)){
				Toast.makeText(this,getResources().getString(R.string.input_phone), Toast.LENGTH_SHORT).show();
				return;
			}
			if(!(phone.length() == 11 && phone.startsWith("1"))){
				Toast.makeText(this,getResources().getString(R.string.input_phone_num_error), Toast.LENGTH_SHORT).show();
				return;
			}
			if("".equals(pwd)){
				Toast.makeText(this,getResources().getString(R.string.input_pwd), Toast.LENGTH_SHORT).show();
				return;
			}
			// After trimming, the password must be 4 to 16 characters long. "abc" is rejected and
			// "abcd" is accepted.
			if(!(pwd.length()>=4 && pwd.length()<=16)){
				Toast.makeText(this,getResources().getString(R.string.input_pwd_error), Toast.LENGTH_SHORT).show();
				return;
			}			
			// The password is passed through ToolsUtil.getMD5ByString before it goes into the
			// request, so the raw text is not put in the packet.
			doLoadData(Constants.UAC_API_URL,new String[]{LOGIN_IN_REQUEST_TAG},new ByteString[]{getLoginInRequestData(phone, ToolsUtil.getMD5ByString(pwd))},"");
			loadingDialog.show();
			break;
		case R.id.login_register_accounts_text:
			RegisterActivity.startRegisterActivity(this,action);
			// The register screen replaces this one. The lost-password path below does not call
			// finish, so the user comes back here.
			finish();
			break;
			case R.id.login_lost_pwd:
			LostPwdGetCodeActivity.startLostPwdGetCodeActivity(this,action);
			break;
		default:
			break;
		}
	}
	
	private ByteString getLoginInRequestData(String phone,String md5Pwd){
		Uac.ReqLogUser.Builder logUserBuilder = Uac.ReqLogUser.newBuilder();
		logUserBuilder.setAccountName(phone);
		logUserBuilder.setUserPwd(md5Pwd);
		// Builds the request from the phone as the account name and the hashed password, then
		// serializes it to bytes for doLoadData.
		return logUserBuilder.build().toByteString();
	}



}

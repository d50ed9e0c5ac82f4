package com.belrivan.iot.znc.test.webSocket;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.base.BaseActivity;

public class ClientActivity extends BaseActivity {

	@BindView(R.id.tv_ac_send)
	TextView mTvSend;
	@BindView(R.id.et_ac_info)
	EditText mEtInfo;

	public static void startActivity(Context context){
		context.startActivity(new Intent(context, ClientActivity.class));
	}

	@Override
	protected int sendContentViewId() {
		return R.layout.activity_client;
	}

	@Override
	protected void initView() {
		// The helper is one instance per process, so opening this screen again reuses the same
		// client until a close drops it. connect() starts its own thread and returns at once.
		final MyClientHelper helper = MyClientHelper.getHelper(mContext);
		helper.connect();
		mTvSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Whatever is in the field is sent as typed, including an empty string.
				helper.sendMsg(mEtInfo.getText().toString());
			}
		});
	}

	@Override
	protected TextView sendStateView() {
		return null;
	}

}

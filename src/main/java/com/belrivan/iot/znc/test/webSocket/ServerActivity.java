/*
 * Shows a screen whose single button starts the test WebSocket server; during setup it logs this
 * device's IP address, the host a client would connect to.
 */
package com.belrivan.iot.znc.test.webSocket;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.belrivan.iot.znc.R;
import com.belrivan.library.xqopenlibrary.activities.base.BaseActivity;
import com.belrivan.library.xqopenlibrary.utils.LogUtil;
import com.belrivan.library.xqopenlibrary.utils.NetWorkUtil;

public class ServerActivity extends BaseActivity {

	@BindView(R.id.tv_as_start)
	TextView mTvStart;

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, ServerActivity.class));
	}

	@Override
	protected int sendContentViewId() {
		return R.layout.activity_server;
	}

	@Override
	protected void initView() {
		String ip = NetWorkUtil.getIPAddress(mContext);
		LogUtil.d("162345  ip = " + ip);
		mTvStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// startServer returns only after its standard-input loop ends, because the loop
				// runs on this click's thread.
				MyServer.startServer();
			}
		});
	}

	@Override
	protected TextView sendStateView() {
		return null;
	}
}

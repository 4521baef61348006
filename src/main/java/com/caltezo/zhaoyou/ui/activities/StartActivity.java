package com.caltezo.zhaoyou.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.caltezo.zhaoyou.R;

/**
 * Splash screen that opens MainActivity2 after ANIM_LAST_TIME, which is 3000 ms or 3 s.
 */
@SuppressLint("HandlerLeak")
public class StartActivity extends Activity {


	/** 动画时长 */
	private static final long ANIM_LAST_TIME = 3000;
	/** 消息：进入App */
	private static final int ENTER_APP = 0x00000000;
	/* 上下文 */
	private static Context sContext;
	/* 消息处理器 */
	private Handler handler = new Handler() {
		// Only ENTER_APP is handled. Any other message is ignored.
		public void handleMessage(Message msg) {
			if (msg.what == ENTER_APP) {
				enterApp();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_start);
		// The static field holds this activity until onDestroy. enterApp uses it as the context for
		// the Intent.
		sContext = this;

		/* 发消息进入App */
		handler.sendEmptyMessageDelayed(ENTER_APP, ANIM_LAST_TIME);
	}

	/**
	 * 进入App
	 */
	final void enterApp() {
		Intent intent = new Intent();
		intent.setClass(sContext, MainActivity2.class);
		startActivity(intent);
		finish();//闪屏页面之后不需要返回键，直接finish()
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets go of this activity once it is done.
		sContext = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 启动界面不允许回退
		return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
	}

}

package com.caltezo.zhaoyou.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caltezo.zhaoyou.R;

/**
 * Shows the "EXTRAS.url" page in a WebView under the "EXTRAS.title" title; links open in place.
 */
public class WebActivity extends BaseActivity {
	public static final String EXTRAS_TITLE = "EXTRAS.title";
	public static final String EXTRAS_URL = "EXTRAS.url";

	public static void toWebActivity(Context context, String title, String url) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra(EXTRAS_TITLE, title);
		intent.putExtra(EXTRAS_URL, url);
		// A non-activity context needs a new task to start an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		addBackFinish();
		String title = getIntent().getStringExtra(EXTRAS_TITLE);
		setTitle(title == null ? "" : title);
		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		String url = getIntent().getStringExtra(EXTRAS_URL);
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}

/*
 * Opens a URL in a WebView under a title, both read from extras; toWebActivity is the launcher
 * that packs them.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.caltezo.zhaoyou.R;

/**
 * Shows the "EXTRAS.url" page in a WebView under the "EXTRAS.title" title.
 */
public class WebActivity extends BaseActivity {
	public static final String EXTRAS_TITLE = "EXTRAS.title";
	public static final String EXTRAS_URL = "EXTRAS.url";

	/**
	 * Starts through the given context, so callers pass the activity they are leaving.
	 */
	public static void toWebActivity(Context context, String title, String url) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra(EXTRAS_TITLE, title);
		intent.putExtra(EXTRAS_URL, url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		addBackFinish();
		String title = getIntent().getStringExtra(EXTRAS_TITLE);
		// A missing title extra shows as an empty title rather than the default label.
		setTitle(title == null ? "" : title);
		WebView webView = (WebView) findViewById(R.id.web_view);
		// The URL extra is loaded as given, with no null check.
		webView.loadUrl(getIntent().getStringExtra(EXTRAS_URL));
	}
}

/*
 * Lets the user edit one piece of text and hand it back: callers start it through modify with a
 * title, starting text and hint, and saving finishes with RESULT_OK and the text under
 * RESULT_TEXT.
 */
package com.caltezo.zhaoyou.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.caltezo.zhaoyou.R;

/**
 * 文字修改界面
 *
 */
public class TextEditActivity extends BaseNetActivity {

	/**
	 * Extra keys written by modify and read in onCreate; callers read the edited text back under
	 * RESULT_TEXT.
	 */
	public static final String TITLE = "title";
	public static final String RESULT_TEXT = "result.text";
	public static final String ORG_TEXT = "orginal_text";
	public static final String HINT = "hint";

	public static void modify(Activity activity, int requestCode, String title, String originalText, String hint) {
		Intent intent = new Intent(activity, TextEditActivity.class);
		intent.putExtra(TITLE, title);
		intent.putExtra(ORG_TEXT, originalText);
		intent.putExtra(HINT, hint);
		activity.startActivityForResult(intent, requestCode);
	}

	EditText mTextEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_edit);
		ButterKnife.bind(this);

		mTextEt.setText(getIntent().getStringExtra(ORG_TEXT));
		mTextEt.setHint(getIntent().getStringExtra(HINT));

		String title = getIntent().getStringExtra(TITLE);
		// A null or empty title falls back to the default heading.
		setTitle(TextUtils.isEmpty(title) ? "修改" : title);
		addBackFinish();
		addRightBtn("保存", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	/**
	 * The text is returned as typed, empty included, with no validation.
	 */
	final void save(){
		String text = mTextEt.getText().toString();
		Intent intent = new Intent();
		intent.putExtra(RESULT_TEXT, text);
		setResult(RESULT_OK, intent);
		finish();
	}
}

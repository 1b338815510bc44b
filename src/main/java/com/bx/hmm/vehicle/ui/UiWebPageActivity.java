/*
 * Shows a web page in a titled screen. After binding, it hides the header's function control, sets
 * the title from the "title" extra, and loads the "url" extra with JavaScript enabled.
 */
package com.bx.hmm.vehicle.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bx.hmm.vehicle.R;

/** 说明:网页界面,标题和地址来自"title"和"url"参数 */
public class UiWebPageActivity extends UiHeadBaseActivity {
	@Bind(R.id.webView)
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_webpage);
		ButterKnife.bind(this);
		initializeTitle();
		setFunctionVisible(false);

		Intent intent = getIntent();
		super.setTitle(intent.getStringExtra("title"));
		// JavaScript is switched on before loadUrl so that scripts on the first page run.
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本界面中打开,不跳转到浏览器
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(intent.getStringExtra("url"));
	}
}

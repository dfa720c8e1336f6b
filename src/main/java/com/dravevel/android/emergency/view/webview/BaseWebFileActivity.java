package com.dravevel.android.emergency.view.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.dravevel.android.emergency.R;
import com.example.tomasyb.baselib.base.BaseActivity;
import com.example.tomasyb.baselib.widget.HeadView;

public class BaseWebFileActivity extends BaseActivity {
    @BindView(R.id.web_head)
    HeadView webHead;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_file;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        webHead.setTitle(getIntent().getStringExtra("title"));
        webHead.setBackHidden(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

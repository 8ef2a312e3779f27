/*
 * initView sets up the back button and a WebView with JavaScript and DOM storage, plus progress
 * and title callbacks. initData chooses the URL and, for types 1 and 5, the fixed title from the
 * type extra. The WebView is destroyed before the activity's own onDestroy runs.
 */
package com.velmerio.zhidebang.views.activities;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.velmerio.zhidebang.R;
import com.velmerio.zhidebang.bases.BaseActivity;
import com.velmerio.zhidebang.bases.RequestUrls;

/**
 * Web page. Extra "type": "1" about us, "5" user/privacy agreement (pages of the backend),
 * "11" the page in extra "url" (banner link).
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.pb_progress)
    ProgressBar mProgressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        super.initView();
        alterStateColor();
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again whenever a new page reports progress below
                // 100.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only type 11 takes the page's own title; types 1 and 5 keep the fixed title set
                // in initData.
                if ("11".equals(getIntent().getStringExtra("type"))) {
                    mTitle.setText(title);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String type = getIntent().getStringExtra("type");
        // Any other type, or a missing one, loads nothing and leaves the title unset.
        if ("1".equals(type)) {
            mTitle.setText("关于我们");
            webView.loadUrl(RequestUrls.base_url + "/index.php?g=App&m=Index&a=aboutUs");
        } else if ("5".equals(type)) {
            mTitle.setText("用户协议");
            webView.loadUrl(RequestUrls.base_url + "/index.php?g=App&m=Index&a=agreement");
        } else if ("11".equals(type)) {
            // Type 11 sets no title here; the title arrives through onReceivedTitle.
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while its views are still attached to
        // the activity.
        webView.destroy();
        super.onDestroy();
    }
}

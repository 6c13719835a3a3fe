/*
 * Screen that shows a web document. start puts a title and a URL in the intent. onCreate reads
 * them back, shows the title in the header and loads the URL in the WebView.
 */
package com.quavonex.main.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavonex.common.BaseActivity;
import com.quavonex.main.R;

public class ProtocolWebViewActivity extends BaseActivity {

    private String title;
    private String url;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, ProtocolWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // A missing or empty title becomes an empty string. Otherwise the 《 and 》 marks are
        // removed, so 《Terms》 shows as Terms.
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else {
            if (title.contains("《")) {
                title = title.replace("《", "");
            }
            if (title.contains("》")) {
                title = title.replace("》", "");
            }
        }

        // The URL is used exactly as given, with no empty check.
        url = getIntent().getStringExtra("url");

        setContentView(R.layout.activity_protocol_web_view);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // The back icon only finishes this activity.
        findViewById(R.id.ivBack).setOnClickListener(view -> finish());

        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(url);
    }
}

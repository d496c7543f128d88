/*
 * A one-screen form that shows the current base URL in an editable field. On save it stores the
 * trimmed text as the new base URL and closes.
 */
package com.baidu.searchbox.novel.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import sdk.core.novel.data.net.url.NovelUrls;

public class NovelDebugUrlSwitchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText urlEdit = new EditText(this);
        urlEdit.setText(NovelUrls.getBaseUrl());
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(v -> {
            // Only the save button stores anything; leaving by back keeps the old base URL.
            NovelUrls.setBaseUrl(urlEdit.getText().toString().trim());
            finish();
        });
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(urlEdit);
        column.addView(save);
        setContentView(column);
    }
}

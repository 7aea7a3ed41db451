package com.selvedex.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;

/** The plainest screen: a title bar with a way back, and a message when one is given (0: none). */
public abstract class PlainPageActivity extends AppCompatActivity {
    private final int title, message;

    protected PlainPageActivity(int title, int message) {
        this.title = title;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.tv_plain_title)).setText(title);
        if (message != 0) {
            ((TextView) findViewById(R.id.tv_plain_message)).setText(message);
        }
        findViewById(R.id.tv_plain_back).setOnClickListener(v -> finish());
    }
}

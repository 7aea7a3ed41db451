package com.selvedex.shoppingguide.page.search;

import android.support.v7.app.AppCompatActivity;

public class GoodsSearchProActivity extends AppCompatActivity {
}

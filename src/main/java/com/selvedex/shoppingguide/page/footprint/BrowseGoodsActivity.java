package com.selvedex.shoppingguide.page.footprint;

import android.support.v7.app.AppCompatActivity;

public class BrowseGoodsActivity extends AppCompatActivity {
}

/*
 * Shows the street rules page by putting a fixed weburl and the title name into its own intent
 * before the parent's onCreate runs.
 */
package com.lorleria.catstreet.ui.activity.newactivity.shaky;

import android.os.Bundle;

/**
 * 街区活动发布规则页：和 ManWebActivity 一样用网页展示，页面地址和标题固定。
 */
public class ShakyWebActivity extends ManWebActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("weburl", "http://www.welcome-site.example/active/welcome.html");
        getIntent().putExtra("name", "街区规则");
        super.onCreate(savedInstanceState);
    }
}

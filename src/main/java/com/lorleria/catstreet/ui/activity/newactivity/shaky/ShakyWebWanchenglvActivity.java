/*
 * Shows the completion-rate page by putting a fixed weburl and title name into its own intent
 * before the parent's onCreate runs.
 */
package com.lorleria.catstreet.ui.activity.newactivity.shaky;

import android.os.Bundle;

/**
 * 街区完成率说明页：和 ManWebActivity 一样用网页展示，页面地址和标题固定。
 */
public class ShakyWebWanchenglvActivity extends ManWebActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("weburl", "http://www.welcome-site.example/active/welcome.html");
        getIntent().putExtra("name", "完成率");
        super.onCreate(savedInstanceState);
    }
}

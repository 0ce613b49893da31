/*
 * Shows the privacy page by inflating activity_info_page as the whole screen, with no state or
 * logic of its own.
 */
package com.Telsalor.cake;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Privacy page, opened from SecongPage's privacy link.
 */
public class InfoPage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
    }
}

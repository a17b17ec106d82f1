package com.weldenix.audiosdotiringa;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activities extending this get up navigation that behaves like back.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed(); // up navigation acts like the back button
        return true;
    }
}

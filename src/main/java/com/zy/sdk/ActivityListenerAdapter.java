/*
 * Gives every IActivityListener callback an empty body, so a subclass that overrides one has no
 * super call to make.
 */
package com.zy.sdk;

import android.content.Intent;
import android.os.Bundle;

/**
 * An IActivityListener whose methods do nothing: a plugin overrides only the events it needs.
 */
public class ActivityListenerAdapter implements IActivityListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onNewIntent(Intent newIntent) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    /**
     * Every request code, result code and data intent, null included, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

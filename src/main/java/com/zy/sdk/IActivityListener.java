/*
 * Callback contract mirroring an Activity's lifecycle; ZendaLia forwards each lifecycle call to
 * the one registered implementation and skips the call while none is set.
 */
package com.zy.sdk;

import android.content.Intent;
import android.os.Bundle;

public interface IActivityListener {
    void onCreate(Bundle savedInstanceState);

    void onBackPressed();

    void onPause();

    void onResume();

    void onNewIntent(Intent newIntent);

    void onDestroy();

    void onStop();

    void onStart();

    void onRestart();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}

/*
 * Acts as a trampoline: the data URI of each incoming intent goes to SchemaRouter, and then the
 * activity finishes. This happens whether it is launched fresh or reused through onNewIntent.
 */
package com.soltador.lib.common.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.event.SchemaRouter;

/**
 * Hands the incoming schema URI to the router and finishes right away.
 */
public final class SchemaProxyActivity extends AppCompatActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleUri(getIntent().getData());
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);

        // A null intent gives a null URI, which is still passed to the router before the activity
        // finishes.
        handleUri(newIntent != null ? newIntent.getData() : null);
    }

    public final void handleUri(Uri uri) {
        SchemaRouter.INSTANCE.route(this, uri);

        // finish follows every route call, so the proxy closes once the URI has been handed off.
        finish();
    }

}

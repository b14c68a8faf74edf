package com.zalsavex.app;

import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

import com.zalsavex.app.app.App;

import unnamed.BrowseBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app under Robolectric (robolectric.properties names it): App itself, with the one answer the
 * host owes it first. Robolectric answers a service binding with a null name and binder unless told
 * otherwise, and Room's multi-instance invalidation client, which the databases bind while App
 * starts, does not take nulls: its binding gets Room's own service, as on a device. And the backend
 * stand-in is started (once a run) and named in program.backend, which App's RxHttpConfig.init
 * reads once in each Robolectric sandbox.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        Intent room = new Intent(this, MultiInstanceInvalidationService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(room, room.getComponent(),
                new MultiInstanceInvalidationService().onBind(room));
        BrowseBackend.ensureStarted();
        super.onCreate();
    }
}

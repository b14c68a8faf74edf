/*
 * Opens CrashReportActivity from the debug tools screen. It does so only when
 * ViewUtils2.acceptClick accepts the click for this target and interval, and then applies the open
 * transition on SDK 34 and newer unless shouldSkipActivityTransition returns true.
 */
package com.zalsavex.app.ui.log;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import unnamed.ViewUtils2;

public final class CrashReportClickListener implements View.OnClickListener {
    public final View clickTarget;
    public final long intervalMs;
    public final DebugToolsActivity activity;

    public CrashReportClickListener(View clickTarget, long intervalMs, DebugToolsActivity activity) {
        this.clickTarget = clickTarget;
        this.intervalMs = intervalMs;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        // Nothing is started unless acceptClick returns true for clickTarget and intervalMs.
        if (ViewUtils2.acceptClick(clickTarget, intervalMs)) {
            DebugToolsActivity ctx = activity;
            Intent intent = new Intent(ctx, CrashReportActivity.class);
            if (!(ctx instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            ctx.startActivity(intent);
            if (!ViewUtils2.shouldSkipActivityTransition(null)) {
                // The transition helper is called only on SDK 34 or newer; older devices use the
                // default activity animation.
                if (Build.VERSION.SDK_INT >= 34) {
                    ViewUtils2.applyOpenActivityTransition(ctx);
                }
            }
        }
    }
}

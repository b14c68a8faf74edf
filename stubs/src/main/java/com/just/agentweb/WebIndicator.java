// Stand-in for com.just.agentweb.WebIndicator (AgentWeb, not served): the page-load progress line, here a
// horizontal ProgressBar (0..100) that AgentWeb's WebChromeClient updates and hides at 100.
package com.just.agentweb;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

public class WebIndicator extends ProgressBar {
    public WebIndicator(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setIndeterminate(false);
    }

    public void setColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}

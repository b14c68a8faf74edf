/*
 * Passes the dp_12 dimension resource id to the GlassDrawable base and adds nothing else.
 */
package com.zalsavex.app.ui.widget;

import com.zalsavex.app.R;

import unnamed.GlassDrawable;

public final class LightGlassTabDrawable extends GlassDrawable {

    public LightGlassTabDrawable() {
        super(R.dimen.dp_12);
    }

}

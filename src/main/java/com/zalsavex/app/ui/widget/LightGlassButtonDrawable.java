/*
 * Passes the dp_0 dimension resource id to the GlassDrawable base and adds nothing else.
 */
package com.zalsavex.app.ui.widget;

import com.zalsavex.app.R;

import unnamed.GlassDrawable;

public final class LightGlassButtonDrawable extends GlassDrawable {

    public LightGlassButtonDrawable() {
        super(R.dimen.dp_0);
    }

}

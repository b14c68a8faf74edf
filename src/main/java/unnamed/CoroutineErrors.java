package unnamed;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

/**
 * Throw helper and small callbacks chosen by kind: kind 1 makes the default refresh header
 * (SmartRefreshLayout's classic header) that App installs for every refresh layout.
 */
public final class CoroutineErrors implements DefaultRefreshHeaderCreator {
    public final int kind;

    public CoroutineErrors(int kind) {
        this.kind = kind;
    }

    public static void throwIllegalStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new ClassicsHeader(context);
    }
}

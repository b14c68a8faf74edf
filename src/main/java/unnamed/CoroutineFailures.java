/*
 * Gathers static helpers that build a message from a prefix and values and throw it as a specific
 * exception type, plus one small object that serves several unrelated callback interfaces.
 * Instance behaviour branches on kind: update animates a view's translationY for kind 20 and its
 * alpha otherwise, findIndex maps a list item's class to a small integer, and create returns a
 * fresh empty collection. The remaining callbacks ignore kind: a banner-click logger, a
 * corner-size clamp, a refresh-footer factory, and get, which probes whether a gainmap decode
 * workaround is needed.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.util.GlideSuppliers;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.zalsavex.app.data.entity.BannerItem;
import com.zalsavex.app.data.entity.NodeSelectListItem;
import com.youth.banner.listener.OnBannerListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public final class CoroutineFailures implements IndexResolver, OnBannerListener, ShapeAppearanceModel.CornerSizeUnaryOperator, GlideSuppliers.GlideSupplier, DefaultRefreshFooterCreator {

    /**
     * Selects behaviour in update (20), findIndex (15 or other) and create (6, 7, 8 or other); the
     * Object constructor always sets it to 15.
     */
    public final int kind;

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked, so any Throwable passes through as is; the RuntimeException
        // return type only lets callers write throw rethrow(th).
        throw (T) th;
    }

    public static void throwUnreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void throwIllegalStateWithCause(Object obj, Object obj2, Object obj3, Throwable th) {
        // Each part goes through string conversion, so null arguments appear as the text null in
        // the message.
        String format = "" + obj + obj2 + obj3;
        throw new IllegalStateException(format, th);
    }

    public static void throwIllegalStateWithInt(int i, String str) {
        // The prefix comes first and the number after it, e.g. the prefix size= with 7 gives the
        // message size=7.
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalStateWithTwo(Object obj, Object obj2, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwWithString(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        // Unlike the other helpers this calls toString directly, so a null obj raises
        // NullPointerException before the intended exception is built.
        sb.append(obj.toString());
        throw new kotlin.UninitializedPropertyAccessException(sb.toString());
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwIllegalArgumentWithThree(String str, Object obj, Object obj2, Object obj3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentWithChar(String str, Object obj, Object obj2, Object obj3, int i) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        // The int is appended as one character, not as digits, e.g. 41 appends a closing
        // parenthesis.
        sb.append((char) i);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIllegalArgumentWithTwo(Object obj, Object obj2, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwIoWithUndeclared(Object obj, String str) {
        // The IOException is caught and passed through rethrow, so callers get a checked
        // IOException without declaring it.
        try {
            StringBuilder sb = new StringBuilder(str);
            sb.append(obj);
            throw new IOException(sb.toString());
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwIo(Object obj, String str) throws IOException {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IOException(sb.toString());
    }

    public static void throwIllegalStateWithObject(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalStateWithValue(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalArgumentWithValue(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    @Override
    public void OnBannerClick(Object obj, int i) {
        // Items that are not BannerItem are logged with article_id=null instead of being rejected.
        BannerItem bannerItem = obj instanceof BannerItem ? (BannerItem) obj : null;
        AppLog.INSTANCE.logD("[Banner] clicked position=" + i + " article_id=" + (bannerItem != null ? Integer.valueOf(bannerItem.getArticle_id()) : null));
    }

    public void update(ValueAnimator valueAnimator, View view) {
        switch (this.kind) {
            // Both cases cast the animated value to Float, so the animator must produce floats.
            case 20:
                view.setTranslationY(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                view.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }

    @Override
    public int findIndex(int index, List list) {
        switch (this.kind) {
            case 15:
                // Kind 15 maps item classes to Section 0, GameLane 1, EditorBanners 2, CnPages 3,
                // RankGame 4 and ErrorState 5.
                RankedItem obj = (RankedItem) list.get(index);
                if (obj instanceof GameLane) {
                    return 1;
                }
                if (obj instanceof EditorBanners) {
                    return 2;
                }
                if (obj instanceof CnPages) {
                    return 3;
                }
                if (obj instanceof Section) {
                    return 0;
                }
                if (obj instanceof RankGame) {
                    return 4;
                }
                if (obj instanceof ErrorState) {
                    return 5;
                }
                // throwUnreachable always throws, so the break and the final return 0 are never
                // reached.
                throwUnreachable();
                break;
            default:
                Object obj2 = NodeSelectAdapter.SELECTION_PAYLOAD;
                NodeSelectListItem item = (NodeSelectListItem) list.get(index);
                // Other kinds map a Header to 0 and a NodeItem to 1.
                if (item instanceof NodeSelectListItem.Header) {
                    return 0;
                }
                if (item instanceof NodeSelectListItem.NodeItem) {
                    return 1;
                }
                throwUnreachable();
                break;
        }
        return 0;
    }

    /**
     * Each call returns a new empty collection: 6 an insertion-ordered map, 7 a concurrent map, 8
     * a list, and any other kind a sorted set.
     */
    public Object create() {
        switch (this.kind) {
            case 6:
                return new LinkedHashMap();
            case 7:
                return new ConcurrentHashMap();
            case 8:
                return new ArrayList();
            default:
                return new TreeSet();
        }
    }

    @Override
    public Object get() {
        boolean z = false;
        // The probe runs only on API level 34; every other level returns false without allocating.
        if (Build.VERSION.SDK_INT == 34) {
            Bitmap createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            // A null copy, meaning the 1x1 ALPHA_8 bitmap could not be converted to HARDWARE, is
            // what sets the flag to true.
            Bitmap copy = createBitmap.copy(Bitmap.Config.HARDWARE, false);
            // The source is recycled right after copying and the copy once tested, so the probe
            // leaves no bitmap allocated.
            createBitmap.recycle();
            if (copy == null) {
                z = true;
            }
            // Level 2 is Log.VERBOSE, matching the Log.v call.
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + z);
            }
            if (copy != null) {
                copy.recycle();
            }
        }
        return Boolean.valueOf(z);
    }

    @Override
    public CornerSize apply(CornerSize resource) {
        // Corner sizes other than AbsoluteCornerSize pass through unchanged.
        if (!(resource instanceof AbsoluteCornerSize)) {
            return resource;
        }
        return ClampedCornerSize.createFromCornerSize((AbsoluteCornerSize) resource);
    }

    /**
     * Kind 1: the default refresh footer (SmartRefreshLayout's classic footer) that App installs
     * for every refresh layout.
     */
    @Override
    public RefreshFooter createRefreshFooter(android.content.Context context, RefreshLayout layout) {
        // The layout argument is not consulted; only the context is used.
        return new ClassicsFooter(context);
    }

    public CoroutineFailures(int kind) {
        this.kind = kind;
    }

    public CoroutineFailures(Object placeholder) {
        // The argument is ignored.
        this.kind = 15;
    }
}

/*
 * Static wrappers with no state; several names lead to the same call, so callers may use any of
 * them alike. View lookups go through ViewBindings.findChildViewById or plain findViewById. String
 * lookups use the application context from Utils.getApp, so Utils must already hold the app. The
 * four context checks all return Hilt's FragmentGetContextFix flag.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.Utils;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Helper bag: view lookups for the generated bindings, string lookups on the application context, and
 * the Hilt fragment context-fix flag.
 */
public final class ResourceStrings {
    /**
     * Only static members; never instantiated.
     */
    private ResourceStrings() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        // ViewBindings.findChildViewById searches only below rootView's children, so rootView's
        // own id never matches and a root that is not a ViewGroup gives null.
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        // Plain findViewById also matches rootView itself, and its result comes back as found,
        // null included.
        return rootView.findViewById(id);
    }

    public static <T extends View> T findViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }

    public static <T extends View> T findRequiredView(View rootView, int id) {
        return rootView.findViewById(id);
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    /** The string resource, formatted with arg when arg is not null. */
    public static String getString(int resId, Object arg) {
        Context context = Utils.getApp();
        // A null arg takes the unformatted lookup, so placeholders in the string are returned as
        // written rather than filled.
        return arg == null ? context.getString(resId) : context.getString(resId, arg);
    }

    public static String format(int resId, Object arg) {
        return getString(resId, arg);
    }

    public static String s(int resId, Object arg) {
        return getString(resId, arg);
    }

    /**
     * Every context check in this class returns this same flag.
     */
    public static boolean isContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isHiltContext(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean t(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    /** Result.success: a successful kotlin.Result is the value itself. */
    public static Object success(Object value) {
        return value;
    }
}

/*
 * Stand-in for a class of the old Android support library (com.android.support, not served here),
 * which the served SmartRefreshLayout 2.1.0 jars name: it is the AndroidX class under its old name.
 */
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}

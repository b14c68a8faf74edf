/*
 * Stand-in for a class of the old Android support library (com.android.support, not served here),
 * which the served SmartRefreshLayout 2.1.0 jars name: it is the AndroidX class under its old name.
 */
package android.support.v7.widget;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(android.content.Context context) {
        super(context);
    }
}

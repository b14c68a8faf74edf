/*
 * A single Comparator whose kind field, fixed at construction, picks one of several unrelated
 * orderings. The orderings are: strings by the characters after a prefix, views by elevation or by
 * top edge, diff operations, prefetch tasks, ordered items, natural order, solver variables, and
 * sortable entries. Any kind other than 0 to 7 falls to the default case.
 */
package unnamed;

import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;
import java.util.WeakHashMap;

public final class SortComparators implements Comparator {
    public final int kind;

    public SortComparators(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int length;
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                String str2 = (String) obj2;
                str.getClass();
                str2.getClass();
                // Only characters from index 4 up decide the order. For example, "abcdB" versus
                // "zzzzA" returns 1 even though 'a' is less than 'z'. Strings shorter than five
                // characters compare by length alone, shorter first.
                length = Math.min(str.length(), str2.length());
                // 从第 5 个字符开始逐字符比较,前缀部分不参与排序
                for (int i = 4; i < length; i++) {
                    char cCharAt = str.charAt(i);
                    char cCharAt2 = str2.charAt(i);
                    if (cCharAt != cCharAt2) {
                        // The characters already differ here, so this yields only 1 or -1.
                        return Intrinsics.compare(cCharAt, cCharAt2) >= 0 ? 1 : -1;
                    }
                }
                int strLength = str.length();
                int str2Length = str2.length();
                if (strLength == str2Length) {
                    return 0;
                }
                // When all compared characters match, the shorter string sorts first.
                return strLength >= str2Length ? 1 : -1;
            case 1:
                View view = (View) obj;
                View view2 = (View) obj2;
                WeakHashMap weakHashMap = ViewCompat.a;
                float fZ = view.getZ();
                float fZ2 = view2.getZ();
                // Sorts by descending elevation, so the view with the higher Z comes first; equal
                // Z values return 0.
                if (fZ > fZ2) {
                    return -1;
                }
                return fZ < fZ2 ? 1 : 0;
            case 2:
                DiffOperation operation = (DiffOperation) obj;
                DiffOperation operation2 = (DiffOperation) obj2;
                // Ascending by index.
                return operation.index - operation2.index;
            case 3:
                PrefetchTask task = (PrefetchTask) obj;
                PrefetchTask task2 = (PrefetchTask) obj2;
                RecyclerView recyclerView = task.recyclerView;
                // 有 RecyclerView 的排前面,其次立即执行的优先,再按优先级降序、距离升序
                if ((recyclerView == null) != (task2.recyclerView == null)) {
                    return recyclerView == null ? 1 : -1;
                }
                boolean immediate = task.immediate;
                if (immediate != task2.immediate) {
                    return immediate ? -1 : 1;
                }
                // For example, priorities 5 and 3 give 3 minus 5, which is -2, so the task with
                // priority 5 sorts first.
                int diff = task2.priority - task.priority;
                if (diff != 0) {
                    return diff;
                }
                diff = task.distance - task2.distance;
                if (diff != 0) {
                    return diff;
                }
                return 0;
            case 4:
                OrderedItem orderedItem = (OrderedItem) obj;
                OrderedItem orderedItem2 = (OrderedItem) obj2;
                return Integer.compare(orderedItem.order, orderedItem2.order);
            case 5:
                // Natural ordering; an argument that is not Comparable throws ClassCastException.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 6:
                SolverVariable variable2 = (SolverVariable) obj;
                SolverVariable variable3 = (SolverVariable) obj2;
                return variable2.id - variable3.id;
            case 7:
                View view3 = (View) obj;
                View view4 = (View) obj2;
                // Ascending by top edge in parent coordinates.
                return view3.getTop() - view4.getTop();
            default:
                // Reached by every kind outside 0 to 7; sorts ascending by key.
                SortableEntry entry = (SortableEntry) obj;
                SortableEntry entry2 = (SortableEntry) obj2;
                return entry.key - entry2.key;
        }
    }
}

/*
 * Adapts a two-argument function call to CnPagesHolderFactory's holder creation on the bound
 * receiver, turning a context and parent group into a RecyclerView holder.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class CnPagesHolderReference extends FunctionReferenceBase implements BiInvoker {
    public CnPagesHolderReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    public final RecyclerView.ViewHolder invoke(Context context, ViewGroup viewGroup) {
        // Both arguments are null-checked by getClass, so a null context or parent throws before
        // the factory runs.
        context.getClass();
        viewGroup.getClass();
        return CnPagesHolderFactory._access$createCnPagesHolder((CnPagesHolderFactory) this.receiver, context, viewGroup);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Context) obj, (ViewGroup) obj2);
    }
}

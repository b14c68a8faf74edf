/*
 * Item click listener whose behavior depends on kind. Kind 0 forwards an alert dialog list click
 * to the listener in params.w and then may dismiss the dialog. Any other value handles a
 * MaterialCalendarGridView click and reacts only to positions between adapter.c() and adapter.f(),
 * inclusive.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.datepicker.MaterialCalendarGridView;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {

    public final int kind;
    public final Object params;
    public final Object owner;

    public ItemClickDispatcher(int kind, Object params, Object owner) {
        this.kind = kind;
        this.params = params;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.kind) {
            case 0:
                y8 alertParams = (y8) this.params;
                DialogInterface.OnClickListener clickListener = alertParams.w;
                b9 controller = (b9) this.owner;
                // The listener receives controller.b and the clicked position i; the row id j is
                // not passed on.
                clickListener.onClick(controller.b, i);
                // With G false the dialog closes right after the listener returns; with G true it
                // stays open.
                if (!alertParams.G) {
                    controller.b.dismiss();
                }
                break;
            default:
                MaterialCalendarGridView materialCalendarGridView = (MaterialCalendarGridView) this.owner;
                c12 adapter = materialCalendarGridView.b();
                if (i >= adapter.c() && i <= adapter.f()) {
                    uu1 calendar = ((e12) this.params).c;
                    if (materialCalendarGridView.b().getItem(i) >= calendar.a.j0.c.a) {
                        throw null;
                    }
                }
        }
    }
}

/*
 * List adapter that maps view types 0 to 4 to their delegates and holds an optional click
 * callback. The country and tell-us delegates receive the adapter itself.
 */
package unnamed;

public final class MultiTypeAdapter extends MultiItemAdapter {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Null until setOnTellUsClick assigns it.
     */
    public kotlin.jvm.functions.Function0 onTellUsClick;

    static {
        // Creates a Companion at class load and discards it.
        new Companion(null);
    }

    public MultiTypeAdapter() {
        addItemType(DEFAULT_TYPE, new DefaultItemDelegate())
                .addItemType(1, new CountryItemDelegate(this))
                .addItemType(2, new SearchCountryHeaderDelegate())
                .addItemType(3, new GameItemDelegate())
                .addItemType(4, new TellUsItemDelegate(this))
                .onItemViewType(new ItemViewTypeProvider(1));
    }

    public final kotlin.jvm.functions.Function0 getOnTellUsClick() {
        return this.onTellUsClick;
    }

    public final void setOnTellUsClick(kotlin.jvm.functions.Function0 function0) {
        this.onTellUsClick = function0;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}

/*
 * Holds one HashMap; the type argument only picks a constructor branch, and every branch leaves
 * map as a new, empty HashMap.
 */
package unnamed;

import java.util.HashMap;

public final class MapHolder {

    public final HashMap map;

    public MapHolder(int type) {
        switch (type) {
            case 1:
                map = new HashMap();
                new HashMap();
                break;
            case 2:
                map = new HashMap();
                break;
            default:
                map = new HashMap();
                break;
        }
    }
}

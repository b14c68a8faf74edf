/*
 * Live view of a BuilderMap's values. Size, emptiness, membership, iteration and removals all go
 * straight to the map, so changes show through in both directions. Adding throws
 * UnsupportedOperationException. remove, removeAll and retainAll call checkMutable on the map
 * before changing it.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * 映射的值视图,读取和删除操作都委托给底层映射,不支持添加。
 */
public final class ValueCollection extends AbstractCollection implements Collection, MutableCollectionMarker {

    public final BuilderMap source;

    public ValueCollection(BuilderMap source) {
        this.source = source;
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        collection.getClass();
        // The argument's null check comes first, so a null collection gives NullPointerException
        // rather than UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.source.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.source.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.source.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        BuilderMap map = this.source;
        map.getClass();
        return new BuilderMapIterator(map, 2);
    }

    @Override
    public final boolean remove(Object obj) {
        BuilderMap map = this.source;
        map.checkMutable();
        // Removes only the single entry at the index that indexOfValue returns, so when several
        // keys share a value, each call drops one entry.
        int index = map.indexOfValue(obj);
        if (index < 0) {
            return false;
        }
        map.removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        this.source.checkMutable();
        // AbstractCollection's version removes through this view's iterator, which acts on the
        // map.
        return super.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        this.source.checkMutable();
        return super.retainAll(collection);
    }

    @Override
    public final int size() {
        return this.source.size();
    }
}

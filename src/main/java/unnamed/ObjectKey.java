/*
 * Cache key wrapping one non-null object. equals and hashCode delegate to that object, and the
 * disk cache digest is fed the bytes of its toString in Key.CHARSET.
 */
package unnamed;

import java.security.MessageDigest;

public final class ObjectKey implements Key {

    public final Object object;

    public ObjectKey(Object object) {
        MiscUtils.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Equal objects must render equal strings, or equal keys would yield different disk cache
        // entries.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }
}

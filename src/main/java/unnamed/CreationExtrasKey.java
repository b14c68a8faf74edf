/*
 * A key for lifecycle CreationExtras whose toString shows its hash in base 16. For a hash of 255
 * it gives "CreationExtras.Key@ff<androidx.savedstate.SavedStateRegistryOwner>".
 */
package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasKey implements ExtrasKey {
    @Override
    public final String toString() {
        int hashCode = hashCode();
        Radix.checkRadix(16);
        String string = Integer.toString(hashCode, 16);
        string.getClass();
        return TextConcat.concat("CreationExtras.Key@", string, "<", KotlinClassLookup.classOf(androidx.savedstate.SavedStateRegistryOwner.class).getQualifiedName(), ">");
    }
}

/*
 * Concrete Indexed type that passes its index to IndexedBase.
 */
package unnamed;

public final class IndexedHolder extends IndexedBase implements Indexed {
   public IndexedHolder(int index) {
      super(index);
   }
}

/*
 * Receives notices of list items inserted, removed, moved or changed by position.
 */
package unnamed;

public interface IndexChangeCallback {
  void onInserted(int startPosition, int count);
  void onRemoved(int startPosition, int count);
  void onMoved(int from, int to);
  void onChanged(int startPosition, int count, Object obj);
}

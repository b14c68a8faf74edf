/*
 * onEvent takes a ViewModel and does nothing here, so subclasses can override it.
 */
package unnamed;

public class BaseEventReceiver {
    public void onEvent(androidx.lifecycle.ViewModel event) {
    }
}

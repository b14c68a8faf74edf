/*
 * Declares one method that takes an OrderDetailActivity to inject into.
 */
package unnamed;

import com.zalsavex.app.ui.orderdetail.OrderDetailActivity;

public interface OrderDetailInjector {
  public void injectOrderDetailActivity(OrderDetailActivity activity);
}

/*
 * Adapts a bound function reference into a one-argument callback. Each call with a banner item
 * opens that item's article through the GameFragment held as the receiver.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.zalsavex.app.data.entity.BannerItem;

public final class BannerClickHandler extends BoundFunctionReference implements Function1 {
   public final void invoke(BannerItem item) {
      // A null item fails here with NullPointerException, before the fragment is touched.
      item.getClass();
      GameFragment._access$openArticle((GameFragment)this.receiver, item);
   }

   @Override
   public Object invoke(Object item) {
      this.invoke((BannerItem)item);
      return Unit.INSTANCE;
   }

   public BannerClickHandler(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }
}

/*
 * Flow collector that forwards each non-null GameDetailEntity to NodeActivity's header rendering.
 * The Object overload casts and delegates, so a value of another type throws ClassCastException,
 * while null passes the cast and is ignored.
 */
package unnamed;

import com.zalsavex.app.data.entity.GameDetailEntity;
import com.zalsavex.app.ui.node.NodeActivity;

public final class GameDetailHeaderCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
   public final NodeActivity activity;

   public GameDetailHeaderCollector(NodeActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A null entity renders nothing. kotlin.Unit.INSTANCE is returned either way.
    */
   public final Object emit(GameDetailEntity entity, kotlin.coroutines.Continuation continuation) {
      if (entity != null) {
         NodeActivity._access$renderGameDetailHeader(this.activity, entity);
      }

      return kotlin.Unit.INSTANCE;
   }

   @Override
   public Object emit(Object value, kotlin.coroutines.Continuation continuation) {
      return this.emit((GameDetailEntity)value, continuation);
   }
}

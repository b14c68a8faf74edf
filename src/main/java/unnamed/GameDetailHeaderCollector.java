package unnamed;

import com.zalsavex.app.data.entity.GameDetailEntity;
import com.zalsavex.app.ui.node.NodeActivity;

public final class GameDetailHeaderCollector implements hq0 {
   public final NodeActivity activity;

   public GameDetailHeaderCollector(NodeActivity activity) {
      super();
      this.activity = activity;
   }

   /**
    * A null entity renders nothing. yq3.a is returned either way.
    */
   public final Object emit(GameDetailEntity entity, b30 continuation) {
      if (entity != null) {
         NodeActivity._access$renderGameDetailHeader(this.activity, entity);
      }

      return yq3.a;
   }

   @Override
   public Object emit(Object value, b30 continuation) {
      return this.emit((GameDetailEntity)value, continuation);
   }
}

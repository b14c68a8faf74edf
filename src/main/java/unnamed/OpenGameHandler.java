/*
 * Bound function reference: invoke(Object) casts its argument to GameItemEntity, hands it with the
 * bound GameFragment receiver to GameFragment's openGame accessor, and returns UnitValue.INSTANCE.
 */
package unnamed;

import com.zalsavex.app.data.entity.GameItemEntity;

public final class OpenGameHandler extends FunctionRef implements Callback1 {

    public final void invoke(GameItemEntity entity) {
        GameFragment._access$openGame((GameFragment) receiver, entity);
    }

    @Override
    public Object invoke(Object object) {
        this.invoke((GameItemEntity) object);
        return UnitValue.INSTANCE;
    }

    public OpenGameHandler(int arity, Object boundReceiver, Class owner, String name, String signature, int flags) {
        super(arity, boundReceiver, owner, name, signature, flags);
    }
}

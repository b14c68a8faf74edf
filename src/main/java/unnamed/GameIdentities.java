/*
 * Builds a GameIdentity from a NodeUiState's game fields. A null package name becomes an empty
 * string, and the other fields pass through as they are.
 */
package unnamed;

import com.zalsavex.app.data.entity.GameIdentity;

public abstract class GameIdentities {

    final public static GameIdentity gameIdentity(NodeUiState $this$gameIdentity) {
        String packageName = $this$gameIdentity.getGamePackageName();
        String gamePackageName = packageName != null ? packageName : "";
        return new GameIdentity(gamePackageName, $this$gameIdentity.getGameRef(), $this$gameIdentity.getGameCountry(), $this$gameIdentity.getGamePlatform(), $this$gameIdentity.getLocalityName());
    }
}

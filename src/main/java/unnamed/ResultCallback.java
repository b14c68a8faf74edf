/*
 * Callback that receives an array of permission names along with a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface ResultCallback {
    void onResult(String[] permissions, Bundle bundle);
}

// Stand-in for the Alipay SDK's registration entry that unnamed/AlipayHelper.registerApp calls
// (AlipaySdk.register(context)); the obfuscated original is not identified and the SDK is not served.
// The Alipay stand-in (com.alipay.sdk.app.PayTask) needs no registration, so this only logs the call.
package unnamed;

import android.content.Context;
import android.util.Log;

public final class AlipaySdk {
    private AlipaySdk() {
    }

    public static void register(Context context) {
        Log.i("AlipaySdk", "stand-in register: nothing to register for the Alipay stand-in");
    }
}

/*
 * A singleton bridge to the WeChat open SDK. pay builds a PayReq from the given parameters and
 * sends it. Outcomes come back later through onPayResult and reach collectors of getPayResults.
 * register and isWeChatInstalled return early without touching the SDK when the configured app id
 * is blank.
 */
package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import kotlin.text.StringsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class WeChatPayHelper {

    public static final WeChatPayHelper INSTANCE = new WeChatPayHelper();

    /** WeChat's pay results (errCode: 0 paid, -1 failed, -2 cancelled by the user), as its callback reports them. */
    private final MutableSharedFlow<Integer> payResultFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);

    public final SharedFlow<Integer> getPayResults() {
        return payResultFlow;
    }

    /** Called with the errCode of WeChat's pay response. */
    public final void onPayResult(int errCode) {
        // tryEmit does not suspend, so a slow collector sees only the newest undelivered result.
        payResultFlow.tryEmit(errCode);
    }

    public final void register(Context context) {
        context.getClass();
        // A blank app id means the SDK is never registered.
        if (StringsKt.isBlank("YOUR_WECHAT_APP_ID")) {
            return;
        }
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");
    }

    public final boolean isConfigured() {
        return !StringsKt.isBlank("YOUR_WECHAT_APP_ID");
    }

    public final boolean isWeChatInstalled(Context context) {
        context.getClass();
        if (StringsKt.isBlank("YOUR_WECHAT_APP_ID")) {
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        return api.isWXAppInstalled();
    }

    public final boolean pay(Context context, WeChatPayParams weChatPayParams) {
        context.getClass();
        weChatPayParams.getClass();
        // Uses the app id from the parameters, not the configured one, and does not check
        // isConfigured first.
        IWXAPI api = WXAPIFactory.createWXAPI(context, weChatPayParams.getAppId(), true);
        PayReq payReq = new PayReq();
        payReq.appId = weChatPayParams.getAppId();
        payReq.partnerId = weChatPayParams.getPartnerId();
        payReq.prepayId = weChatPayParams.getPrepayId();
        payReq.packageValue = weChatPayParams.getPackageValue();
        payReq.nonceStr = weChatPayParams.getNonceStr();
        payReq.timeStamp = weChatPayParams.getTimeStamp();
        payReq.sign = weChatPayParams.getSign();
        // The boolean only says whether the request was handed to the SDK. The payment outcome
        // arrives separately through onPayResult.
        return api.sendReq(payReq);
    }
}

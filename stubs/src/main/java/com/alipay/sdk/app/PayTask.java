// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK; billing, so a plain stand-in): payV2 never pays. It
// answers resultStatus 4000 (order error) for a blank order string and 6001 (user cancelled) otherwise.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {}

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        boolean blank = orderInfo == null || orderInfo.trim().isEmpty();
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", blank ? "4000" : "6001");
        result.put("memo", blank ? "order string is empty" : "payment cancelled (Alipay stand-in, nothing is paid)");
        result.put("result", "");
        Log.i("PayTask", "stand-in payV2: " + result.get("resultStatus"));
        return result;
    }
}

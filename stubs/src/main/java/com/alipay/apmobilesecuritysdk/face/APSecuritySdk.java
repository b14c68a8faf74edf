// Stand-in for com.alipay.apmobilesecuritysdk.face.APSecuritySdk (Alipay security SDK, billing side): only the
// nested callback types named by unnamed/AttestationResultCollector.java.
package com.alipay.apmobilesecuritysdk.face;

public class APSecuritySdk {
    public interface InitResultListener {
        void onResult(TokenResult result);
    }

    public static class TokenResult {
        public String apdidToken;
    }
}

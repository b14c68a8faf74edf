/*
 * Checks and reads a JSON policy config through PolicyConfig. validateOriginal reports the first
 * problem as a short code string, or null when the config passes every check. proxyEndpoint and
 * proxyOutboundTag parse the JSON again on each call and return null instead of throwing.
 */
package com.zalsavex.app.data.repository;

import kotlin.Result.Failure;
import kotlin.text.StringsKt;
import unnamed.ResultUtils;

public final class AccelerationPolicyConfig {

    public static final AccelerationPolicyConfig INSTANCE;

    private AccelerationPolicyConfig() {
    }

    static {
        AccelerationPolicyConfig accelerationPolicyConfig = new AccelerationPolicyConfig();
        INSTANCE = accelerationPolicyConfig;
    }

    /**
     * Checks run in a fixed order: blank input, then PolicyConfig's common error, then the proxy
     * tag, then the endpoint. Only the first failure is reported. Any throwable while parsing
     * becomes "invalid_json:" plus its simple class name, for example
     * "invalid_json:IllegalStateException".
     */
    public final String validateOriginal(String json) {
        if (StringsKt.isBlank(json)) {
            return "empty_config";
        }

        Object result;
        try {
            PolicyConfig policyConfig = new PolicyConfig(json);
            String commonError = policyConfig.commonError();

            if (commonError != null) {
                result = commonError;
            } else if (policyConfig.proxyTag() == null) {
                result = "proxy_outbound_missing_or_ambiguous";
            } else if (policyConfig.proxyEndpoint() == null) {
                result = "proxy_endpoint_invalid";
            } else {
                result = null;
            }
        } catch (Throwable e) {
            result = new Failure(e);
        }

        Throwable error = ResultUtils.exceptionOrNull(result);

        if (error != null) {
            return "invalid_json:" + error.getClass().getSimpleName();
        }
        return (String) result;
    }

    /**
     * A parse failure and a missing endpoint both give null; validateOriginal tells the two apart.
     */
    public final NodeProxyEndpoint proxyEndpoint(String configJson) {
        Object result;
        try {
            result = new PolicyConfig(configJson).proxyEndpoint();
        } catch (Throwable e) {
            result = new Failure(e);
        }

        return (NodeProxyEndpoint) (result instanceof Failure ? null : result);
    }

    public final String proxyOutboundTag(String configJson) {
        Object result;
        try {
            result = new PolicyConfig(configJson).proxyTag();
        } catch (Throwable e) {
            result = new Failure(e);
        }

        return result instanceof Failure ? null : (String) result;
    }
}

package com.zalsavex.app.data.repository;

import unnamed.StringEqualsUtils;
import unnamed.StringUtils;

public final class NodeConfigValidationFailureKt {
    /**
     * Policy failures keep a message that already has the node_config_policy_invalid: prefix.
     * Other failures become type:category, checked in order, so "unknown field" gives
     * unknown_field before it can reach unsupported_option. A null message gives rejected.
     */
    public static final String nodeConfigValidationFailureReason(String failureType, Exception error) {
        failureType.getClass();
        error.getClass();
        String message = error.getMessage();
        if (message == null) {
            message = "";
        }
        return failureType.equals("policy") ? StringEqualsUtils.startsWith(message, "node_config_policy_invalid:", false) ? message : "node_config_policy_invalid" : failureType + ":" + (StringUtils.contains(message, "unknown field", true) ? "unknown_field" : (StringUtils.contains(message, "password", true) || StringUtils.contains(message, "key", true)) ? "invalid_authentication" : (StringUtils.contains(message, "unsupported", true) || StringUtils.contains(message, "unknown", true)) ? "unsupported_option" : (StringUtils.contains(message, "decode", true) || StringUtils.contains(message, "unmarshal", true)) ? "invalid_field_format" : "rejected");
    }
}

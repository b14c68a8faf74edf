/*
 * Turns a validation failure type and an exception message into a short reason code.
 */
package com.zalsavex.app.data.repository;

import kotlin.text.StringsKt;

public final class NodeConfigValidationFailureKt {
    public static final String nodeConfigValidationFailureReason(String failureType, Exception error) {
        failureType.getClass();
        error.getClass();
        String message = error.getMessage();
        if (message == null) {
            message = "";
        }
        // A policy failure keeps a message that already carries the node_config_policy_invalid:
        // prefix (as thrown by checkAndFormatOriginalNodeConfig); any other message becomes the
        // bare code. Other types get type:category, tested case-insensitively and in order, so
        // "Unknown field" gives unknown_field before the unknown test is reached. "bad key decode"
        // gives invalid_authentication, and a null message gives rejected.
        return failureType.equals("policy") ? StringsKt.startsWith(message, "node_config_policy_invalid:", false) ? message : "node_config_policy_invalid" : failureType + ":" + (StringsKt.contains(message, "unknown field", true) ? "unknown_field" : (StringsKt.contains(message, "password", true) || StringsKt.contains(message, "key", true)) ? "invalid_authentication" : (StringsKt.contains(message, "unsupported", true) || StringsKt.contains(message, "unknown", true)) ? "unsupported_option" : (StringsKt.contains(message, "decode", true) || StringsKt.contains(message, "unmarshal", true)) ? "invalid_field_format" : "rejected");
    }
}

package com.zalsavex.app.data.repository;

import kotlin.jvm.internal.Intrinsics;

public final class OriginalNodeConfigKt {
    /**
     * onValidated runs only after the policy check passes, and it runs before formatting. A
     * failure is raised with the node_config_policy_invalid: prefix, which the policy failure
     * reason passes through.
     */
    public static final String checkAndFormatOriginalNodeConfig(String yaml, kotlin.jvm.functions.Function1 onValidated, kotlin.jvm.functions.Function1 formatValidated) {
        yaml.getClass();
        onValidated.getClass();
        formatValidated.getClass();
        String policyError = AccelerationPolicyConfig.INSTANCE.validateOriginal(yaml);
        if (policyError == null) {
            onValidated.invoke(yaml);
            return (String) formatValidated.invoke(yaml);
        }
        Intrinsics.throwIllegalArgument("node_config_policy_invalid:" + policyError);
        return null;
    }
}

/*
 * Enumerates the sample node configs, each constant paired with the JSON file name it stands for.
 */
package com.zalsavex.app.data.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * SS constants exist for domestic and overseas in old and new forms, while VLESS exists only for
 * overseas.
 */
public enum LocalNodeConfigSample {
    SS_DOMESTIC_OLD("ss-domestic-old.json"),
    SS_OVERSEAS_OLD("ss-overseas-old.json"),
    SS_DOMESTIC_NEW("ss-domestic-new.json"),
    SS_OVERSEAS_NEW("ss-overseas-new.json"),
    VLESS_OVERSEAS_OLD("vless-overseas-old.json"),
    VLESS_OVERSEAS_NEW("vless-overseas-new.json");
    
    private final String fileName;

    /**
     * values() is called only once here, and getEntries hands out this same instance on every
     * call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private LocalNodeConfigSample(String fileName) {
        this.fileName = fileName;
    }

    public final String getFileName() {
        return this.fileName;
    }
}

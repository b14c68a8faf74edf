/*
 * Names where node config comes from, local or remote, each with a lowercase label string.
 */
package com.zalsavex.app.data.repository;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NodeConfigSource {
    LOCAL("local"),
    REMOTE("remote");
    
    private final String label;

    /**
     * Built once at class load from values(); getEntries always returns this instance.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private NodeConfigSource(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }
}

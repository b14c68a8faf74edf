package com.zalsavex.app.data.repository;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.collections.CollectionsKt;


/**
 * Each region carries its TCP probe hosts in the order given: one for DOMESTIC and two for
 * OVERSEAS.
 */
public enum NodeTrafficRegion {
    DOMESTIC(java.util.Collections.singletonList("223.5.5.5")),
    OVERSEAS(CollectionsKt.listOf("8.8.8.8", "1.1.1.1"));

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final List<String> tcpProbeHosts;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    NodeTrafficRegion(List list) {
        this.tcpProbeHosts = list;
    }

    public final List<String> getTcpProbeHosts() {
        return this.tcpProbeHosts;
    }
}

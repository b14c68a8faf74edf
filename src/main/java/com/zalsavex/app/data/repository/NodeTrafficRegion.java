package com.zalsavex.app.data.repository;

import java.util.List;

import unnamed.al0;
import unnamed.da4;
import unnamed.ListFactory;
import unnamed.ListUtils;

/**
 * Each region carries its TCP probe hosts in the order given: one for DOMESTIC and two for
 * OVERSEAS.
 */
public enum NodeTrafficRegion {
    DOMESTIC(ListUtils.singletonList("223.5.5.5")),
    OVERSEAS(ListFactory.asList("8.8.8.8", "1.1.1.1"));

    private static final al0 ENTRIES = da4.h(values());
    private final List<String> tcpProbeHosts;

    public static al0 getEntries() {
        return ENTRIES;
    }

    NodeTrafficRegion(List list) {
        this.tcpProbeHosts = list;
    }

    public final List<String> getTcpProbeHosts() {
        return this.tcpProbeHosts;
    }
}

/*
 * Exercises AccelerationPolicyConfig on a JSON node config built from one template. A well-formed
 * config validates to null and yields its proxy server and port. Five broken inputs each map to a
 * distinct fault string. Each broken input changes one thing in the template, so each assertion
 * pins one check.
 */
package com.zalsavex.app.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The node-config policy checks that decide whether a fetched config may be saved as a profile. */
@RunWith(RobolectricTestRunner.class)
public class AccelerationPolicyConfigTest {
    /**
     * The %d fills the proxy outbound's server_port and the %s fills the DNS server's detour tag.
     * Only outbounds tagged select, proxy and direct exist, so any other detour names nothing.
     */
    private static final String CONFIG = "{\"inbounds\":[{\"type\":\"tun\",\"tag\":\"tun-in\"}],"
            + "\"outbounds\":[{\"type\":\"selector\",\"tag\":\"select\",\"outbounds\":[\"proxy\"],\"default\":\"proxy\"},"
            + "{\"type\":\"vless\",\"tag\":\"proxy\",\"server\":\"127.0.0.1\",\"server_port\":%d},"
            + "{\"type\":\"direct\",\"tag\":\"direct\"}],"
            + "\"dns\":{\"servers\":[{\"type\":\"udp\",\"tag\":\"dns-remote\",\"server\":\"127.0.0.1\",\"detour\":\"%s\"}],"
            + "\"final\":\"dns-remote\"},"
            + "\"route\":{\"final\":\"select\",\"rules\":[{\"domain\":[\"ip.accel.example\"],\"outbound\":\"proxy\"}]}}";

    @Test
    public void validConfigPassesAndYieldsItsProxyEndpoint() {
        String config = String.format(CONFIG, 8443, "select");
        assertNull(AccelerationPolicyConfig.INSTANCE.validateOriginal(config));
        // The endpoint is the proxy outbound's server and server_port, read back exactly as the
        // template was filled.
        assertEquals(new NodeProxyEndpoint("127.0.0.1", 8443), AccelerationPolicyConfig.INSTANCE.proxyEndpoint(config));
    }

    @Test
    public void faultsAreReportedInCheckOrder() {
        AccelerationPolicyConfig policy = AccelerationPolicyConfig.INSTANCE;
        assertEquals("empty_config", policy.validateOriginal("  "));
        assertEquals("invalid_json:JsonDecodingException", policy.validateOriginal("{"));
        assertEquals("dns_detour_invalid", policy.validateOriginal(String.format(CONFIG, 8443, "nowhere")));
        // 70000 lies above 65535, the highest TCP port, so the endpoint is rejected even though
        // the JSON is well formed.
        assertEquals("proxy_endpoint_invalid", policy.validateOriginal(String.format(CONFIG, 70000, "select")));
        // Replacing the quoted "tun" changes only the inbound's type to mixed. The tag "tun-in"
        // does not match the quoted pattern, so the config keeps its tag but loses its tun
        // inbound.
        assertEquals("tun_inbound_missing", policy.validateOriginal(String.format(CONFIG, 8443, "select").replace("\"tun\"", "\"mixed\"")));
    }
}

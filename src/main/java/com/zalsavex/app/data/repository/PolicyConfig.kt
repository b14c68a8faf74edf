/*
 * Parses a JSON routing config and checks it, returning the first error code it finds or null when
 * the config passes. It can also pick the proxy outbound used for the IP-check host and return
 * that outbound's server and port. The constructor parses the text once and indexes outbounds by
 * tag, flattens route rules through nestedRules and collects DNS server tags, and every check
 * reads these shared values. commonError runs the inbound and tag checks first and then hands off
 * to referenceError, while proxyEndpoint goes through proxyTag, which uses bareProxy to follow
 * group outbounds down to a concrete proxy.
 */
package com.zalsavex.app.data.repository

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.longOrNull

private class PolicyConfig(text: String) {
    /**
     * Parsing fails and the cast throws when the text is not a JSON object, so construction itself
     * can throw.
     */
    private val root = Json.parseToJsonElement(text) as JsonObject
    private val route = root["route"] as? JsonObject
    private val outboundEntries = root.objects("outbounds")
    /**
     * associateBy keeps only the last entry for a repeated tag, so a smaller map than list shows
     * duplicates in commonError.
     */
    private val outbounds = outboundEntries.associateBy { it.text("tag") }
    private val rules = route.objects("rules").flatMap { it.nestedRules() }
    private val dns = root["dns"] as? JsonObject
    private val dnsServers = dns.objects("servers")
    private val dnsTags = dnsServers.mapNotNull { it.text("tag").takeIf(String::isNotBlank) }.toSet()

    fun commonError(): String? {
        val inbounds = root.objects("inbounds")
        val tunInbounds = inbounds.filter { it.text("type") == "tun" }
        if (tunInbounds.isEmpty()) return "tun_inbound_missing"
        if (inbounds.any { "include_package" in it || "exclude_package" in it }) {
            return "static_package_scope_forbidden"
        }
        // An empty key means an outbound whose tag text is empty.
        if (outbounds.size != outboundEntries.size || "" in outbounds) return "outbound_tag_invalid"

        val dnsTagList = dnsServers.mapNotNull { it.text("tag").takeIf(String::isNotBlank) }
        if (dnsTagList.size != dnsTags.size) return "dns_tag_duplicate"
        return referenceError()
    }

    // Prefers the proxy that the rules route the IP-check host to, then the final outbound, then any proxy.
    fun proxyTag(): String? {
        // Domains match exactly after lowercasing and dropping a trailing dot; a suffix such as
        // ".Example." becomes "example", which matches because the host ends with ".example".
        val matchedRules = rules.filter { rule ->
            rule["domain"].strings().map { it.lowercase().trimEnd('.') }
                .any { domain -> "ip.accel.example" == domain }
                || rule["domain_suffix"].strings().any { suffix ->
                    val parsedSuffix = suffix.lowercase().trimEnd('.').trimStart('.')
                    parsedSuffix.isNotBlank() &&
                        (
                            "ip.accel.example" == parsedSuffix ||
                                "ip.accel.example".endsWith(".$parsedSuffix")
                            )
                }
        }
        val ruleTags = matchedRules
            .mapNotNull { rule -> bareProxy(rule.text("outbound")) }
            .toSet()
        // toSet keeps insertion order, so the first matching rule that resolves to a proxy wins.
        if (ruleTags.isNotEmpty()) return ruleTags.first()
        return bareProxy(effectiveFinalTag()) ?: outbounds.keys.mapNotNull(::bareProxy).toSet().firstOrNull()
    }

    fun proxyEndpoint(): NodeProxyEndpoint? {
        val outbound = outbounds[proxyTag()]
        val server = outbound.text("server")
        // The range check stops toInt from wrapping an oversized port, and a missing or
        // non-numeric port returns null.
        val port = (outbound?.get("server_port") as? JsonPrimitive)?.longOrNull
            ?.takeIf { it in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong() }
            ?.toInt() ?: return null
        return NodeProxyEndpoint(server, port).takeIf { server.isNotBlank() && port in 1..65535 }
    }

    /**
     * A group resolves to its default member, or to its first member when default is absent or not
     * listed, and groupStack stops cycles. For example, group "auto" with default "a" returns "a"
     * if "a" is a proxy type, but null if "a" is a group that points back to "auto".
     */
    private fun bareProxy(tag: String, groupStack: Set<String> = emptySet()): String? {
        val outbound = outbounds[tag] ?: return null
        val type = outbound.text("type")
        val members = outbound["outbounds"].strings()
        val default = outbound.text("default").takeIf { it in members } ?: members.firstOrNull()
        return when {
            tag in groupStack -> null
            type.isProxyOutboundType() -> tag
            type in OUTBOUND_GROUP_TYPES && default != null -> bareProxy(default, groupStack + tag)
            else -> null
        }
    }

    /**
     * Falls back to the first outbound's tag when the route sets no final.
     */
    private fun effectiveFinalTag() = route.text("final").ifBlank { outboundEntries.firstOrNull().text("tag") }

    private fun referenceError(): String? {
        // Gathers the route's default resolver and every outbound's and DNS server's
        // domain_resolver, and drops entries for which resolverTag gives null.
        val resolverTags = (
            listOf(route?.get("default_domain_resolver")) +
                (outboundEntries + dnsServers).map { it["domain_resolver"] }
            ).mapNotNull(JsonElement?::resolverTag)
        if (outbounds.containsKey(effectiveFinalTag()).not()) return "route_final_invalid"
        if (rules.any { rule ->
                rule.text("outbound")
                    .let { it.isNotBlank() && it !in outbounds }
            }
        ) {
            return "outbound_reference_invalid"
        }
        // Group members and detours must name existing outbounds, and a non-blank default must be
        // one of the group's own members.
        if (outboundEntries.any { outbound ->
                outbound["outbounds"].strings().any { it !in outbounds } ||
                    outbound.text("default").let { it.isNotBlank() && it !in outbound["outbounds"].strings() } ||
                    outbound.text("detour").let { it.isNotBlank() && it !in outbounds }
            }
        ) {
            return "outbound_reference_invalid"
        }
        // Every resolver tag must name a DNS server.
        if (resolverTags.any {
                if (it in dnsTags) {
                    false
                } else {
                    true
                }
            }
        ) {
            return "domain_resolver_invalid"
        }
        if (dnsServers.any { it.text("detour").let { value -> value.isNotBlank() && value !in outbounds } }) {
            return "dns_detour_invalid"
        }
        val dnsFinal = dns.text("final")
        if (dnsFinal.isNotBlank() && dnsFinal !in dnsTags) return "dns_final_invalid"
        // DNS rules are flattened the same way as route rules before their server names are
        // checked.
        val dnsRules = dns.objects("rules").flatMap { it.nestedRules() }
        if (dnsRules.any { rule -> rule.text("server").let { it.isNotBlank() && it !in dnsTags } }) {
            return "dns_server_reference_invalid"
        }
        return null
    }
}

package unnamed

/** A named probe channel of ProxyProbeRace ("tcp_dns_<host>" or "https") and the probe it runs. */
internal class CityGroup(val name: String, val probe: suspend () -> ProxyProbeOutcome)

// Stand-in for io.nekohasekai.libbox.Connection (sing-box core, not served); the stand-in moves no traffic; it
// reports only the connections of the app's probe (ProbeCapture).
package io.nekohasekai.libbox;

public final class Connection {
    String id, network, protocol, source, destination, domain, rule, outbound, outboundType;
    ProcessInfo processInfo;

    public String getId() { return id; }
    public String getNetwork() { return network; }
    public String getProtocol() { return protocol; }
    public String getSource() { return source; }
    public String getDestination() { return destination; }
    public String getDomain() { return domain; }
    public String getRule() { return rule; }
    public String getOutbound() { return outbound; }
    public String getOutboundType() { return outboundType; }
    public ProcessInfo getProcessInfo() { return processInfo; }
}

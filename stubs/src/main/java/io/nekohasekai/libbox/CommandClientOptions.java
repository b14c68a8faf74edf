// Stand-in for io.nekohasekai.libbox.CommandClientOptions (sing-box core, not served). Command codes:
// 0 log, 1 status, 2 groups, 3 clash mode, 4 connections; statusInterval in nanoseconds.
package io.nekohasekai.libbox;

import java.util.HashSet;
import java.util.Set;

public final class CommandClientOptions {
    final Set<Integer> commands = new HashSet<>();
    long statusInterval = 1_000_000_000L;

    public void addCommand(int command) { commands.add(command); }
    public long getStatusInterval() { return statusInterval; }
    public void setStatusInterval(long v) { statusInterval = v; }
}

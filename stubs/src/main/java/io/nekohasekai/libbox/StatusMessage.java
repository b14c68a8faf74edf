// Stand-in for io.nekohasekai.libbox.StatusMessage (sing-box core, not served): JVM memory and threads; the
// stand-in moves no traffic, so connections and rates are 0.
package io.nekohasekai.libbox;

public final class StatusMessage {
    private final long memory;
    private final int goroutines;
    private final boolean running;

    StatusMessage(long memory, int goroutines, boolean running) {
        this.memory = memory;
        this.goroutines = goroutines;
        this.running = running;
    }

    public long getMemory() { return memory; }
    public int getGoroutines() { return goroutines; }
    public int getConnectionsIn() { return 0; }
    public int getConnectionsOut() { return 0; }
    /** True while a box service runs. */
    public boolean getTrafficAvailable() { return running; }
    public long getUplink() { return 0; }
    public long getDownlink() { return 0; }
    public long getUplinkTotal() { return 0; }
    public long getDownlinkTotal() { return 0; }
}

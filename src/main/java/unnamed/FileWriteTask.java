/*
 * Task that makes the owning connection's writer write the range from rangeStart to rangeEnd with
 * a true flag. Any IOException is handed to the connection's fail method instead of propagating.
 */
package unnamed;

import java.io.IOException;

public final class FileWriteTask extends Task {
    public final Http2ConnectionState owner;
    public final int rangeEnd;
    public final int rangeStart;

    public FileWriteTask(String str, Http2ConnectionState http2ConnectionState, int i, int i2) {
        super(str, true);
        this.owner = http2ConnectionState;
        this.rangeStart = i;
        this.rangeEnd = i2;
    }

    @Override // unnamed.Task
    public final long runTask() {
        Http2ConnectionState http2ConnectionState = this.owner;
        int i = this.rangeStart;
        int i2 = this.rangeEnd;
        try {
            http2ConnectionState.writer.writeRange(i, i2, true);
        } catch (IOException e) {
            http2ConnectionState.fail(e);
        }
        // Returns -1 whether the write succeeded or failed.
        return -1;
    }
}

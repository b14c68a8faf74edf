/*
 * Receives libbox status callbacks for a single status read. A status update and a disconnect both
 * hand the caller's completion flag, group holder and continuation to
 * ServiceStatusLambdaKt.finishStatusRead; the disconnect passes a null status. Every other
 * callback only forwards to the interface's default. All three shared objects come from the
 * constructor, so they stay visible to whoever created this listener.
 */
package unnamed;

import io.nekohasekai.libbox.ConnectionEvents;
import io.nekohasekai.libbox.LogEntry;
import io.nekohasekai.libbox.OutboundGroup;
import io.nekohasekai.libbox.StatusMessage;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CancellableContinuation;

public final class CoreStatusListener implements AccelerationListener {

    /**
     * Shared with the caller and passed to finishStatusRead on both completing callbacks.
     */
    public final AtomicBoolean completed;

    public final kotlin.jvm.internal.Ref.ObjectRef<Connection2> groupsState;

    /**
     * Continuation waiting for the status; passed to finishStatusRead on both the status path and
     * the disconnect path.
     */
    public final CancellableContinuation<StatusMessage> clashState;

    public CoreStatusListener(AtomicBoolean atomicBoolean, kotlin.jvm.internal.Ref.ObjectRef<Connection2> groupsState, CancellableContinuation<StatusMessage> clashState) {
        this.completed = atomicBoolean;
        this.groupsState = groupsState;
        this.clashState = clashState;
    }

    @Override
    public void appendLogs(List<LogEntry> logs) {
        AccelerationListener.super.appendLogs(logs);
    }

    @Override
    public void clearLogs() {
        AccelerationListener.super.clearLogs();
    }

    @Override
    public void initializeClashMode(List<String> modes, String currentMode) {
        AccelerationListener.super.initializeClashMode(modes, currentMode);
    }

    @Override
    public void onConnected() {
        AccelerationListener.super.onConnected();
    }

    @Override
    public void onDisconnected() {
        // Ends the read with a null status.
        ServiceStatusLambdaKt.finishStatusRead(this.completed, this.groupsState, this.clashState, null);
    }

    @Override
    public void setDefaultLogLevel(int level) {
        AccelerationListener.super.setDefaultLogLevel(level);
    }

    @Override
    public void updateClashMode(String mode) {
        AccelerationListener.super.updateClashMode(mode);
    }

    @Override
    public void updateGroups(List<OutboundGroup> groups) {
        AccelerationListener.super.updateGroups(groups);
    }

    @Override
    public void updateStatus(StatusMessage status) {
        // Null check; a null status throws NullPointerException before finishStatusRead runs.
        status.getClass();
        kotlin.jvm.internal.Ref.ObjectRef<Connection2> groups = this.groupsState;
        ServiceStatusLambdaKt.finishStatusRead(this.completed, groups, this.clashState, status);
    }

    @Override
    public void writeConnectionEvents(ConnectionEvents events) {
        AccelerationListener.super.writeConnectionEvents(events);
    }
}

/*
 * Observer for a libbox command session that settles a pending Boolean continuation once a URL
 * test succeeds. onConnected starts urlTestTrigger on the IO dispatcher. updateGroups checks each
 * group update through VpnProbe and finishes with true on success. The flags, outbound reference
 * and continuation are Ref boxes and objects passed in by the creator, so their state is shared
 * with it and with urlTestTrigger. Every other callback defers to the interface default.
 */
package unnamed;

import io.nekohasekai.libbox.ConnectionEvents;
import io.nekohasekai.libbox.LogEntry;
import io.nekohasekai.libbox.OutboundGroup;
import io.nekohasekai.libbox.StatusMessage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class UrlTestObserver implements AccelerationListener {
    public final String tag;
    /**
     * Mutable boxes shared with the creator. Writes made elsewhere are seen here on the next read,
     * and the reverse.
     */
    public final BooleanRef enabledFlag;
    public final BooleanRef doneFlag;
    public final ObjectRef<Connection2> outbound;
    public final CoroutineScope scope;
    public final CancellableContinuation<Boolean> callback;

    public UrlTestObserver(CoroutineScope scope, String tag, BooleanRef enabledFlag, BooleanRef doneFlag, ObjectRef<Connection2> outbound, CancellableContinuation<Boolean> callback) {
        this.scope = scope;
        this.tag = tag;
        this.enabledFlag = enabledFlag;
        this.doneFlag = doneFlag;
        this.outbound = outbound;
        this.callback = callback;
    }

    @Override
    public void appendLogs(List<LogEntry> list) {
        AccelerationListener.super.appendLogs(list);
    }

    @Override
    public void clearLogs() {
        AccelerationListener.super.clearLogs();
    }

    @Override
    public void initializeClashMode(List<String> list, String str) {
        AccelerationListener.super.initializeClashMode(list, str);
    }

    @Override
    public void onConnected() {
        // Launched as a child of scope on the IO dispatcher, so the callback thread is not
        // blocked, and cancelling scope cancels this work. The lambda ignores its scope argument
        // and passes along only the continuation.
        BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (kotlin.jvm.functions.Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (s, c) ->
                        UrlTestTriggerLambdaKt.urlTestTrigger(tag, enabledFlag, doneFlag, outbound, callback, c));
    }

    @Override
    public void onDisconnected() {
        AccelerationListener.super.onDisconnected();
    }

    @Override
    public void setDefaultLogLevel(int i) {
        AccelerationListener.super.setDefaultLogLevel(i);
    }

    @Override
    public void updateClashMode(String str) {
        AccelerationListener.super.updateClashMode(str);
    }

    @Override
    public void updateGroups(List<OutboundGroup> list) {
        // getClass() makes a null list fail with NullPointerException.
        list.getClass();
        if (enabledFlag.element) {
            BooleanRef doneFlag = this.doneFlag;
            // Nothing happens unless checks are enabled and no earlier result has set doneFlag.
            // The success test looks up the group for tag in this update.
            if (!doneFlag.element && VpnProbe.INSTANCE.isUrlTestSuccessful(list, tag)) {
                AppLog.INSTANCE.logD("[urlTest] result ok tag=" + tag);
                // Completes with true through the shared flag, outbound reference and callback.
                ConnectAwaitContinuationKt.finish(doneFlag, outbound, callback, true);
            }
        }
    }

    @Override
    public void updateStatus(StatusMessage statusMessage) {
        AccelerationListener.super.updateStatus(statusMessage);
    }

    @Override
    public void writeConnectionEvents(ConnectionEvents connectionEvents) {
        AccelerationListener.super.writeConnectionEvents(connectionEvents);
    }
}

package unnamed;

import io.nekohasekai.libbox.ConnectionEvents;
import io.nekohasekai.libbox.LogEntry;
import io.nekohasekai.libbox.OutboundGroup;
import io.nekohasekai.libbox.StatusMessage;

import java.util.List;

/**
 * Listens to connection events and reports the URL test result for tag through callback.
 */
public final class UrlTestObserver implements ConnectionEventListener {
    public final String tag;
    public final rs2 enabledFlag;
    public final rs2 doneFlag;
    public final kotlin.jvm.internal.Ref.ObjectRef outbound;
    public final CoroutineScope2 scope;
    public final CancellableContinuation2 callback;

    public UrlTestObserver(CoroutineScope2 scope, String tag, rs2 enabledFlag, rs2 doneFlag, kotlin.jvm.internal.Ref.ObjectRef outbound, CancellableContinuation2 callback) {
        this.scope = scope;
        this.tag = tag;
        this.enabledFlag = enabledFlag;
        this.doneFlag = doneFlag;
        this.outbound = outbound;
        this.callback = callback;
    }

    @Override
    public void appendLogs(List<LogEntry> list) {
        // This and the other untouched overrides only defer to the interface defaults.
        ConnectionEventListener.super.appendLogs(list);
    }

    @Override
    public void clearLogs() {
        ConnectionEventListener.super.clearLogs();
    }

    @Override
    public void initializeClashMode(List<String> list, String str) {
        ConnectionEventListener.super.initializeClashMode(list, str);
    }

    @Override
    public void onConnected() {
        kotlin.coroutines.CoroutineContext io2 = DefaultDispatcherHolder.DEFAULT;
        // Each connection starts a new trigger on the IO dispatcher in scope. It shares the same
        // flags, outbound and callback, so updateGroups and the trigger see one doneFlag.
        CoroutineLaunchers.launch(scope, IoDispatcher.INSTANCE, null, new UrlTestTriggerLambda(tag, enabledFlag, doneFlag, outbound, callback, null), 2);
    }

    @Override
    public void onDisconnected() {
        ConnectionEventListener.super.onDisconnected();
    }

    @Override
    public void setDefaultLogLevel(int i) {
        ConnectionEventListener.super.setDefaultLogLevel(i);
    }

    @Override
    public void updateClashMode(String str) {
        ConnectionEventListener.super.updateClashMode(str);
    }

    @Override
    public void updateGroups(List<OutboundGroup> list) {
        // A null list throws NullPointerException here.
        list.getClass();
        // Results count only while enabledFlag is set and doneFlag is still false. Later group
        // updates after doneFlag is set do not re-run the success check.
        if (enabledFlag.element) {
            rs2 doneFlag = this.doneFlag;
            if (!doneFlag.element && NetworkSpeedFormatter._access$isUrlTestSuccessful(NetworkSpeedFormatter.INSTANCE, list, tag)) {
                Logger.logD("[urlTest] result ok tag=" + tag);
                ConnectAwaitContinuation._access$invokeSuspend$lambda$0$finish(doneFlag, outbound, callback, true);
            }
        }
    }

    @Override
    public void updateStatus(StatusMessage statusMessage) {
        ConnectionEventListener.super.updateStatus(statusMessage);
    }

    @Override
    public void writeConnectionEvents(ConnectionEvents connectionEvents) {
        ConnectionEventListener.super.writeConnectionEvents(connectionEvents);
    }
}

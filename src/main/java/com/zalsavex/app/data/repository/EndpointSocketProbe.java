/*
 * Probes whether a TCP connection can be opened to a proxy endpoint's port at one given IP over a
 * chosen Android Network, as a suspending call in continuation-passing form. The socket comes from
 * that network's socket factory. The outcome and elapsed time are logged, and cancellation closes
 * the socket to end the wait.
 */
package com.zalsavex.app.data.repository;

import android.net.Network;
import android.os.SystemClock;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import kotlin.coroutines.Continuation;
import unnamed.AppLog;
import kotlinx.coroutines.CancellableContinuationImpl;
import unnamed.ProbeOutcome;
import unnamed.ProxyProbeOutcome;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EndpointSocketProbe {

    public static final EndpointSocketProbe INSTANCE;

    private EndpointSocketProbe() {
    }

    static {
        EndpointSocketProbe probe = new EndpointSocketProbe();
        INSTANCE = probe;
    }

    /**
     * The connect blocks the calling thread until it succeeds, fails or times out. The
     * continuation is resumed before getResult, so the outcome is normally returned directly
     * rather than after a later resume.
     */
    public final Object connect(Network network, NodeProxyEndpoint nodeProxyEndpoint, String ip, long timeoutMs, Continuation continuation) {
        try {
            CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), 1);
            cancellableContinuation.initCancellability();
            long startTime = SystemClock.elapsedRealtime();
            final Socket socket = network.getSocketFactory().createSocket();
            // Closing the socket aborts a pending connect when the coroutine is cancelled
            cancellableContinuation.invokeOnCancellation(new Function1() {
                @Override
                public Object invoke(Object cause) {

                    try {
                        socket.close();
                    } catch (Throwable ignored) {
                    }

                    return Unit.INSTANCE;
                }
            });
            try {
                ProxyProbeOutcome outcome;
                try {
                    // Socket.connect treats a timeout of 0 as no timeout, so the value is kept at
                    // 1 ms or more; a zero or negative timeoutMs becomes 1 ms.
                    socket.connect(new InetSocketAddress(ip, nodeProxyEndpoint.getPort()), (int) Math.max(1L, timeoutMs));
                    outcome = new ProxyProbeOutcome(ProbeOutcome.SUCCESS, "connected", "unknown");
                } catch (IOException e) {
                    outcome = ProxyProbeOutcome.Companion.failure(e);
                }
                String host = nodeProxyEndpoint.getHost();
                int port = nodeProxyEndpoint.getPort();
                String logValue = outcome.getOutcome().getLogValue();
                String reason = outcome.getReason();
                long elapsedMs = SystemClock.elapsedRealtime() - startTime;
                AppLog.INSTANCE.logI("[NodePreflightTcp] endpoint=" + host + ":" + port + " ip=" + ip + " network=" + network + " outcome=" + logValue + " reason=" + reason + " elapsedMs=" + elapsedMs);
                // Resuming only while the state is still pending keeps a continuation that was
                // already cancelled from being resumed a second time.
                if (cancellableContinuation.isActive()) {
                    cancellableContinuation.resumeWith(outcome);
                }
            } finally {
                try {
                    // The socket is closed on every path, even if the cancellation handler already
                    // closed it; closing an already closed socket does nothing. The probe only
                    // connects and never sends data.
                    socket.close();
                } catch (Throwable ignored) {
                }
            }
            return cancellableContinuation.getResult();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable exception) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass through
        // without a throws clause, and the caller's throw never completes normally.
        throw (T) exception;
    }
}

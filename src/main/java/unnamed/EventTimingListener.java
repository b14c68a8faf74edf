/*
 * Reports named phase markers of an OkHttp call ("connect", "tls", "tls_complete", "request",
 * "response") to an injected logger function as the matching callbacks fire. When a connection is
 * acquired, it records this listener's callId against the socket's local port and remote host
 * address in the traffic monitor's tracker. Each callback first calls getClass on its arguments,
 * which throws NullPointerException on a null argument.
 */
package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;

public final class EventTimingListener extends EventListener {
  /**
   * Identifies the call when it is bound to a socket in the tracker.
   */
  public final long callId;
  public final kotlin.jvm.functions.Function1 eventLogger;


  public EventTimingListener(
      kotlin.jvm.functions.Function1 eventLogger,
      long callId
  ) {
    super();

    this.eventLogger = eventLogger;
    this.callId = callId;
  }

  @Override
  public void connectStart(
      Call message,
      InetSocketAddress address,
      Proxy proxy

  ) {
    message.getClass();
    address.getClass();
    proxy.getClass();

    this.eventLogger.invoke("connect");
  }

  @Override
  public void connectionAcquired(
      Call message,
      Connection connection

  ) {
    message.getClass();
    connection.getClass();

    Socket socket = connection.socket();
    socket.getClass();
    // The probe's evidence is the traffic monitor's connection tracker.
    ProxyConnectionTracker evidence = GameTrafficMonitor.INSTANCE.getProbeEvidence$app();
    // The binding pairs the socket's local port with its remote host address; a null host address
    // becomes an empty string.
    var i = socket.getLocalPort();
    var inetAddress = socket.getInetAddress().getHostAddress();
    evidence.bind(this.callId, i, inetAddress == null ? "" : inetAddress);
  }

  @Override
  public void requestHeadersStart(Call message) {
    message.getClass();

    this.eventLogger.invoke("request");
  }

  @Override
  public void responseHeadersStart(Call message) {
    message.getClass();

    this.eventLogger.invoke("response");
  }

  @Override
  public void secureConnectEnd(
      Call message,
      Handshake handshake

  ) {
    message.getClass();

    // Follows the earlier "tls" marker, so the two together bracket the TLS handshake.
    this.eventLogger.invoke("tls_complete");
  }

  @Override
  public void secureConnectStart(Call message) {
    message.getClass();

    this.eventLogger.invoke("tls");
  }
}

package unnamed;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;

/**
 * Reports HTTP call phases to eventLogger by name and ties each acquired connection's socket to
 * callId.
 */
public final class EventTimingListener extends CallEventListener {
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
      HttpCall message,
      InetSocketAddress address,
      Proxy proxy

  ) {
    // Null arguments fail fast with a NullPointerException before anything is logged.
    message.getClass();
    address.getClass();
    proxy.getClass();

    this.eventLogger.invoke("connect");
  }

  @Override
  public void connectionAcquired(
      HttpCall message,
      HttpConnection connection

  ) {
    message.getClass();
    connection.getClass();

    // Assumes every connection is a PooledConnection; any other type throws ClassCastException.
    Socket socket = ((PooledConnection) connection).socket;
    socket.getClass();
    var evidence = ProxyProbe._access$getEvidence(ProxyProbe.INSTANCE);
    // Binds the call id to the socket's local port and its remote host address.
    var i = socket.getLocalPort();
    var inetAddress = socket.getInetAddress().getHostAddress();
    // An empty string is bound in place of a null host address.
    evidence.bind(this.callId, i, inetAddress == null ? "" : inetAddress);
  }

  @Override
  public void requestHeadersStart(HttpCall message) {
    message.getClass();

    this.eventLogger.invoke("request");
  }

  @Override
  public void responseHeadersStart(HttpCall message) {
    message.getClass();

    this.eventLogger.invoke("response");
  }

  @Override
  public void secureConnectEnd(
      HttpCall message,
      TlsHandshake handshake

  ) {
    message.getClass();

    this.eventLogger.invoke("tls_complete");
  }

  @Override
  public void secureConnectStart(HttpCall message) {
    message.getClass();

    this.eventLogger.invoke("tls");
  }
}

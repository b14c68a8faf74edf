/*
 * TLS socket adapter for Android API 29 and later that uses the platform SSLSockets API. It sets
 * the socket's application protocols from a list and reads back the protocol the connection
 * selected.
 */
package unnamed;

import android.net.ssl.SSLSockets;
import android.os.Build;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class SslSocketAdapter implements TlsSocketAdapter {
    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        // An empty protocol and a null protocol both come back as null, so callers only ever see a
        // real protocol name.
        String protocol = socket.getApplicationProtocol();
        if (protocol != null) {
            Object selected = protocol.equals("") ? (Object)null : protocol;
            if (selected != null) {
                return protocol;
            }
        }

        return null;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override
    public final boolean isSupported() {
        PlatformHolder platform = PlatformHolder.INSTANCE;
        return EmptyArrays.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    @Override
    public final void configureTls(SSLSocket sslSocket, String hostname, List protocols) throws IOException {
        protocols.getClass();

        try {
            SocketConfigurator.enableSessionTickets(sslSocket);
            SSLParameters param = sslSocket.getSSLParameters();
            PlatformHolder platform = PlatformHolder.INSTANCE;
            // The protocol list is converted to name strings and set as the application protocols,
            // and the updated parameters are written back to the socket.
            param.setApplicationProtocols((String[]) EmptyArrays.alpnProtocolNames(protocols).toArray(new String[0]));
            sslSocket.setSSLParameters(param);
        } catch (IllegalArgumentException e) {
            throw new IOException("Android internal error", e);
        }
    }
}

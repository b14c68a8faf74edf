/*
 * Sets up TLS session tickets and application protocol negotiation on SSL sockets backed by
 * Conscrypt. Every socket operation first checks matchesSocket. Other sockets are left unchanged
 * and report no selected protocol.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptTlsAdapter implements TlsSocketAdapter {
    public static final PlatformFactory DEFAULT = new PlatformFactory();

    @Override
    public final void configureTls(SSLSocket sSLSocket, String str, List list) {
        // A null protocol list throws here, even when the socket is not a Conscrypt one.
        list.getClass();
        if (matchesSocket(sSLSocket)) {
            Conscrypt.setUseSessionTickets(sSLSocket, true);
            ConscryptOptions options = ConscryptOptions.INSTANCE;
            Conscrypt.setApplicationProtocols(sSLSocket, (String[]) EmptyArrays.orEmpty(list).toArray(new String[0]));
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sSLSocket) {
        if (matchesSocket(sSLSocket)) {
            return Conscrypt.getApplicationProtocol(sSLSocket);
        }
        return null;
    }

    @Override
    public final boolean isSupported() {
        return ConscryptSslProvider.isSupported;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return Conscrypt.isConscrypt(sSLSocket);
    }
}

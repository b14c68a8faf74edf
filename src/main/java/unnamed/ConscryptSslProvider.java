/*
 * Supplies TLS through the Conscrypt provider. A static check decides once whether Conscrypt can
 * be used. TLS contexts are built from this instance's provider, and createSocketFactory
 * initialises one with a caller-given trust manager. getDefaultTrustManager returns the platform's
 * single X509 trust manager with a hostname verifier attached. ALPN protocols are set and read
 * only on Conscrypt sockets; other sockets are left alone.
 */
package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;
import org.conscrypt.ConscryptHostnameVerifier;

public final class ConscryptSslProvider extends TlsPlatform {
    /**
     * Each instance creates its own provider object, used by every context this instance builds.
     */
    public final Provider provider = Conscrypt.newProvider();
    public static final boolean conscryptAvailable;

    static {
        boolean available = false;
        try {
            // Passing false loads the Version class without running its static initializer. If
            // Conscrypt is absent, the catch below leaves the flag false.
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptVersionCheck.class.getClassLoader());
            // The native availability check and the version check must both pass.
            if (Conscrypt.isAvailable()) {
                if (ConscryptVersionCheck.isSupported()) {
                    available = true;
                }
            }
        } catch (NoClassDefFoundError | ClassNotFoundException unused) {
            available = false;
        }
        conscryptAvailable = available;
    }

    @Override
    public final void configureAlpn(SSLSocket sslSocket, String str, List list) {
        // Null check on the protocol list.
        list.getClass();
        if (Conscrypt.isConscrypt(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true);
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                // HTTP_1_0 is dropped. For example, [HTTP_1_0, HTTP_1_1, HTTP_2] leaves the names
                // of HTTP_1_1 and HTTP_2, in that order.
                if ((HttpProtocol) obj != HttpProtocol.HTTP_1_0) {
                    arrayList.add(obj);
                }
            }
            ArrayList arrayList2 = new ArrayList(CollectionSizing.sizeOrDefault(arrayList, 10));
            int size = arrayList.size();
            int i = 0;
            while (i < size) {
                Object obj2 = arrayList.get(i);
                i++;
                arrayList2.add(((HttpProtocol) obj2).toString());
            }
            // A String[] is what setApplicationProtocols takes, so the names are copied into a
            // typed array.
            Object[] array = arrayList2.toArray(new String[0]);
            Conscrypt.setApplicationProtocols(sslSocket, (String[]) array);
        }
    }

    @Override
    public final String getApplicationProtocol(SSLSocket sslSocket) {
        if (Conscrypt.isConscrypt(sslSocket)) {
            return Conscrypt.getApplicationProtocol(sslSocket);
        }
        // Non-Conscrypt sockets report no negotiated protocol.
        return null;
    }

    @Override
    public final SSLContext createSslContext() throws NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS", this.provider);
        sslContext.getClass();
        return sslContext;
    }

    @Override
    public final SSLSocketFactory createSocketFactory(X509TrustManager x509TrustManager) {
        try {
            SSLContext sslContext = createSslContext();
            // Null key managers and a null random source make the context use its defaults; only
            // the given trust manager is installed.
            sslContext.init(null, new TrustManager[]{x509TrustManager}, null);
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            socketFactory.getClass();
            return socketFactory;
        } catch (Throwable th) {
            // Checked failures such as a key management error escape as they are, not wrapped.
            throw throwUnchecked(th);
        }
    }

    @Override
    public final X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            trustManagers.getClass();
            // Only a single X509TrustManager is accepted.
            if (trustManagers.length == 1) {
                TrustManager trustManager = trustManagers[0];
                if (trustManager instanceof X509TrustManager) {
                    X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
                    // Attaches the platform hostname verifier to the trust manager before handing
                    // it back.
                    Conscrypt.setHostnameVerifier(x509TrustManager, (ConscryptHostnameVerifier) PlatformHostnameVerifier.INSTANCE);
                    return x509TrustManager;
                }
            }
            // Any other result, such as two managers or a non-X509 one, is reported with the
            // array's contents.
            String arrays = Arrays.toString(trustManagers);
            arrays.getClass();
            ErrorHelper.fail("Unexpected default trust managers: ".concat(arrays));
            // Reached only if ErrorHelper.fail returns instead of throwing.
            return null;
        } catch (Throwable th) {
            throw throwUnchecked(th);
        }
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}

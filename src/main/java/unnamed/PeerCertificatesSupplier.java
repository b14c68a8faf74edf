/*
 * Zero-argument Kotlin lambda that returns the certificate list it was constructed with, the same
 * list object, with no copy made here.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

public final class PeerCertificatesSupplier extends kotlin.jvm.internal.Lambda implements NoArgFunction {
    final List<Certificate> $peerCertificatesCopy;

    @Override
    public final Object invoke() {
        return this.$peerCertificatesCopy;
    }

    public PeerCertificatesSupplier(List list) {
        super(0);
        this.$peerCertificatesCopy = list;
    }
}

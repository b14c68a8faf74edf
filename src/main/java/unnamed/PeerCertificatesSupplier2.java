/*
 * Function0 that calls a wrapped function for the peer certificate list, and returns bk0.a in its
 * place when the call throws SSLPeerUnverifiedException.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class PeerCertificatesSupplier2 extends xj1 implements kotlin.jvm.functions.Function0 {
   final kotlin.jvm.functions.Function0 $peerCertificatesFn;

   public PeerCertificatesSupplier2(kotlin.jvm.functions.Function0 peerCertificatesFn) {
      super(0);
      this.$peerCertificatesFn = peerCertificatesFn;
   }

   @Override
   public final Object invoke() {
      List certificates;
      try {
         // The Kotlin function can throw this checked exception without declaring it.
         if (false) {
            throw (SSLPeerUnverifiedException)null;
         }

         // A result that is not a List throws ClassCastException, which the catch below does not
         // handle.
         certificates = (List)this.$peerCertificatesFn.invoke();
      } catch (SSLPeerUnverifiedException e) {
         // Only SSLPeerUnverifiedException is replaced by bk0.a; every other exception propagates
         // to the caller.
         certificates = bk0.a;
      }

      return certificates;
   }
}

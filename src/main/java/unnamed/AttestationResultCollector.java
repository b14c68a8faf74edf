/*
 * Passes the security SDK's init result to a thread waiting on the condition variable: the token
 * goes into slot 0 of the shared one-element array, then the latch opens.
 */
package unnamed;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

//noinspection All
public final class AttestationResultCollector implements APSecuritySdk.InitResultListener {
   public final String[] tokenHolder;
   public final ConditionVariable latch;

   public AttestationResultCollector(String[] tokenHolder, ConditionVariable latch) {
      this.tokenHolder = tokenHolder;
      this.latch = latch;
   }

   @Override
   public final void onResult(APSecuritySdk.TokenResult result) {
      if (result != null) {
         String token = result.apdidToken;
         this.tokenHolder[0] = token;
      }
      // The latch opens even for a null result, so the waiter is released on that path too, and
      // slot 0 keeps whatever value it already held.
      this.latch.open();
   }
}

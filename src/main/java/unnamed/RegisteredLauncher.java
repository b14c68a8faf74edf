/*
 * Launcher bound to one key in an ActivityResultRegistry: launch looks up the key's request code
 * and asks the registry to start the contract, and unregister releases the key. The key must be
 * registered before launch is called.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;

public final class RegisteredLauncher extends ActivityResultLauncher {
   public final ActivityResultRegistry registry;
   public final String key;
   public final ActivityContract contract;
   public RegisteredLauncher(ActivityResultRegistry registry, String key, ActivityContract contract,int mode) {
      this.mode=mode;
      this.registry = registry;
      this.key = key;
      this.contract = contract;
   }
   public final int mode;

   /**
    * The key is added to launchedKeys before onLaunch and removed again if onLaunch throws, so a
    * failed launch leaves no pending key behind.
    */
   private void doLaunch(Object input,ActivityResultRegistry r , String key,ActivityContract contract) {
      ArrayList list = r.launchedKeys;
      Object codeValue = r.keyToRequestCode.get(key);
      if (codeValue != null) {
         int code = ((Number) codeValue).intValue();
         list.add(key);

         try {
            r.onLaunch(code, contract, input);
         } catch (Exception e) {
            list.remove(key);
            // The exception is rethrown unchanged after the key is removed.
            throw e;
         }
      } else {
         // An unknown key has no request code, so the helper reports an illegal state that names
         // the contract and the input.
         ThrowHelper.throwIllegalStateDetails("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract, " and input ", input, ". You must ensure the ActivityResultLauncher is registered before calling launch().");
      }
   }

   @Override
   public final void launch(Object input) {
      // Both mode values take the same launch path.
      switch (mode) {
         case 0:
            doLaunch(input,registry,key,contract);
            break;
         default:
            doLaunch(input,registry,key,contract);
            break;
      }



   }

   public void unregister() {
      this.registry.unregister(this.key);
   }
}

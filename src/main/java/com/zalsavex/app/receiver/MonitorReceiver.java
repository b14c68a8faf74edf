/*
 * Handles a broadcast by reading its "slot_id" string extra and logging it. The value is saved to
 * the app preferences only when it is non-empty. The injected user repository is not used by
 * onReceive.
 */
package com.zalsavex.app.receiver;

import android.content.Context;
import android.content.Intent;

import com.zalsavex.app.data.repository.UserRepository;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import unnamed.AppLog;
import unnamed.AppPrefs;
import unnamed.BaseReceiver;
import kotlin.jvm.internal.Intrinsics;

public final class MonitorReceiver extends BaseReceiver {
   @Inject
   public UserRepository userRepository;

   @NotNull
   public final UserRepository getUserRepository() {
      UserRepository repository = this.userRepository;
      if (repository != null) {
         return repository;
      } else {
         // Reading the repository before injection has set it throws rather than returning null.
         Intrinsics.throwUninitializedPropertyAccessException("userRepository");
         throw null;
      }
   }

   public final void setUserRepository(@NotNull UserRepository userRepository) {
      this.userRepository = userRepository;
   }

   @Override
   public void onReceive(@NotNull Context context, @NotNull Intent intent) {
      super.onReceive(context, intent);
      String slotId = intent.getStringExtra("slot_id");
      // A missing extra becomes an empty string, so it is still logged but never saved. For
      // example, an intent without slot_id logs "[Monitor] slotId = " and writes nothing.
      if (slotId == null) {
         slotId = "";
      }

      AppLog.INSTANCE.logI("[Monitor] slotId = " + slotId);
      if (slotId.length() > 0) {
         AppPrefs.INSTANCE.saveSlotId(slotId);
      }

   }
}

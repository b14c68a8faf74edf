/*
 * Decrypts an AES-GCM encrypted node configuration, given as URL-safe Base64, with a 32-byte key
 * given as standard Base64, and returns the plaintext as UTF-8. Checks run in order: the key is
 * present, the key is exactly 32 bytes, and the payload is at least a nonce plus a tag long. The
 * first 12 payload bytes then become the GCM nonce, and the rest is decrypted and authenticated in
 * one call.
 */
package com.zalsavex.app.api.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

public final class NodeConfigDecryptor {
    private static final int AES_KEY_LENGTH_BYTES = 32;
    private static final int GCM_NONCE_LENGTH_BYTES = 12;
    private static final int GCM_TAG_LENGTH_BITS = 128;
    private static final int GCM_TAG_LENGTH_BYTES = 16;

    public static final NodeConfigDecryptor INSTANCE = new NodeConfigDecryptor();

    private NodeConfigDecryptor() {
    }

    public final String decrypt(String encryptedConfigBase64, String aesKeyBase64) {
        try {
            // Each check passes its message to the failure helper. The return null after it is
            // reached only if that helper returns.
            if (TextUtils.isEmpty(aesKeyBase64)) {
                Intrinsics.throwIllegalArgument("node config AES key is not configured");
                return null;
            }
            byte[] key = Base64.decode(aesKeyBase64, 0);
            if (key.length != 32) {
                Intrinsics.throwIllegalArgument("node config AES key must decode to 32 bytes");
                return null;
            }
            // Flags 11 are URL_SAFE | NO_WRAP | NO_PADDING, so the payload is read with the '-'
            // and '_' alphabet, unlike the key, which uses flags 0.
            byte[] bytes = Base64.decode(encryptedConfigBase64, 11);
            // Layout: 12-byte nonce, then ciphertext with a 16-byte tag
            if (bytes.length < 28) {
                // 28 is the 12-byte nonce plus the 16-byte tag, the shortest payload that can
                // carry an empty plaintext.
                Intrinsics.throwIllegalArgument("encrypted node config is too short");
                return null;
            }
            byte[] nonce = java.util.Arrays.copyOfRange(bytes, 0, 12);
            // Example: a 40-byte payload gives nonce bytes 0 to 11 and 28 bytes of ciphertext and
            // tag, which decrypt to 12 bytes of plaintext.
            byte[] ciphertextAndTag = java.util.Arrays.copyOfRange(bytes, 12, bytes.length);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            // Mode 2 is Cipher.DECRYPT_MODE. The 128-bit tag length must match the 16 tag bytes at
            // the end of the payload.
            cipher.init(2, secretKeySpec, new GCMParameterSpec(128, nonce));
            // doFinal checks the tag, so a wrong key, a wrong nonce or an altered payload throws
            // AEADBadTagException instead of yielding bytes.
            byte[] plainBytes = cipher.doFinal(ciphertextAndTag);
            return new String(plainBytes, StandardCharsets.UTF_8);
        } catch (Throwable throwable) {
            // Every failure, including the cipher's checked exceptions, reaches the caller
            // unchanged and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked cipher exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

/*
 * One shared instance holds the key and iv; init must run before encrypt or decrypt, since both
 * stay null until then. encrypt turns UTF-8 text into Base64 cipher text, and decrypt reverses it.
 * Both go through run, which wraps security exceptions in IllegalStateException.
 */
package cn.woochen.common_config.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5Padding with the key and iv given to init; cipher text travels as Base64 (no line breaks). */
public class AesUtils {
    private static final AesUtils INSTANCE = new AesUtils();
    private SecretKeySpec key;
    private IvParameterSpec iv;

    public static AesUtils getInstance() {
        return INSTANCE;
    }

    /** The key's UTF-8 bytes are zero-filled to 16, 24 or 32 bytes, the iv's to 16 (longer ones are cut). */
    public void init(String key, String iv) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        // Worked sizes: a 10-byte key is zero-filled to 16 (AES-128), a 20-byte one to 24
        // (AES-192), and a 40-byte one is cut to 32.
        int size = k.length <= 16 ? 16 : k.length <= 24 ? 24 : 32;
        this.key = new SecretKeySpec(Arrays.copyOf(k, size), "AES");
        this.iv = new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), 16));
    }

    public String encrypt(String plain) {
        byte[] out = run(Cipher.ENCRYPT_MODE, plain.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public String decrypt(String base64) {
        // Base64.decode throws IllegalArgumentException on malformed input, outside run's
        // wrapping.
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(base64, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] input) {
        try {
            // A new Cipher per call, so no cipher state carries between calls or threads.
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, key, iv);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Wrong key or corrupted cipher text typically surfaces here as a padding failure
            // during decrypt.
            throw new IllegalStateException("AES " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + " failed", e);
        }
    }
}

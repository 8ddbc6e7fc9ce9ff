/*
 * Encrypts and decrypts short strings for storage as text. encrypt draws a fresh IV on every call,
 * so the same text gives a different cipher text each time. decrypt reads that IV back from the
 * first 16 decoded bytes. Both build their Cipher through cipher(), so both sides must be given
 * the same key string.
 */
package com.mivevo.thachthucbaihat.Model;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the saved level. The 16-byte key is the MD5 of the given key string; the cipher text is
 * Base64 of a random IV followed by the AES/CBC output, so it can be kept as a string.
 */
public class MCrypt {

    public static String encrypt(String key, String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes("UTF-8"));
        // copyOf fills the new tail with zeros, so the IV already sits in bytes 0-15 and only the
        // AES output has to be copied in after it.
        byte[] out = Arrays.copyOf(iv, 16 + data.length);
        System.arraycopy(data, 0, out, 16, data.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher c = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, 16));
        // Text that was not made by encrypt with the same key usually fails here or in
        // copyOf/Base64 with an exception, which the callers catch.
        return new String(c.doFinal(in, 16, in.length - 16), "UTF-8");
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        byte[] k = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(iv));
        return c;
    }
}

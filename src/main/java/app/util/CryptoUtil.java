/*
 * Stateless static helpers over the JDK MessageDigest and Cipher and Android Base64; sign and
 * digest return the same MD5 as hash, and encodeBase64 is encode applied to UTF-8 bytes.
 */
package app.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signatures (MD5 hex of the joined fields), the AES encryption of the parameters handed
 * to the web pages, and Base64 encoding (android.util.Base64 flags).
 */
public class CryptoUtil {

    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes; the sign of the HTTP and socket requests.
     */
    public static String hash(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Null is hashed as the empty string rather than throwing.
            byte[] digest = md5.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two hex digits, high nibble first; masking with 0xf after the
                // shift keeps negative bytes right, so -1 gives "ff" and 10 gives "0a".
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required JDK algorithm, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    public static String sign(String text) {
        return hash(text);
    }

    public static String digest(String text) {
        return hash(text);
    }

    /**
     * AES (ECB, PKCS5 padding) of the UTF-8 data with the key's UTF-8 bytes cut or zero-padded to
     * 16 bytes; the cipher text as Base64 without line breaks. Null when it fails.
     */
    public static String encrypt(String data, String key) {
        try {
            // A 5-byte key is followed by 11 zero bytes and a 20-byte key keeps its first 16,
            // always giving an AES-128 key.
            byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // A null data or key raises an exception inside the try and also ends in null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64 of the text's UTF-8 bytes; flags as android.util.Base64 (0 = DEFAULT).
     */
    public static String encodeBase64(String text, int flags) {
        // Null text gives null instead of an encoding.
        if (text == null) {
            return null;
        }
        return encode(text.getBytes(StandardCharsets.UTF_8), flags);
    }

    public static String encode(byte[] bytes, int flags) {
        return Base64.encodeToString(bytes, flags);
    }
}

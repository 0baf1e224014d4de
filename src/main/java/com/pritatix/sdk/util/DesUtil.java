/*
 * Symmetric DES in ECB mode with PKCS5 padding. encrypt turns UTF-8 text into Base64 ciphertext,
 * decrypt reverses it, and both build their cipher through cipher(). ECB uses no IV, so the same
 * text and key give the same ciphertext every time.
 */
package com.pritatix.sdk.util;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密，密钥取密钥串的前8个字节（不足补0），密文为Base64；失败时为空串
 */
public class DesUtil {
    public static String encrypt(String text, String key) {
        try {
            // Padding rounds up to whole 8-byte blocks: 5 bytes of text give 8 bytes, or 12 Base64
            // characters.
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String text, String key) {
        try {
            byte[] data = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
            // 用错密钥解出的字节通常不是合法的UTF-8
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data)).toString();
        } catch (Exception e) {
            // Strict decoding makes invalid UTF-8 throw, and that lands here as an empty string.
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // Only the first 8 key bytes count, so a shorter key is padded, and keys that share their
        // first 8 bytes act alike.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)));
        return cipher;
    }
}

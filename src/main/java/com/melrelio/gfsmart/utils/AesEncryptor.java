/*
 * Encrypts a string with AES/ECB/PKCS5Padding under a 16-byte key folded from keyStr. It returns
 * the ciphertext, or null when the cipher throws.
 */
package com.melrelio.gfsmart.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static byte[] encrypt(String cleartext, String keyStr) {
        byte[] keyBytes = new byte[16];
        for(int i=0; i<16; i++){
            keyBytes[i] = 0;
        }
        // XORs each key char into byte i mod 16, so with a 20-char key, chars 16 to 19 land on
        // bytes 0 to 3. The cast keeps only each char's low 8 bits.
        for(int i=0; i<keyStr.length(); i++){
            keyBytes[i%16] = (byte)(keyBytes[i%16] ^ keyStr.charAt(i));
        }
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Uses the platform default charset. Padding rounds the output up to whole 16-byte
            // blocks, so 5 input bytes give 16 output bytes and 16 give 32.
            result = cipher.doFinal(cleartext.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}

/*
 * Turns a hex string from native code into a String; null or empty input is returned unchanged.
 */
package com.melrelio.gfsmart.utils;

import android.text.TextUtils;

public class TokenDecoder {

    /**
     * 解码token
     */
    public static String decodeToken(String tokenJni) {

        if (!TextUtils.isEmpty(tokenJni)) {
            byte[] b = hexToBytes(tokenJni);
            byte t = 0;
            for (int i = 0; i < b.length; i++) {
                t = b[i];
                b[i] = b[b.length - 1 - i];
                b[b.length - 1 - i] = t;
            }
            for (byte b1 : b) {
                b1 ^= ServerConfig.xorKey;
            }
            // The bytes are read with the platform default charset.
            tokenJni = new String(b);

        }
        return tokenJni;
    }

    /**
     * 将16进制转换为二进制
     */
    private static byte[] hexToBytes(String hexStr) {
        // Two hex digits make one byte, so "0a1b" gives {0x0a, 0x1b} and an odd trailing digit is
        // dropped. A non-hex pair makes Integer.valueOf throw NumberFormatException. byteValue
        // turns values above 7f, such as "ff", into negative bytes.
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = Integer.valueOf(
                    hexStr.substring(2 * i, 2 * i + 2), 16)
                    .byteValue();
        }
        return bytes;
    }
}

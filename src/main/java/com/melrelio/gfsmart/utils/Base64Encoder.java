/*
 * Encodes bytes as standard Base64 with = padding, turning each group of three input bytes into
 * four characters.
 */
package com.melrelio.gfsmart.utils;

public class Base64Encoder {
    private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    /**
     * 将原始数据编码为BASE64编码
     */
    public static String encode(byte[] data) {

        final int len = data.length;
        // The starting capacity of 1.5 times the input length is only a size hint. The output is
        // always 4 chars per started group of 3 bytes.
        final StringBuffer buf = new StringBuffer((data.length * 3) / 2);

        final int last = len - 3;
        int i = 0;
        int n = 0;

        // Each full group packs into a 24-bit int, which is cut into four 6-bit alphabet indexes.
        while (i <= last) {
            n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8) |
                    (data[i + 2] & 0xff);

            buf.append(alphabet[(n >> 18) & 63]);
            buf.append(alphabet[(n >> 12) & 63]);
            buf.append(alphabet[(n >> 6) & 63]);
            buf.append(alphabet[n & 63]);

            i += 3;
        }

        // After the loop 0, 1 or 2 bytes remain. Two give three chars plus "=", and one gives two
        // chars plus "==". A 16-byte AES block gives five full groups and one leftover byte, so 20
        // + 4 = 24 chars. An empty array yields an empty string.
        if (i == 0 + len - 2) {
            n = ((data[i] & 0xff) << 16) | ((data[i + 1] & 0xff) << 8);

            buf.append(alphabet[(n >> 18) & 63]);
            buf.append(alphabet[(n >> 12) & 63]);
            buf.append(alphabet[(n >> 6) & 63]);
            buf.append("=");
        } else if (i == 0 + len - 1) {
            n = (data[i] & 0xff) << 16;

            buf.append(alphabet[(n >> 18) & 63]);
            buf.append(alphabet[(n >> 12) & 63]);
            buf.append("==");
        }

        return buf.toString();
    }
}

/*
 * Implements the RC4 stream cipher and wraps it with hex and per-byte character conversions.
 * rc4Crypt rebuilds the key schedule on every call, so the keystream restarts for each message,
 * and encryption and decryption are the same operation with the same key. encryptToHex and
 * decryptHexString form a round trip: bytes become two hex digits each, and the hex is decoded
 * back before the same keystream is applied.
 */
package com.daltavio.base.utils;

/**
 * @Description:RC4加密解密工具
 */

public class Rc4Util {
    /**
     * 构造方法私有化
     */
    private Rc4Util() {
    }

    /**
     * RC4 加密并按字符转为字符串
     */
    public static String rc4ToString(byte[] s, String keyString) {
        if (s == null || keyString == null)
            return null;

        byte[] d = rc4Crypt(s, keyString);

        // Each output byte becomes one char, not decoded text.
        return bytesToChars(d);
    }

    /**
     * @return Hex String
     */
    public static String encryptToHex(String msg, String password) {
        if (msg == null || password == null)
            return null;

        // Goes through chars only so stringToHex can emit two digits per byte.
        String hexStr = bytesToChars(rc4EncryptBytes(msg, password));
        return stringToHex(hexStr);
    }

    /**
     * Decrypt Hex String
     *
     * @return message
     */
    public static String decryptHexString(String hex, String password) {
        if (hex == null || password == null)
            return null;

        // The message bytes come from getBytes() and are rebuilt with new String(), both using the
        // platform default charset, so a round trip relies on that charset being the same on both
        // sides.
        return new String(rc4Crypt(hexToBytes(hex), password));
    }

    private static String bytesToChars(byte[] bytes) {
        if (null != bytes) {
            StringBuffer sb = new StringBuffer(bytes.length);
            for (int i = 0; i < bytes.length; i++) {
                // A negative byte widens to a char between 0xFF80 and 0xFFFF. stringToHex masks
                // with 0xff to get the byte back, so byte -1 gives char 0xFFFF and then "ff".
                sb.append((char) bytes[i]);
            }
            return sb.toString();
        } else {
            return "";
        }

    }

    /**
     * @param msg      message
     * @param password key
     * @return encrypted bytes
     */
    public static byte[] rc4EncryptBytes(String msg, String password) {
        if (msg == null || password == null)
            return null;

        return rc4Crypt(msg.getBytes(), password);
    }

    private static String stringToHex(String str) {
        String r = "";
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            String bs = Integer.toHexString((int) ch & 0xff);
            // Pads single digits so every byte takes exactly two characters. Example: 0x0a gives
            // "0a", not "a".
            if (bs.length() == 1)
                r += "0" + bs;
            else
                r += bs;
        }
        return r;
    }

    /**
     * Initialized
     *
     * @param key
     * @return State sbox
     */
    private static byte[] rc4KeySchedule(String key) {
        byte[] k = key.getBytes();
        byte[] sbox = new byte[256];
        // Starts from the identity permutation 0 to 255 before mixing in the key.
        for (int i = 0; i < 256; i++) {
            sbox[i] = (byte) i;

        }
        if (k == null || k.length == 0) {
            return null;
        }
        int i1 = 0, j1 = 0;
        for (i1 = 0; i1 < 256; i1++) {

            // Standard key scheduling: j accumulates the key byte (cycled over the key length)
            // plus the current sbox value, modulo 256, and entries i and j are swapped.
            j1 = (((k[i1 % k.length] & 0xff) + (sbox[i1] & 0xff)) + j1) & 0xff;
            byte t = sbox[i1];
            sbox[i1] = sbox[j1];
            sbox[j1] = t;
        }
        return sbox;
    }

    /**
     * Converts a Hex String to bytes
     *
     * @param hex need be Hex format
     * @return bytes
     */
    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        int i = 0;
        byte[] hexb = hex.getBytes();
        // Reads two characters per output byte; an odd trailing character is ignored. Example:
        // "2d41" gives 0x2d, 0x41.
        while (i < (hex.length() / 2)) {
            bytes[i] = combineHexNibbles(hexb[i * 2], hexb[i * 2 + 1]);
            i++;
        }
        return bytes;
    }

    /**
     * Combines two hex characters into one byte
     * <p>
     * Such as {'2','d'} to (byte)0x2d
     */
    private static byte combineHexNibbles(byte h, byte l) {
        int hi = Character.digit((char) h, 16);
        int lo = Character.digit((char) l, 16);
        // For valid digits the low four bits of hi << 4 are zero, so XOR acts as OR. Example: '2'
        // and 'd' give 0x20 ^ 0x0d = 0x2d.
        return (byte) ((hi << 4) ^ lo);
    }

    /**
     * RC4 crypting algorithm implementation
     */
    private static byte[] rc4Crypt(byte[] s, String keyString) {
        byte[] sbox = rc4KeySchedule(keyString);
        if (sbox != null) {
            byte[] d = new byte[s.length];
            int i1 = 0, j1 = 0;

            for (int k = 0; k < s.length; k++) {
                // Keystream generation: i steps by one and j accumulates sbox[i], both modulo 256,
                // then the two entries swap. The entry at their summed index is XORed with the
                // input byte.
                i1 = (i1 + 1) & 0xff;
                j1 = ((sbox[i1] & 0xff) + j1) & 0xff;
                byte t = sbox[i1];
                sbox[i1] = sbox[j1];
                sbox[j1] = t;

                int rIndex = (((sbox[i1] & 0xff) + (sbox[j1] & 0xff)) & 0xff);
                byte r = sbox[rIndex];
                d[k] = (byte) (r ^ s[k]);
            }
            return d;
        }
        return null;
    }
}

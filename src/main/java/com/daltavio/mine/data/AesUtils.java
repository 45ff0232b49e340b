/*
 * Converts strings to and from hex-encoded AES ciphertext, with the key derived from a seed
 * string. Going by the code, encrypt decrypts hex input and decrypt encrypts plain text into hex.
 * Both derive the key through generateKey and run AES/CBC/PKCS5Padding through the private byte
 * helpers, with bytesToHex and hexToBytes handling the text form.
 */
package com.daltavio.mine.data;

import android.os.Build;
import android.util.Log;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.daltavio.base.log.LogUtils;

/**
 * @ClassName AesUtils
 * @Description Aes加密
 */
public class AesUtils {

    public static final String TAG = "AESUtils";

    /**
     * 进行AES解密
     * @param content 用于生成密钥的种子
     * @param data 十六进制密文
     * @return 原始字符串
     */
    public static String encrypt(String content, String data) {
        byte[] keyBytes;
        byte[] decryptedData = null;
        try {
            // Any exception from key derivation, hex parsing or decryption is logged and gives
            // null. The text is rebuilt with the default charset, as decrypt reads it.
            keyBytes = generateKey(content.getBytes());
            decryptedData = decryptBytes(keyBytes, hexToBytes(data));
            data = new String(decryptedData);
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
            data = null;
        }
        return data;
    }

    /**
     * AES加密
     */
    public static String decrypt(String content, String data) {
        byte[] keyBytes;
        byte[] encryptedData = null;
        try {
            keyBytes = generateKey(content.getBytes());
            encryptedData = encryptBytes(keyBytes, data.getBytes());
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        // A failure leaves encryptedData null, and bytesToHex turns that into an empty string, so
        // failure here shows as "" rather than null.
        return bytesToHex(encryptedData);
    }

    /**
     * Only hex-encodes the default-charset bytes; no key or cipher is involved, and hexToString
     * reverses it.
     */
    public static String encryptToHex(String content) {
        return bytesToHex(content.getBytes());
    }

    /**
     * AES加密
     */
    private static byte[] encryptBytes(byte[] key, byte[] clearTextByte) throws Exception {
        // Cipher, mode and IV are built the same way as in decryptBytes, so output from here is
        // accepted there under the same key.
        SecretKey securekey = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ips = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, securekey, ips);
        return cipher.doFinal(clearTextByte);
    }

    /**
     * 生成密钥
     */
    private static byte[] generateKey(byte[] bytes) throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom;
        // On API 17 and above, SHA1PRNG is requested from the provider named Crypto; the default
        // provider is used otherwise.
        if (Build.VERSION.SDK_INT >= 17) {
            secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        } else {
            secureRandom = SecureRandom.getInstance("SHA1PRNG");
        }
        secureRandom.setSeed(bytes);
        keyGen.init(128, secureRandom);
        SecretKey secretKey = keyGen.generateKey();
        return secretKey.getEncoded();
    }

    /**
     * 将十六进制字符串转换为字节数组
     */
    public static byte[] hexToBytes(String hex) {
        // Reads two hex characters per byte; an odd trailing character is ignored, and a non-hex
        // pair throws NumberFormatException. byteValue wraps, so "FF" (255) becomes -1.
        byte[] results = new byte[hex.length() / 2];
        for (int i = 0; i < results.length; i++) {
            results[i] = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return results;
    }

    /**
     * AES解密
     */
    private static byte[] decryptBytes(byte[] raw, byte[] encryptedText) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ips = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ips);
        return cipher.doFinal(encryptedText);
    }

    // 使用以下代码可将字符串用十六进制进行表达
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }

        int len = data.length;
        StringBuffer stringBuffer = new StringBuffer(len * 2);
        for (int i = 0; i < len; i++) {
            appendHex(stringBuffer, data[i]);
        }
        return stringBuffer.toString();
    }

    /**
     * 将16进制数喊转化成字符串
     */
    public static String hexToString(String hex) {
        return new String(hexToBytes(hex));
    }

    private static void appendHex(StringBuffer stringBuffer, byte data) {
        final String Digits = "0123456789ABCDEF";
        // The shift keeps the sign, so masking is needed: byte -1 shifted is still -1, masked to
        // 15, printed as F. The output is uppercase, two characters per byte.
        stringBuffer.append(Digits.charAt((data >> 4) & 0x0F));
        stringBuffer.append(Digits.charAt(data & 0x0F));
    }

}

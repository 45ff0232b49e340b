/*
 * Encrypts and decrypts text with AES using the AES/ECB/PKCS5Padding transformation. encryptBytes
 * turns a UTF-8 string and key into cipher bytes, and encryptToHexString hex-encodes that output.
 * decryptBase64ToString Base64-decodes a string and passes it to decryptBytes. encryptBytes and
 * decryptBytes each check the key length, build a new SecretKeySpec and Cipher on every call, and
 * rethrow checked crypto exceptions as RuntimeException with a short message. Because of this,
 * encryptToHexString's encoding exception is the only checked exception a caller has to handle.
 */
package com.daltavio.base.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;

public class AesUtils {

    /**
     * Charset for the plaintext and key in encryptBytes and for the hex string;
     * decryptBase64ToString encodes its key with the platform default instead.
     */
    private static String charsetName = "utf-8";
    private static String algorithm = "AES";
    /**
     * Shared by both directions, so changing it changes the ciphertext produced and which
     * ciphertext decryptBytes accepts.
     */
    private static String transformation = "AES/ECB/PKCS5Padding";
    private static String rsaAlgorithm = "RSA";


    /**
     * 加密内容
     *
     * @param content 明文
     * @param keyword 加密密钥
     * @return byte[]
     */
    public static byte[] encryptBytes(String content, String keyword) {
        byte[] enCodeFormatRule;
        try {
            enCodeFormatRule = content.getBytes(charsetName);
            // 取得AES加密原始密钥
            byte[] keyBytes = keyword.getBytes(charsetName);
            // Key length is counted in bytes after encoding, and only 16, 24 or 32 pass. Example:
            // a 16-character ASCII key is 16 bytes and passes; a 20-byte key fails the
            // multiple-of-8 test; eight Chinese characters are 24 UTF-8 bytes and pass.
            if (keyBytes.length % 8 != 0 || keyBytes.length < 16 || keyBytes.length > 32) {
                throw new RuntimeException("AES密钥长度不合法");
            }
            // 根据字节数组生成AES密钥
            SecretKey key = new SecretKeySpec(keyBytes, algorithm);
            // 根据指定算法transformation自成密码器
            Cipher cipher = Cipher.getInstance(transformation);
            // 初始化密码器，第一个参数为加密（Encrypt_mode）或者解密（Decrypt_mode）操作，第二个参数为使用的KEY
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // PKCS5 padding always adds at least one byte and fills up to a 16-byte block. An
            // empty string therefore gives 16 bytes, and a 16-byte plaintext gives 32.
            byte[] result = cipher.doFinal(enCodeFormatRule);
            return result;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有此类加密算法");
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException("没有此类填充模式");
        } catch (InvalidKeyException e) {
            throw new RuntimeException("无效密钥");
        } catch (BadPaddingException e) {
            throw new RuntimeException("错误填充模式");
        } catch (IllegalBlockSizeException e) {
            throw new RuntimeException("解密块大小不合法");
        } catch (UnsupportedEncodingException e) {
            // Unlike the other handlers, this one keeps the original exception as the cause.
            throw new RuntimeException(e);
        }
    }

    /**
     * 解密Base64编码的内容
     *
     * @param encryptResultStr Base64编码的密文
     * @param keyword          解密密钥
     * @return 解密后的字符串
     */
    public static String decryptBase64ToString(String encryptResultStr, String keyword) {
        byte[] decryptFrom;
        // A malformed Base64 string makes decode throw IllegalArgumentException, which is not
        // caught here.
        decryptFrom = Base64.decode(encryptResultStr, Base64.DEFAULT);

        // 取得AES加密原始密钥
        byte[] keyBytes = keyword.getBytes();
        // getBytes() and new String() both use the platform default charset, which is UTF-8 on
        // Android, so keys match those encoded in encryptBytes.
        String result = new String(decryptBytes(decryptFrom, keyBytes));
        return result;
    }

    /**
     * AES加密并编码为字符串
     *
     * @param content   加密的字符串
     * @param keyString 加密的密钥
     * @return 编码后的字符串
     */
    public static String encryptToHexString(String content, String keyString) throws UnsupportedEncodingException {
        byte[] encryptedBytes = encryptBytes(content, keyString);
        // Hex gives two lowercase characters per byte, so 16 cipher bytes become a 32-character
        // string.
        String encryptedString = new String(new Hex().encode(encryptedBytes), charsetName);
        return encryptedString;
    }

    /**
     * AES解密
     *
     * @param encryptResult 加密过的内容
     * @param keyBytes      加密的key
     * @return 解密后的字节
     * @throws RuntimeException
     */
    public static byte[] decryptBytes(byte[] encryptResult, byte[] keyBytes) throws RuntimeException {
        try {
            // Same 16/24/32-byte rule as encryptBytes, so any key accepted for encryption is also
            // accepted here.
            if (keyBytes.length % 8 != 0 || keyBytes.length < 16 || keyBytes.length > 32) {
                throw new RuntimeException("AES密钥长度不合法");
            }
            SecretKey key = new SecretKeySpec(keyBytes, algorithm);// 生成密钥
            Cipher cipher = Cipher.getInstance(transformation);// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, key);
            // Input whose length is not a multiple of 16 raises IllegalBlockSizeException. A wrong
            // key or corrupted data usually raises BadPaddingException, and both become
            // RuntimeException below.
            return cipher.doFinal(encryptResult);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有此类加密算法");
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException("没有此类填充模式");
        } catch (InvalidKeyException e) {
            throw new RuntimeException("无效密钥");
        } catch (BadPaddingException e) {
            throw new RuntimeException("错误填充模式");
        } catch (IllegalBlockSizeException e) {
            throw new RuntimeException("解密块大小不合法");
        }
    }

}

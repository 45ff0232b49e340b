package com.daltavio.cn.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * File names, sizes and checksums.
 */
public class FileUtils {

    /** The MD5 of the file's content in lower-case hex. */
    public static String getFileMd5(String path) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        InputStream in = new FileInputStream(path);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** A size in bytes as the market shows it, e.g. 1536 gives "1.50K", 5242880 gives "5.00M". */
    public static String formatSize(long size) {
        if (size >= 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fG", size / (1024.0 * 1024 * 1024));
        }
        if (size >= 1024L * 1024) {
            return String.format(Locale.US, "%.2fM", size / (1024.0 * 1024));
        }
        if (size >= 1024L) {
            return String.format(Locale.US, "%.2fK", size / 1024.0);
        }
        return size + "B";
    }

    /** The part of the file name after its last dot, or "" when it has none. */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** The file name without its extension. */
    public static String getNameWithoutExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}

/*
 * Computes MessageDigest hashes and formats them as lowercase hex. MD5 is exposed publicly, and a
 * package-level variant accepts any algorithm name.
 */
package jp.garrivan.papaikuji.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * ハッシュ値の16進文字列。
 */
public class HashUtil {

    public static String toMD5HexString(byte[] bytes) {
        return toHexString("MD5", bytes);
    }

    static String toHexString(String algorithm, byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, so -1 prints as "ff" and 10 as
                // "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

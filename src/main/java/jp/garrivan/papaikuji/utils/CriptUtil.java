/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns 64 lowercase hex characters.
 */
package jp.garrivan.papaikuji.utils;

import java.nio.charset.StandardCharsets;

/**
 * 文字列の SHA-256(16進)。アクショントークンに使う。
 */
public class CriptUtil {

    public static String sha256(String value) {
        return HashUtil.toHexString("SHA-256", value.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Hashes a string with MD5, feeding one byte per char, and renders the 16-byte digest as two hex
 * digits per byte.
 */
package app.support;

import java.security.MessageDigest;

public final class Md5Hasher {

    public static final Md5Hasher INSTANCE = new Md5Hasher();

    /**
     * 计算字符串的 md5 值（小写十六进制），出错时返回空字符串
     */
    public final String md5Hex(String str) {
        // A null str fails at toCharArray and, like any other exception, ends in the empty-string
        // result.
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 每个字符只取低 8 位作为字节
            byte[] byteArray = new byte[((java.lang.String) str).toCharArray().length];
            for (int i = 0; i < byteArray.length; i++) {
                byteArray[i] = (byte) ((java.lang.String) str).toCharArray()[i];
            }
            byte[] md5Bytes = md.digest(byteArray);
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Masking with 0xff turns a negative byte such as -1 into 255, which gives "ff". A
                // value under 16, such as 10, gets a leading zero ("0a"), so every byte takes
                // exactly two characters.
                int val = ((int) md5Bytes[i]) & 0xff;
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

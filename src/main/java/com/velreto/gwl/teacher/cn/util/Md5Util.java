/*
 * Returns the MD5 digest of a string's bytes, in the platform default charset, as 32 lowercase hex
 * characters, or an empty string when MD5 is unavailable.
 */
package com.velreto.gwl.teacher.cn.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

        StringBuffer hex = new StringBuffer("");
        for (int i = 0; i < hash.length; i++) {
            int b;
            // Bytes are signed, so adding 256 maps -1 to 255 ("ff"). Values under 16 get a leading
            // zero, so 10 becomes "0a" and every byte gives two characters.
            if ((b = hash[i]) < 0)
                b += 256;
            if (b < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(b));
        }
        return hex.toString().toLowerCase();
    }
}

/*
 * Returns the 32-character lowercase hex MD5 digest of a string, or an empty string if no MD5
 * MessageDigest can be obtained.
 */
package app.util;

import java.security.MessageDigest;

public class Md5Util {

    public static String md5(String str) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
            return "";
        }
        char[] charArray = str.toCharArray();
        byte[] byteArray = new byte[charArray.length];
        // Each char is narrowed to its low byte, so for ASCII input this hashes the same bytes as
        // UTF-8 encoding would.
        for (int i = 0; i < charArray.length; i++)
            byteArray[i] = (byte) charArray[i];
        byte[] md5Bytes = messageDigest.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for (int i = 0; i < md5Bytes.length; i++) {
            int val = (md5Bytes[i]) & 0xff;
            // A leading zero keeps each byte at exactly two hex digits; for example 0x0a becomes
            // "0a", not "a".
            if (val < 16) {
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }
}

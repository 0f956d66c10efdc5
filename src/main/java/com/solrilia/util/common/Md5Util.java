/*
 * Returns the MD5 digest of a string as 32 lowercase hex characters, two per digest byte.
 */
package com.solrilia.util.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5Hex(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e) {
            // should never happen
        }
        // getBytes uses the platform default charset, so non-ASCII input can hash differently on
        // different platforms.
        messageDigest.update(str.getBytes());
        byte[] digest = messageDigest.digest();
        StringBuffer sb = new StringBuffer();
        for (byte b : digest) {
            // A negative byte is formatted as its unsigned value, so -1 gives ff and 10 gives 0a.
            sb.append(String.format("%1$02x", b));
        }
        return sb.toString();
    }
}

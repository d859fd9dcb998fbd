/*
 * Builds the digests sent to the server from text inputs, all through one private helper that
 * takes a JDK MessageDigest algorithm name. The public methods differ only in the algorithm and in
 * how they join their inputs. Joins are plain concatenation with no separator, so callers must
 * pass the parts in the order the server joins them.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The hashes the app sends in place of secrets. Every text is hashed as its UTF-8 bytes and every
 * result is lower-case hex, so the server can build the same value from the same inputs.
 */
public class HashUtils {

    /** SHA-256 of text, e.g. the client id: sha256(kno + deviceId). */
    public static String sha256(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return hash("SHA-256", text);
    }

    /** SHA-256 of the text exactly as typed, e.g. the OTP the user enters. */
    public static String sha256Direct(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return hash("SHA-256", text);
    }

    /** SHA-512 of text, e.g. the download captcha: sha512(id + k200 + yyyyMMdd). */
    public static String sha512(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return hash("SHA-512", text);
    }

    /** The login key: sha512(md5(password) + otp), md5 also as lower-case hex. */
    public static String md5AndSha512(String password, String otp) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return hash("SHA-512", hash("MD5", password) + otp);
    }

    /**
     * A key that is good for the current minute: sha512(clientId + key + otp + minute), where minute
     * is the time now in UTC as yyyyMMddHHmm. The server checks it against the last few minutes.
     */
    public static String hashWithTimestamp(String clientId, String key, String otp) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe. With
        // UTC, 12:05 on a device set to UTC+05:30 formats as ...0635, so the minute does not
        // depend on the device's time zone.
        SimpleDateFormat minute = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        minute.setTimeZone(TimeZone.getTimeZone("UTC"));
        return hash("SHA-512", clientId + key + otp + minute.format(new Date()));
    }

    private static String hash(String algorithm, String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // UTF-8 bytes are hashed, so non-ASCII input gives the same digest whatever the device's
        // default charset is.
        byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x pads each byte to two digits and prints a negative byte as its unsigned value,
            // so 0x0a gives 0a and -1 gives ff. The results are 32 characters for MD5, 64 for
            // SHA-256 and 128 for SHA-512.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}

/*
 * Computes lowercase hex MD5 digests of file contents, reading either a filesystem path or a
 * content URI in 1024-byte chunks and turning the digest into hex with bytesToHex. Any read or
 * digest failure is logged and gives null.
 */
package app.syveza.core;

import android.net.Uri;
import android.util.Log;

import com.base.common.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

    /**
     * Turns each byte into two lowercase hex digits: masking with 0xFF removes sign extension, so
     * byte -1 gives "ff", and a single digit such as the "a" of 0x0a is padded to "0a". Null or
     * empty input returns null, not an empty string.
     */
    public static String bytesToHex(byte[] md5Bytes) {
        StringBuilder result = new StringBuilder("");
        if (md5Bytes != null && md5Bytes.length > 0) {
            for (byte b : md5Bytes) {
                int temp = b & 0xFF;
                String hexString = Integer.toHexString(temp);
                if (hexString.length() < 2) {
                    result.append(0);
                }
                result.append(hexString);
            }
        } else {
            return null;
        }
        return result.toString();
    }

    public static String md5OfPathOrUri(String pathOrUri) {
        if (pathOrUri == null) {
            return null;
        } else if (pathOrUri.startsWith("/")) {
            return md5OfFile(new File(pathOrUri));
        }

        byte[] buffer = new byte[1024];
        int len;
        MessageDigest md;
        String res;

        try {
            md = MessageDigest.getInstance("MD5");
            InputStream in = BaseApplication.getApp().getContentResolver().openInputStream(Uri.parse(pathOrUri));
            // Only the len bytes actually read are hashed, so a short final chunk does not mix in
            // stale buffer bytes.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            Log.e("FileMd5Util", "Exception", e);
            e.printStackTrace();
            return null;
        }

        res = bytesToHex(md.digest());
        return res;
    }

    public static String md5OfFile(File file) {
        // Missing paths and directories both return null without reading anything.
        if (!file.isFile()) {
            return null;
        }
        byte[] buffer = new byte[1024];
        int len;
        MessageDigest md;
        String res;

        try {
            md = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            Log.e("FileMd5Util", "Exception", e);
            e.printStackTrace();
            return null;
        }

        res = bytesToHex(md.digest());
        return res;
    }
}

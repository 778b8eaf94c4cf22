package com.free.innovations.mobile.security.antivirus.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Turns a file path into a single file name with no separators, and back.
 */
public class FileEncryptor {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public String encrypt(String path) {
        return Base64.encodeToString(path.getBytes(UTF_8), FLAGS);
    }

    public String decrypt(String name) {
        return new String(Base64.decode(name, FLAGS), UTF_8);
    }
}

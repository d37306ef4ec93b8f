/*
 * Keeps one HTTP answer's status and body bytes in memory. getStringContent decodes them with the
 * encoding captured at parse time, and getFile writes them to disk.
 */
package com.dorvazo.adsdk.core.request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An HTTP answer: its status code and its whole body.
 */
public class Response {

    private final int statusCode;
    private final byte[] content;
    private final String encoding;

    Response(int statusCode, byte[] content, String encoding) {
        this.statusCode = statusCode;
        this.content = content;
        this.encoding = encoding;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStringContent() throws IOException {
        // For an unknown charset name, new String throws UnsupportedEncodingException, which is an
        // IOException.
        return new String(content, encoding);
    }

    /**
     * Writes the body to path (creating its folder) and returns that file.
     */
    public File getFile(String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        // A plain file name has no parent and is written relative to the working directory; an
        // existing folder is reused.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // An existing file is overwritten, and the stream is closed in finally even when the write
        // fails.
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(content);
        } finally {
            out.close();
        }
        return file;
    }
}

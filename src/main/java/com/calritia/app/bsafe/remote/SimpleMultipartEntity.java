/*
 * Builds a multipart/form-data request body in a byte buffer for Apache HttpClient to send.
 * Callers add file parts with addPart. The first call to getContentLength, getContent or writeTo
 * appends the closing boundary and freezes the body, and any addPart after that throws. Because
 * the whole body sits in memory it can be written any number of times, so it reports itself as
 * repeatable and not streaming.
 */
package com.calritia.app.bsafe.remote;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * A multipart/form-data body built in memory: each addPart adds one file part under a form field
 * name, separated by the boundary the request's Content-Type names.
 */
public class SimpleMultipartEntity extends AbstractHttpEntity {

    private static final String CRLF = "\r\n";

    private final String boundary;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private boolean finished;

    public SimpleMultipartEntity(String boundary) {
        this.boundary = boundary;
    }

    public void addPart(String name, File file) {
        if (finished) {
            throw new IllegalStateException("parts can't be added once the body was written");
        }
        // The MIME type is guessed from the file name's extension (photo.jpg gives image/jpeg),
        // and names with no known type fall back to the generic binary type.
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        if (mime == null) {
            mime = "application/octet-stream";
        }
        try {
            write("--" + boundary + CRLF);
            write("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"" + CRLF);
            write("Content-Type: " + mime + CRLF);
            write("Content-Transfer-Encoding: binary" + CRLF + CRLF);
            // File bytes are copied raw in 8 KB chunks, and the stream is closed in finally even
            // when a read fails.
            InputStream in = new FileInputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            write(CRLF);
        } catch (IOException e) {
            throw new IllegalArgumentException("can't read " + file, e);
        }
    }

    private void write(String s) throws IOException {
        out.write(s.getBytes("UTF-8"));
    }

    private void finish() {
        // The guard makes finish idempotent, so calling getContentLength and then writeTo adds the
        // closing boundary only once.
        if (!finished) {
            try {
                write("--" + boundary + "--" + CRLF);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            finished = true;
        }
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public long getContentLength() {
        finish();
        return out.size();
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public InputStream getContent() throws IOException {
        finish();
        return new java.io.ByteArrayInputStream(out.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        finish();
        out.writeTo(outstream);
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}

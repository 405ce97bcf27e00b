/*
 * Reads lines from an InputStream through a fixed-size byte buffer, splitting on '\n' and dropping
 * a trailing '\r'. pos and limit mark the unread part of the buffer, and fillBuffer refills it
 * from the start. readLine either returns a line found inside that window or gathers bytes across
 * several refills. Only the charset IoUtils.CHARSET is accepted, and close releases the buffer so
 * that later reads fail.
 */
package com.vivo.mobilead.cache2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;

public class LineReader implements Closeable {

    private final InputStream source;

    private final Charset charset;

    /**
     * close sets this to null, and readLine treats null as the closed state.
     */
    private byte[] buffer;

    private int pos;

    /**
     * The unread bytes are buffer[pos, limit); limit becomes -1 once the end of the stream has
     * been reached.
     */
    private int limit;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }


    /**
     * Rejects a negative capacity, and throws NullPointerException when the stream or the charset
     * is null.
     */
    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 15));
        }
        if (!charset.equals(IoUtils.CHARSET)) {
            throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 168));
        }
        this.source = in;
        this.charset = charset;
        buffer = new byte[capacity];
    }


    public boolean isEof() {
        return this.limit == -1;
    }


    public String readLine() throws IOException {
        // Locks on the source so that concurrent readLine and close calls see a consistent buffer,
        // pos and limit.
        synchronized (source) {
            if (buffer == null) {
                throw new IOException(StringDecoder.decode(new byte[]{}, 232));
            }
            if (pos >= limit) {
                fillBuffer();
            }
            // Fast path for a line that lies wholly inside the buffer. Example: with "ab\r\ncd\n",
            // the '\n' at index 3 follows a '\r', so bytes 0 to 1 become "ab" and pos moves to 4.
            for (int end = pos; end != limit; ++end) {
                if (buffer[end] == '\n') {
                    int lineStart = pos;
                    int lineEnd = (end != lineStart && buffer[end - 1] == '\r')
                            ? end - 1 : end;
                    String res = new String(buffer, lineStart,
                            lineEnd - lineStart, charset.name());
                    pos = end + 1;
                    return res;
                }
            }

            // Slow path for a line that spans refills. toString strips one trailing '\r', which
            // covers a '\r' at the end of one fill followed by a '\n' at the start of the next.
            @SuppressWarnings("serial")
            ByteArrayOutputStream out = new ByteArrayOutputStream(
                    (limit - pos) + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r')
                            ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, limit - pos);
                // mark the end of input in case fillBuffer() throws
                limit = -1;
                // If the stream ends here, an EOFException propagates and the bytes gathered in
                // out are dropped, so a final line without '\n' is not returned.
                fillBuffer();

                for (int end = pos; end != limit; ++end) {
                    if (buffer[end] == '\n') {

                        if (end != pos) {
                            out.write(buffer, pos, end - pos);
                        }
                        pos = end + 1;
                        return out.toString();
                    }
                }

            }
        }
    }

    private void fillBuffer() throws IOException {
        // Overwrites the buffer from index 0; a read of zero bytes leaves pos and limit both at 0.
        int result = source.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        limit = result;
    }

    @Override
    public void close() throws IOException {
        // Repeated calls do nothing because buffer is already null.
        synchronized (this.source) {
            if (buffer != null) {
                buffer = null;
                source.close();
            }
        }
    }

}

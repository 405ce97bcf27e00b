/*
 * Inflates GZIP data in memory and returns the inflated bytes, or null on failure.
 */
package app.image.decode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

/**
 * GZIP 解压工具
 */
public class GzipUtils {

    /**
     * GZIP 解压
     * @param data 压缩后的字节数组
     * @return 解压后的字节数组
     */
    public static byte[] gunzip(byte[] data) {
        if (data == null || data.length == 0) {
            // The same reference comes back for null or empty input, so callers get null for null.
            return data;
        }
        ByteArrayOutputStream byteArrayOutStream = null;
        GZIPInputStream gis = null;
        byte[] bytes = null;
        try {
            byteArrayOutStream = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(data);
            try {
                gis = new GZIPInputStream(in);
                // Reads in chunks of at most 1024 bytes until read returns -1.
                byte[] buf = new byte[1024];
                int n = -1;
                while ((n = gis.read(buf)) != -1) {
                    byteArrayOutStream.write(buf, 0, n);
                }
                byteArrayOutStream.flush();
                bytes = byteArrayOutStream.toByteArray();
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                if (gis != null) {
                    gis.close();
                }
                in.close();
                byteArrayOutStream.close();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return bytes;
    }
}

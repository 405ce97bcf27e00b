/*
 * One shared UTF-8 constant from StandardCharsets, so readers and writers use the same encoding.
 */
package app.sdk.core.impl.common.encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset the ad layer reads and writes text files in.
 */
public class Charsets {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}

/*
 * Parses a GIF byte array into a GifInfo holding screen size, colors, loop count and per-frame
 * metadata, without decoding pixels. setData resets all state and wraps the bytes in little-endian
 * order. parse then reads the header, the logical screen descriptor and any global color table,
 * and walks the content blocks until the terminator. A graphic control extension starts a new
 * frame, and an image descriptor completes it by storing where its image data begins, then
 * skipping that data. Any read failure sets header.status, and every loop stops once isError sees
 * it.
 */
package com.vivo.ad.view.gif;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecryptor;
import ooO0.O0o0Oo0.O0o0Oo0.O0o0oO0.text.StringDecoder;

/** GIF解码器，解析GIF信息头以及各帧的描述信息。 */
public class GifDecoder {

    /** 读取时的最大块 */
    private final byte[] block = new byte[256];
    /**
     * Length of the sub-block most recently read by readBlock; readLoopCount stops when it reaches
     * 0.
     */
    private int blockSize = 0;
    /** GIF图像数据 */
    private ByteBuffer buffer;
    /** GIF信息头 */
    private GifInfo header;

    /**
     * 读取一个无符号字节
     *
     * @return 读到的字节
     */
    private int readByte() {
        try {
            // The mask turns the signed byte into 0 to 255. At the end of the buffer, status
            // becomes 1 and 0 is returned.
            return buffer.get() & 0xFF;
        } catch (Exception e) {
            header.status = 1;
            return 0;
        }
    }

    /** 更新当前帧的图像描述信息 */
    private void readImageDescriptor() {
        header.currentFrame.ix = readShort();
        header.currentFrame.iy = readShort();
        header.currentFrame.iw = readShort();
        header.currentFrame.ih = readShort();
        // For example, packed 0x87 sets the local-table flag and gives a table size of 2^(7+1) =
        // 256.
        int packed = readByte();
        // 是否有局部颜色表
        boolean lctFlag = (packed & 0x80) != 0;
        // 局部颜色表大小
        int lctSize = (int) Math.pow(2, (packed & 0x07) + 1);
        // 是否隔行扫描
        header.currentFrame.interlace = (packed & 0x40) != 0;
        if (lctFlag) {
            header.currentFrame.localColorTable = readColorTable(lctSize);
        } else {
            header.currentFrame.localColorTable = null;
        }
        // 帧图像数据的位置
        header.currentFrame.bufferFrameStart = buffer.position();
        skipExtension();
        // On failure the frame is not counted or added, and currentFrame stays set.
        if (isError()) {
            return;
        }
        header.frameCount++;
        header.frames.add(header.currentFrame);
        header.currentFrame = null;
    }

    /**
     * 读块
     *
     * @return 块的大小
     */
    private int readBlock() {
        blockSize = readByte();
        int n = 0;
        if (blockSize > 0) {
            try {
                int count;
                while (n < blockSize) {
                    count = blockSize - n;
                    // If fewer than count bytes remain, get throws without copying, status becomes
                    // 1 and 0 is returned.
                    buffer.get(block, n, count);
                    n += count;
                }
            } catch (Exception e) {
                header.status = 1;
            }
        }
        return n;
    }

    /** 读取GIF的内容块，直到终止符或出错 */
    private void readContents() {
        // 读取GIF文件
        boolean done = false;
        while (!(done || isError())) {
            int code = readByte();
            switch (code) {
                // 图像块的开始
                case 0x2C:
                    // An image with no preceding graphic control extension gets a fresh frame with
                    // default fields.
                    if (header.currentFrame == null) {
                        header.currentFrame = new GifFrame();
                    }
                    readImageDescriptor();
                    break;
                // 扩展记录
                case 0x21:
                    code = readByte();
                    switch (code) {
                        // graphics control extension
                        case 0xf9:
                            header.currentFrame = new GifFrame();
                            readGraphicControl();
                            break;
                        // application extension
                        case 0xff:
                            readBlock();
                            String app = "";
                            // This reads the first 11 bytes of the first sub-block as the
                            // application identifier.
                            for (int i = 0; i < 11; i++) {
                                app += (char) block[i];
                            }
                            if (app.equals(StringDecryptor.decryptString(new byte[]{}, 121))) {
                                readLoopCount();
                            } else // don't care
                            {
                                skip();
                            }
                            break;
                        // comment extension
                        case 0xfe:
                            skip();
                            break;
                        // plain text extension
                        case 0x01:
                            skip();
                            break;
                        default: // uninteresting extension
                            skip();
                    }
                    break;
                case 0x3b: // terminator
                    done = true;
                    break;
                default:
                    // Any other introducer byte is a format error, which ends the loop.
                    header.status = 1;
            }
        }
    }

    /** 读取Graphic Conntrol Extension */
    private void readGraphicControl() {
        // 块大小
        readByte();
        int packed = readByte();
        // 处置方式
        header.currentFrame.dispose = (packed & 0x1c) >> 2;
        if (header.currentFrame.dispose == 0) {
            // 元素未定义处置方式
            header.currentFrame.dispose = 1;
        }
        // 是否有透明颜色
        header.currentFrame.transparency = (packed & 1) != 0;
        // 图像显示延时
        int delay = readShort();
        // 延时 0s~0.02s 都按照 0.1s 显示
        if (delay < 3) {
            delay = 10;
        }
        // The delay is stored in hundredths of a second and converted to milliseconds here, so 5
        // becomes 50 ms and 2 becomes 10, which gives 100 ms.
        header.currentFrame.delay = delay * 10;
        // 透明颜色索引
        header.currentFrame.transIndex = readByte();
        // 块终止符
        readByte();
    }

    /** 读取文件头标识 */
    private void readHeader() {
        String id = "";
        for (int i = 0; i < 6; i++) {
            // These six bytes are the signature and version, and only their prefix is checked.
            id += (char) readByte();
        }
        if (!id.startsWith(StringDecoder.decryptString(new byte[]{}, 28))) {
            header.status = 1;
            return;
        }

        // 读图像的显示信息
        readLogicalScreenDescriptor();

        // 读取全局颜色表
        if (header.gctFlag && !isError()) {
            header.gct = readColorTable(header.gctSize);
            if (header.gct != null && !isError()) {
                // The table always has 256 entries, so any bgIndex from 0 to 255 is in range.
                header.bgColor = header.gct[header.bgIndex];
            }
        }
    }

    /** 读取逻辑屏幕大小以及打包的标记 */
    private void readLogicalScreenDescriptor() {
        // 逻辑屏幕宽度
        header.width = readShort();
        // 逻辑屏幕高度
        header.height = readShort();
        int packed = readByte();
        // 全局颜色表标识
        header.gctFlag = (packed & 0x80) != 0;
        // 全局颜色表大小
        header.gctSize = 2 << (packed & 7);
        // 背景索引
        header.bgIndex = readByte();
        // 像素纵横比
        header.pixelAspect = readByte();
    }

    /** 读取应用扩展中的循环计数 */
    private void readLoopCount() {
        // This walks the sub-blocks until a zero-length one. A block whose first byte is 1 carries
        // a little-endian count, so bytes 05 00 give 5.
        do {
            readBlock();
            if (block[0] == 1) {
                // block[1]组合的两个字节是数据子块
                int b1 = block[1] & 0xff;
                int b2 = block[2] & 0xff;
                // 循环计数
                header.loopCount = (b2 << 8) | b1;
            }
        } while (blockSize > 0 && !isError());
    }

    /**
     * 读短数
     *
     * @return 读取到的短数（2个字节）
     */
    private int readShort() {
        try {
            // The little-endian order set in setData makes this read the low byte first.
            return buffer.getShort();
        } catch (Exception e) {
            header.status = 1;
            return 0;
        }
    }

    /** 重置GIF图片的信息 */
    private void reset() {
        buffer = null;
        Arrays.fill(block, (byte) 0);
        // A new GifInfo is made on each reset, so a GifInfo returned by an earlier parse is not
        // changed afterwards.
        header = new GifInfo();
        blockSize = 0;
    }

    /** Skips variable length blocks up to and including next zero length block. */
    private void skip() {
        int blockSize;
        do {
            // Each length byte is followed by that many data bytes. A length of 0 ends the loop,
            // and a length beyond the remaining bytes sets status 1.
            blockSize = readByte();
            if (isError() || blockSize > buffer.remaining()) {
                header.status = 1;
                return;
            }
            ((Buffer) buffer).position(buffer.position() + blockSize);
        } while (blockSize > 0);
    }

    private void skipExtension() {
        //跳过数据子块前的一个字节
        readByte();
        //跳过数据子块
        skip();
    }

    /**
     * Returns this so that parse can be chained. Null data sets status 2, which makes parse return
     * at once.
     */
    public GifDecoder setData(byte[] data) {
        reset();
        if (data != null) {
            buffer = ByteBuffer.wrap(data);
            ((Buffer) buffer).rewind();
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        } else {
            buffer = null;
            header.status = 2;
        }
        return this;
    }

    public GifInfo parse() {
        // Before any setData call, header is still null and is returned as null.
        if (buffer == null) {
            return header;
        }
        if (isError()) {
            return header;
        }
        // 读文件头
        readHeader();

        if (!isError()) {
            // 读取内容块
            readContents();
            if (header.frameCount < 0) {
                header.status = 1;
            }
        }

        return header;
    }

    /**
     * 读颜色表，返回包含 n 个颜色的 Alpha-RGB码合成的数组
     *
     * @param ncolors 颜色表中的颜色数
     * @return 长度为256的Alpha-RGB颜色数组，读取失败时为 null
     */
    private int[] readColorTable(int ncolors) {
        // The read throws before the color array is allocated, so a short buffer returns null.
        byte[] tab = new byte[ncolors * 3];
        int[] colors = null;
        try {
            //读颜色表
            buffer.get(tab);
            //Alpha-RGB
            colors = new int[256];
            //n个不透明颜色
            int i = 0, j = 0;
            // Entries from ncolors up to 255 stay 0; for example, bytes 12 34 56 become
            // 0xFF123456.
            while (i < ncolors) {
                int r = ((int) tab[j++]) & 0xFF;
                int g = ((int) tab[j++]) & 0xFF;
                int b = ((int) tab[j++]) & 0xFF;
                //alpha值
                colors[i++] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        } catch (BufferUnderflowException e) {
            //format error
            header.status = 1;
        }
        return colors;
    }

    private boolean isError() {
        return header.status != 0;
    }

}

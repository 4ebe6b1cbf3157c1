/*
 * Reads the value stored under an integer ID in an APK file's signing block. get opens the file
 * read-only, takes the first result of ApkUtil.findApkSigningBlock, asks ApkUtil for that block's
 * ID-to-value map, and copies out the one entry requested; getString decodes that copy as UTF-8.
 * Each call reopens and rescans the file. An unreadable file, a SignatureNotFoundException or an
 * absent ID all end in null rather than an exception.
 */
package com.framework.base.fw.utils.pkgutils.apkinfo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class PayloadReader {

    private PayloadReader() {
    }

    public static String getString(File apk, int blockID) {
        byte[] bytes = get(apk, blockID);
        if (bytes == null) {
            return null;
        } else {
            try {
                return new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static byte[] get(File apk, int blockID) {
        Map<Integer, ByteBuffer> allBlocks = getAll(apk);
        if (allBlocks == null) {
            return null;
        } else {
            ByteBuffer block = allBlocks.get(blockID);
            // An ID missing from the block gives null, not an empty array.
            return block == null ? null : getBytes(block);
        }
    }

    /**
     * Copies only the bytes between position and limit. The array offset is added because the
     * buffer may view part of a larger backing array: with offset 8, position 0 and limit 4,
     * indices 8 to 11 are copied.
     */
    private static byte[] getBytes(ByteBuffer buffer) {
        byte[] result = buffer.array();
        int offset = buffer.arrayOffset();
        return Arrays.copyOfRange(result, buffer.position() + offset, offset + buffer.limit());
    }

    private static Map<Integer, ByteBuffer> getAll(File apk) {
        RandomAccessFile apkFile = null;
        FileChannel apkFCs = null;
        Map<Integer, ByteBuffer> result;
        try {
            apkFile = new RandomAccessFile(apk, "r");
            apkFCs = apkFile.getChannel();
            ByteBuffer apkSigningBlock = ApkUtil.findApkSigningBlock(apkFCs).getFirst();
            return ApkUtil.findIdValues(apkSigningBlock);
        } catch (IOException e) {
            return null;
        } catch (SignatureNotFoundException e) {
            result = null;
        } finally {
            if (apkFCs != null) {
                try {
                    apkFCs.close();
                } catch (IOException e) {
                }
            }

            if (apkFile != null) {
                try {
                    apkFile.close();
                } catch (IOException e) {
                }
            }

        }

        return result;
    }
}

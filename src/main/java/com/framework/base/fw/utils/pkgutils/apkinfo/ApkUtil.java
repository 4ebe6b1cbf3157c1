/*
 * Finds the APK Signing Block by walking the ZIP structure backwards and splits it into id/value
 * pairs. findApkSigningBlock gets the central directory offset from the End of Central Directory
 * record. It then reads the 24-byte footer just before that offset and checks the magic. Next it
 * reads the whole block and checks that the size in its header equals the size in its footer.
 * findIdValues takes that block and walks its length-prefixed entries. readFully does every
 * positional read.
 */
package com.framework.base.fw.utils.pkgutils.apkinfo;

import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Locates the APK Signing Block (the block between the ZIP entries and the central directory,
 * APK signature scheme v2) and splits it into its id/value pairs.
 */
final class ApkUtil {
    /**
     * Size of the fixed part of the EOCD record, without its trailing comment.
     */
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    /**
     * An 8-byte leading size plus the 24-byte footer; a block cannot be smaller.
     */
    private static final int BLOCK_MIN_SIZE = 32;

    private ApkUtil() {
    }

    /**
     * The whole signing block (little endian) and its offset in the file.
     */
    static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel fileChannel) throws IOException, SignatureNotFoundException {
        long centralDirOffset = findCentralDirStartOffset(fileChannel);
        if (centralDirOffset < BLOCK_MIN_SIZE) {
            throw new SignatureNotFoundException("APK too small for APK Signing Block. ZIP Central Directory offset: " + centralDirOffset);
        }
        // Footer: uint64 size of block (without this field), then the 16-byte magic.
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        readFully(fileChannel, footer, centralDirOffset - footer.capacity());
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before ZIP Central Directory");
        }
        long sizeInFooter = footer.getLong(0);
        // The stored size leaves out the leading 8-byte size field, so the limit keeps the +8
        // below from overflowing int. For example, a stored 4088 gives totalSize 4096, starting
        // 4096 bytes before the central directory.
        if (sizeInFooter < footer.capacity() || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        int totalSize = (int) (sizeInFooter + 8);
        long blockOffset = centralDirOffset - totalSize;
        if (blockOffset < 0) {
            throw new SignatureNotFoundException("APK Signing Block offset out of range: " + blockOffset);
        }
        ByteBuffer block = ByteBuffer.allocate(totalSize).order(ByteOrder.LITTLE_ENDIAN);
        readFully(fileChannel, block, blockOffset);
        long sizeInHeader = block.getLong(0);
        // The block repeats its size at both ends; a mismatch means the bytes found are not one
        // consistent block.
        if (sizeInHeader != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer do not match: " + sizeInHeader + " vs " + sizeInFooter);
        }
        // Resets position to 0 and limit to capacity so the caller gets the whole block, header
        // and footer included.
        block.clear();
        return new Pair<>(block, blockOffset);
    }

    /**
     * The id/value pairs of a signing block; each value is a buffer over its bytes.
     */
    static Map<Integer, ByteBuffer> findIdValues(ByteBuffer apkSigningBlock) throws SignatureNotFoundException {
        // A duplicate, so the caller's buffer keeps its own position and limit.
        ByteBuffer block = apkSigningBlock.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        if (block.capacity() < BLOCK_MIN_SIZE) {
            throw new SignatureNotFoundException("APK Signing Block too small: " + block.capacity());
        }
        // Pairs lie between the leading uint64 size and the trailing size + magic.
        block.position(8);
        // For a 4096-byte block the pairs are bytes 8 to 4072, 4064 bytes in all.
        block.limit(block.capacity() - 24);
        ByteBuffer pairs = block.slice().order(ByteOrder.LITTLE_ENDIAN);
        Map<Integer, ByteBuffer> result = new LinkedHashMap<>();
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            entryCount++;
            if (pairs.remaining() < 8) {
                throw new SignatureNotFoundException("Insufficient data to read size of APK Signing Block entry #" + entryCount);
            }
            long length = pairs.getLong();
            // Each length covers the 4-byte id plus the value, so anything under 4 cannot hold an
            // id.
            if (length < 4 || length > Integer.MAX_VALUE) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + length);
            }
            int len = (int) length;
            // The end of the entry is fixed before the id is read, so the loop always jumps a full
            // entry.
            int next = pairs.position() + len;
            if (len > pairs.remaining()) {
                throw new SignatureNotFoundException("APK Signing Block entry #" + entryCount + " size out of range: " + len + ", available: " + pairs.remaining());
            }
            try {
                int id = pairs.getInt();
                ByteBuffer value = pairs.duplicate();
                value.limit(next);
                // The value is a slice over the bytes after the id up to the entry's end; a
                // repeated id replaces the earlier value in the map.
                result.put(id, value.slice());
            } catch (BufferUnderflowException e) {
                throw new SignatureNotFoundException("Malformed APK Signing Block entry #" + entryCount);
            }
            pairs.position(next);
        }
        return result;
    }

    private static long findCentralDirStartOffset(FileChannel fileChannel) throws IOException, SignatureNotFoundException {
        long fileSize = fileChannel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new SignatureNotFoundException("File too small to be a ZIP: " + fileSize);
        }
        // The EOCD record ends the file, followed only by its comment (at most 65535 bytes).
        int maxCommentSize = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = ByteBuffer.allocate(maxCommentSize + EOCD_MIN_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        long tailOffset = fileSize - tail.capacity();
        readFully(fileChannel, tail, tailOffset);
        // Tries the shortest comment first, so the record closest to the end of the file is
        // checked first. A candidate is accepted only when the comment length stored at offset 20
        // equals its distance from the end. The central directory offset at 16 is read as unsigned
        // 32-bit.
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            int eocdPos = tail.capacity() - EOCD_MIN_SIZE - commentSize;
            if (tail.getInt(eocdPos) == EOCD_SIGNATURE
                    && (tail.getShort(eocdPos + 20) & 0xffff) == commentSize) {
                return tail.getInt(eocdPos + 16) & 0xffffffffL;
            }
        }
        throw new SignatureNotFoundException("Not a ZIP: End of Central Directory record not found");
    }

    /**
     * Positional reads leave the channel's own position unchanged; the loop is needed because one
     * read may return fewer bytes than requested. The flip leaves the buffer ready to read from 0.
     */
    private static void readFully(FileChannel fileChannel, ByteBuffer buffer, long position) throws IOException {
        buffer.clear();
        long pos = position;
        while (buffer.hasRemaining()) {
            int read = fileChannel.read(buffer, pos);
            if (read < 0) {
                throw new IOException("Unexpected end of file");
            }
            pos += read;
        }
        buffer.flip();
    }
}

package com.sellanor.ludocity.utils;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a compiled nine-patch chunk (Bitmap.getNinePatchChunk(), the Res_png_9patch layout in
 * native byte order): the stretch divisions, the padding and the region colours.
 */
public class NinePatchChunk {
    public static final int NO_COLOR = 0x00000001;
    public static final int TRANSPARENT_COLOR = 0x00000000;

    public final Rect mPaddings = new Rect();
    public int[] mDivX;
    public int[] mDivY;
    public int[] mColor;

    /**
     * Throws when chunk is not a serialised nine-patch chunk.
     */
    public static NinePatchChunk deserialize(byte[] chunk) {
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        byte wasSerialized = buffer.get();
        if (wasSerialized == 0) {
            throw new IllegalArgumentException("not a serialized nine-patch chunk");
        }
        NinePatchChunk result = new NinePatchChunk();
        result.mDivX = new int[buffer.get()];
        result.mDivY = new int[buffer.get()];
        result.mColor = new int[buffer.get()];
        checkDivCount(result.mDivX.length);
        checkDivCount(result.mDivY.length);
        // Skip the xDivs and yDivs offsets.
        buffer.getInt();
        buffer.getInt();
        result.mPaddings.left = buffer.getInt();
        result.mPaddings.right = buffer.getInt();
        result.mPaddings.top = buffer.getInt();
        result.mPaddings.bottom = buffer.getInt();
        // Skip the colors offset.
        buffer.getInt();
        readIntArray(result.mDivX, buffer);
        readIntArray(result.mDivY, buffer);
        readIntArray(result.mColor, buffer);
        return result;
    }

    private static void readIntArray(int[] data, ByteBuffer buffer) {
        for (int i = 0; i < data.length; i++) {
            data[i] = buffer.getInt();
        }
    }

    private static void checkDivCount(int length) {
        if (length == 0 || (length & 0x01) != 0) {
            throw new IllegalArgumentException("invalid nine-patch: " + length);
        }
    }
}

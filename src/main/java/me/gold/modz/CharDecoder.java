/*
 * xorDecode passes a slice of a short array and a key to UiHelper.decodeShorts and returns the
 * text it gives back.
 */
package me.gold.modz;

/** Guard of DownloadClickListener's state loops, and the short-array text it reads. */
class CharDecoder {
    // Only the sign is read: positive.
    static int decoderGuard() { return 1; }
    static String xorDecode(short[] data, int offset, int length, int key) { return UiHelper.decodeShorts(data, offset, length, key); }
}

/*
 * Converts between Java epoch milliseconds and the NTP layout of big-endian seconds since 1900
 * followed by a fraction in units of 2^-32 seconds.
 */
package clock;

/** An NTP exchange's clock offset, and the NTP timestamp codec (seconds since 1900 and a 32-bit fraction). */
public class NtpResult {
    private static final long SECONDS_1900_TO_1970 = 2208988800L;
    public long offset;

    /** Writes the time as the request's transmit timestamp (bytes 40 to 47). */
    public static void writeTimestamp(byte[] buffer, long timeMillis) {
        long seconds = timeMillis / 1000L + SECONDS_1900_TO_1970;
        // Example: 1500 ms gives seconds 1 plus the 1900 offset and fraction 500 * 2^32 / 1000 =
        // 0x80000000, and readTimestamp turns that back into 500 ms.
        long fraction = (timeMillis % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[43 - i] = (byte) (seconds >>> (8 * i));
            buffer[47 - i] = (byte) (fraction >>> (8 * i));
        }
    }

    public static long readTimestamp(int offset, byte[] buffer) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = seconds << 8 | (buffer[offset + i] & 0xff);
            fraction = fraction << 8 | (buffer[offset + 4 + i] & 0xff);
        }
        return (seconds - SECONDS_1900_TO_1970) * 1000L + fraction * 1000L / 0x100000000L;
    }
}

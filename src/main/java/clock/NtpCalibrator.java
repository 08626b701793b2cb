/*
 * The calibration fields are volatile, so a write on one thread is seen on others; servers is
 * fixed at construction.
 */
package clock;

/** The NTP servers to calibrate against, and the calibrated wall time with the elapsed-time reading taken with it. */
public class NtpCalibrator {
    public final Iterable<String> servers;
    public volatile long calibratedTime;
    public volatile long calibratedElapsed;

    public NtpCalibrator(Iterable<String> servers) {
        this.servers = servers;
    }
}

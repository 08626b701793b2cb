// Stand-in for ThinkingData's analytics observable (the ThinkingData SDK is not on Maven Central): tells its observers the time was calibrated.
package cn.thinkingdata.core.receiver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TDAnalyticsObservable {
    private static final TDAnalyticsObservable INSTANCE = new TDAnalyticsObservable();
    public final List<Runnable> timeCalibratedObservers = new CopyOnWriteArrayList<>();

    public static TDAnalyticsObservable getInstance() {
        return INSTANCE;
    }

    public void onTimeCalibrated() {
        for (Runnable observer : timeCalibratedObservers) {
            observer.run();
        }
    }
}

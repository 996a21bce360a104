// Stand-in for the ad-conversion SDK's event reporter (ByteDance GameReportHelper, under a renamed package):
// the app reports sign-ups through it; nothing is sent, the last event is only kept.
package analytics;

public final class PurchaseTracker {
    private static volatile String lastMethod;
    private static volatile boolean lastSuccess;

    private PurchaseTracker() {
    }

    public static void track(String method, boolean success) {
        lastMethod = method;
        lastSuccess = success;
    }
}

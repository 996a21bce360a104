// Stand-in for the ad-conversion SDK's init settings (ByteDance AppLog InitConfig, under a renamed package):
// holds the switches the app sets before AdSdkHelper.init.
package adsdkconfig;

public class AdSdkSettings {
    private boolean logEnabled;
    private boolean autoTrackEnabled;
    private boolean autoStart;
    private boolean abEnabled;

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setAbEnabled(boolean abEnabled) {
        this.abEnabled = abEnabled;
    }
}

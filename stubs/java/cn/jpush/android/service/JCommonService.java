// Stand-in for the JPush SDK (cn.jpush.android): the SDK's long-lived service that the app declares through a
// subclass. There is no push connection here, so it binds to nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

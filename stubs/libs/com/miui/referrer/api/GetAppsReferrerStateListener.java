// Stand-in for the Xiaomi GetApps install-referrer library (com.miui.referrer, not served by any registry
// here). The AppsFlyer SDK implements this listener and only uses the library when the class
// com.miui.referrer.api.GetAppsReferrerClient exists, which it does not here; the JVM needs the interface
// to load AppsFlyer's listener class. Not the real library.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}

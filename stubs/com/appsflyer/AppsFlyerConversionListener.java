// Stand-in for AppsFlyer's AppsFlyerConversionListener: attribution callbacks (the stand-in has nothing to report). Not the real library.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> data);

    void onConversionDataFail(String error);
}

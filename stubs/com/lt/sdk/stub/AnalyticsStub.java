// Stand-in for the analytics SDKs named as report, impute and tools plugins: it logs each event and
// each user property set that reaches it, instead of sending them anywhere.
package com.lt.sdk.stub;

import com.lt.sdk.base.plugin.impute.IImpute;
import com.lt.sdk.base.plugin.report.IReport;

import org.json.JSONObject;

public class AnalyticsStub extends StubPlugin implements IReport, IImpute {

    @Override
    public void reportEvent(int eventType, String eventName, JSONObject props) {
        log("reportEvent:" + eventType + ";name:" + eventName + ";props:" + props);
    }

    @Override
    public void setUserProperty(JSONObject props) {
        log("setUserProperty:" + props);
    }
}

/*
 * Reads an XML asset that lists plugins, builds each listed class by reflection, and keeps the
 * results in load order. initAllPlugin then sends each plugin to the manager for its type. The
 * lifecycle methods pass each callback to every plugin that was built. The ad, channel, reporting
 * and login methods only forward calls to the singleton managers. loadPlugins must run before
 * initAllPlugin and the lifecycle methods, because until then the list is empty and those calls do
 * nothing. exit first tries to show a virtual ad and falls back to the channel's exit only when
 * that fails.
 */
package com.lt.sdk.base.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.common.utils.ClassUtils;
import com.lt.sdk.base.common.utils.SDKTools;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.listener.IExitListener;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.plugin.ad.AdManager;
import com.lt.sdk.base.plugin.ad.IAd;
import com.lt.sdk.base.plugin.channel.ChannelManager;
import com.lt.sdk.base.plugin.channel.IChannel;
import com.lt.sdk.base.plugin.impute.ImputeManager;
import com.lt.sdk.base.plugin.other.OtherManager;
import com.lt.sdk.base.plugin.report.ReportManager;
import com.lt.sdk.base.plugin.umg.UmegManager;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * 插件类
 */
public class PluginManager {
    /**
     * Created lazily on the first getInstance call and shared by every caller after that.
     */
    private static PluginManager instance;
    /**
     * Filled only by loadPlugins, in document order. An entry can hold a null plugin when its
     * class could not be built; it is kept so initAllPlugin can log the failure.
     */
    private List<PluginModel> plugins;
    /**
     * Holds the first "ad" plugin that initAllPlugin reaches. Later ad entries are ignored.
     */
    private IAd adPlugin;
    private IChannel channelPlugin;

    public PluginManager() {
        this.plugins = new ArrayList<>();
    }

    public static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * 初始化所有插件
     *
     * @param activity 首页activity
     */
    public void initAllPlugin(Activity activity) {
        // Walks the list in load order, so for the channel and ad types the earliest entry wins.
        for (PluginModel pm : plugins) {
            if (pm.getPlugin() == null) {
                Log.e("plugin instance failed." + pm.getClazz());
                continue;
            }
            boolean isMatched = true;
            try {
                switch (pm.getType()) {
                    case "channel":
                        // A second channel entry skips initialisation, but isMatched stays true,
                        // so it is still logged below.
                        if (channelPlugin == null) {
                            channelPlugin = (IChannel) pm.getPlugin();
                            ChannelManager.getInstance().initPlugin(activity, channelPlugin);
                        }
                        break;
                    case "ad":
                        if (adPlugin == null) {
                            adPlugin = (IAd) pm.getPlugin();
                            AdManager.getInstance().initPlugin(activity, adPlugin);
                            // AdControl is set up once, together with the first ad plugin.
                            AdControl.getInstance().init(activity);
                        }
                        break;
                    // These four types get the whole PluginModel, and every entry of the type is
                    // passed on. No duplicate check happens here.
                    case "impute":
                        ImputeManager.getInstance().initPlugin(activity, pm);
                        break;
                    case "report":
                        ReportManager.getInstance().initPlugin(activity, pm);
                        break;
                    case "tools":
                        UmegManager.getInstance().initPlugin(activity, pm);
                        break;
                    case "other":
                        OtherManager.getInstance().initPlugin(activity, pm);
                        break;
                    // Unknown types are neither initialised nor logged.
                    default:
                        isMatched = false;
                        break;
                }
                if (isMatched) {
                    Log.d("begin to init plugin type:" + pm.getType() + "; class:" + pm.getClazz());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("initPlugin error:" + e.getMessage());
            }
        }
    }

    /**
     * Each call appends to the list and never clears it, so calling again adds the same entries a
     * second time.
     */
    public void loadPlugins(Context context) {
        // The asset file name is stored Base64-encoded and decoded here before the asset text is
        // read.
        String xmlStr = SDKTools.getAssetConfigs(context, new String(Base64.decode("bHRfcGx1Z2luX2NvbmZpZy54bWw=", Base64.DEFAULT)));
        // With no asset text, nothing is loaded and every lifecycle method becomes a no-op.
        if (xmlStr == null) {
            Log.e("fail to load lt_plugin_config.xml");
            return;
        }
        XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
        try {
            parser.setInput(new StringReader(xmlStr)); // 设置输入流
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        String tag = parser.getName();
                        // Only "plugin" start tags are used. Both the name and type attributes
                        // must be non-empty, or the element is skipped.
                        if ("plugin".equals(tag)) {
                            String name = parser.getAttributeValue(null, "name");
                            String type = parser.getAttributeValue(null, "type");
                            Log.i("current load plugin:" + type + ";name:" + name);
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)) {
                                PluginModel pluginModel = new PluginModel();
                                pluginModel.setType(type);
                                pluginModel.setClazz(name);
                                // Built through a no-argument constructor from the class name. If
                                // this gives null, the model is still added with a null plugin. A
                                // class that is not an IPlugin throws in the cast, which ends
                                // parsing in the catch below.
                                IPlugin pluginInstance = (IPlugin) ClassUtils.doNoArgsInstance(pluginModel.getClazz());
                                if (pluginInstance != null) {
                                    pluginModel.setPlugin(pluginInstance);
                                }
                                plugins.add(pluginModel);
                            }
                        }
                    }
                    default:
                }
                eventType = parser.next();
            }
            // Runs only when at least one entry was added. Entries with a null plugin are skipped
            // inside onAppCreate.
            if (plugins.size() > 0) {
                onAppCreate(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each lifecycle method follows the same pattern: skip entries with a null plugin and call the
     * rest in load order.
     */
    public void onStart(){
        for (PluginModel pm : plugins) {
            if (pm.getPlugin() == null) {
                continue;
            }
            pm.getPlugin().onStart();
        }
    }

    public void onRestart(){
        for (PluginModel pm : plugins) {
            if (pm.getPlugin() == null) {
                continue;
            }
            pm.getPlugin().onRestart();
        }
    }

    /**
     * Also called from loadPlugins right after parsing, so plugins get this callback before
     * initAllPlugin.
     */
    public void onAppCreate(Context context) {
        for (PluginModel pm : plugins) {
            if (pm.getPlugin() == null) {
                continue;
            }
            pm.getPlugin().onAppCreate(context);
        }
    }

    public void onResume() {
        for (PluginModel pm : plugins) {
            if (pm.getPlugin() == null) {
                continue;
            }
            pm.getPlugin().onResume();
        }
    }

    public void onPause() {
        for (PluginModel pm : plugins) {
            if (pm.getPlugin() == null) {
                continue;
            }
            pm.getPlugin().onPause();
        }
    }

    public void onStop() {
        for (PluginModel pm : plugins) {
            if (pm.getPlugin() == null) {
                continue;
            }
            pm.getPlugin().onStop();
        }
    }

    public void onDestroy() {
        for (PluginModel pm : plugins) {
            if (pm.getPlugin() == null) {
                continue;
            }
            pm.getPlugin().onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PluginModel pm : plugins) {
            if (pm.getPlugin() == null) {
                continue;
            }
            pm.getPlugin().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 广告是否准备好
     *
     * @param type 广告类型
     * @param sceneId 场景ID
     * @return 广告是否准备好
     */
    public boolean isReady(AdType type, String sceneId) {
        // Forwards to AdManager whether or not an ad plugin was loaded. The result depends on how
        // AdManager handles that case.
        return AdManager.getInstance().isReady(type, sceneId);
    }

    /**
     * 显示指定广告
     *
     * @param type Ad类型
     * @param sceneId 场景ID
     */
    public void show(AdType type, String sceneId) {
        AdManager.getInstance().show(type, sceneId);
    }

    /**
     * 隐藏指定广告
     *
     * @param type Ad类型
     */
    public void hide(AdType type){
        AdManager.getInstance().hide(type);
    }

    public void showBanner(int sort){
        AdManager.getInstance().showBanner(sort);
    }

    public void hideBanner(){
        AdManager.getInstance().hideBanner();
    }

    public boolean getIntersFlag(){
        return AdManager.getInstance().getIntersFlag();
    }

    public void showInters(){
        AdManager.getInstance().showInters();
    }

    public boolean getVideoFlag(){
        return AdManager.getInstance().getVideoFlag();
    }

    public void showVideo(){
        AdManager.getInstance().showVideo();
    }

    public boolean getNativeBigFlag(){
        return AdManager.getInstance().getNativeBigFlag();
    }

    public void showNativeBig(){
        AdManager.getInstance().showNativeBig();
    }

    public void hideNativeBig(){
        AdManager.getInstance().hideNativeBig();
    }

    public boolean getFloatIconFlag(){
        return AdManager.getInstance().getFloatIconFlag();
    }

    public void showFloatIcon(double x, double y){
        AdManager.getInstance().showFloatIcon(x, y);
    }

    public void hideFloatIcon(){
        AdManager.getInstance().hideFloatIcon();
    }

    /**
     * Each event goes to the report manager first and then to the impute manager, with the same
     * arguments.
     */
    public void reportEvent(int eventType, String eventName, JSONObject props){
        ReportManager.getInstance().reportEvent(eventType, eventName, props);
        ImputeManager.getInstance().reportEvent(eventType, eventName, props);
    }

    public void reportEvent(int eventType, String eventName, Map<String, Object> props){
        ReportManager.getInstance().reportEvent(eventType, eventName, props);
        ImputeManager.getInstance().reportEvent(eventType, eventName, props);
    }

    public void setUserProperty(JSONObject props){
        ReportManager.getInstance().setUserProperty(props);
    }

    public void setUserProperty(Map<String, Object> props){
        ReportManager.getInstance().setUserProperty(props);
    }

    /**
     * Visitor login is answered by the "other" manager, while normal login and exit support come
     * from the channel's method-name check.
     */
    public boolean isSupportVisitorLogin(){
        return OtherManager.getInstance().isSupportVisitorLogin();
    }

    public boolean isSupportLogin(){
        return ChannelManager.getInstance().isSupportMethod("login");
    }

    public boolean isSupportExit(){
        return ChannelManager.getInstance().isSupportMethod("exit");
    }

    public void login(){
        ChannelManager.getInstance().login();
    }

    public void visitorLogin(){
        OtherManager.getInstance().visitorLogin();
    }

    /**
     * Case trace: if the virtual check passes and an ad of the popup type is ready and shows, the
     * exit mark is set and the method returns without calling the channel's exit or the listener.
     * Any failed step falls through to the channel's exit.
     */
    public void exit(IExitListener listener){
        // 先使用虚拟插屏退出
        if(AdControl.getInstance().isInvokeVirtual(true)){
            AdInstType adInstType = AdControl.getInstance().getVirtualPopupType();
            if(isReadyWithAdInstType(adInstType)){
                if(showWithAdInstType(adInstType)){
                    AdControl.getInstance().triggerExitAdMark();
                    return;
                }
            }
        }
        ChannelManager.getInstance().exit(listener);
    }

    /**
     * The channel is checked first, so when both managers support a method only the channel runs
     * it. When neither supports it, nothing happens.
     */
    public void invokeSpecialMethod(String method){
        if(ChannelManager.getInstance().isSupportMethod(method)){
            ChannelManager.getInstance().invokeSpecialMethod(method);
        }else if(AdManager.getInstance().isSupportMethod(method)){
            AdManager.getInstance().invokeSpecialMethod(method);
        }
    }

    public void pay(PayParams payParams){
        ChannelManager.getInstance().pay(payParams);
    }

    public void consumeOrder(String orderId){
        ChannelManager.getInstance().consumeOrder(orderId);
    }

    /**
     * Used only by exit, for the virtual popup ad.
     */
    private boolean isReadyWithAdInstType(AdInstType adInstType){
        return AdManager.getInstance().isReadyWithAdInstType(adInstType);
    }

    private boolean showWithAdInstType(AdInstType adInstType){
        return AdManager.getInstance().showWithAdInstType(adInstType);
    }

    public void submitExtraData(UserExtraData extraData){
        ChannelManager.getInstance().submitExtraData(extraData);
    }
}

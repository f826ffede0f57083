/*
 * Plays a fake ad backend for demos: it keeps the activity from init, shows a short toast for each
 * show or hide call, and then passes the call on to the base ad class. Interstitial and
 * rewarded-video requests also open an AlertDialog, whose buttons report a result to the
 * SDKAdPlatform singleton. Every flag and readiness check returns true, so callers always treat
 * every format as available. init must run before any show or hide method, because they all use
 * the stored activity as the toast and dialog context.
 */
package com.lt.sdk.base.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdParams;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.plugin.ad.IBAd;
import com.lt.sdk.base.pub.SDKAdPlatform;

public class DemoAd extends IBAd {

    /**
     * Set only in init. Every toast and dialog below uses it as its context.
     */
    private Activity context;

    @Override
    public boolean isSupportMethod(String methodName) {
        return super.isSupportMethod(methodName);
    }

    @Override
    public void onAppCreate(Context app) {
        super.onAppCreate(app);
    }

    @Override
    public void init(Activity activity) {
        this.context = activity;
        super.init(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void show(AdType type, String scene) {
        // Toast first, then the base class, so the demo shows a visible trace before the base
        // class handles the call.
        Toast.makeText(context,"show:" + type.name(),Toast.LENGTH_SHORT).show();
        super.show(type, scene);

    }

    @Override
    public void hide(AdType type) {
        Toast.makeText(context,"hide:" + type.name(),Toast.LENGTH_SHORT).show();
        super.hide(type);
    }

    @Override
    public void showBanner(int sort) {
        Toast.makeText(context,"show:banner",Toast.LENGTH_SHORT).show();
        super.showBanner(sort);
    }

    @Override
    public void hideBanner() {
        Toast.makeText(context,"hide:banner",Toast.LENGTH_SHORT).show();
        super.hideBanner();
    }

    /**
     * Always true, so callers treat the interstitial as available without any loading step.
     */
    @Override
    public boolean getIntersFlag() {
        return true;
    }

    @Override
    public void showInters() {
        Toast.makeText(context,"show:inters",Toast.LENGTH_SHORT).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("插屏广告");
        builder.setMessage("点击确定关闭插屏广告");
        // A new AdParams is built on each call and captured by the button listener, so each dialog
        // reports with its own object.
        AdParams adParams = new AdParams().setType(AdType.Inters).setInstType(AdInstType.Inters);
        builder.setPositiveButton("确定", (dialogInterface, which) -> {
            // Reports result code 1002 with reward false, then closes the dialog. This is the only
            // way the dialog reports a result.
            SDKAdPlatform.getInstance().onResult(1002, adParams.setReward(false));
            dialogInterface.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Runs right after dialog.show, not when the dialog closes, so the base class sees the
        // call before the user answers.
        super.showInters();
    }

    @Override
    public boolean getVideoFlag() {
        return true;
    }

    @Override
    public void showVideo() {
        Toast.makeText(context,"show:video",Toast.LENGTH_SHORT).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("激励视频广告");
        builder.setMessage("是否获取奖励");
        // One AdParams object is captured by both button listeners below.
        AdParams adParams = new AdParams().setType(AdType.Video).setInstType(AdInstType.Video);
        // Both buttons report code 1004. Only the neutral button sets reward to true, so closing
        // reports no reward.
        builder.setNegativeButton("关闭", (dialogInterface, which) -> {
            SDKAdPlatform.getInstance().onResult(1004, adParams.setReward(false));
            dialogInterface.dismiss();
        });
        builder.setNeutralButton("获取奖励", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                SDKAdPlatform.getInstance().onResult(1004, adParams.setReward(true));
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        super.showVideo();
    }

    @Override
    public boolean getNativeBigFlag() {
        return true;
    }

    @Override
    public void showNativeBig() {
        Toast.makeText(context,"show:nativeBig",Toast.LENGTH_SHORT).show();
        super.showNativeBig();
    }

    @Override
    public void hideNativeBig() {
        Toast.makeText(context,"hide:nativeBig",Toast.LENGTH_SHORT).show();
        super.hideNativeBig();
    }

    @Override
    public boolean getFloatIconFlag() {
        return true;
    }

    @Override
    public void showFloatIcon(double x, double y) {
        Toast.makeText(context,"show:float",Toast.LENGTH_SHORT).show();
        super.showFloatIcon(x, y);
    }

    @Override
    public void hideFloatIcon() {
        Toast.makeText(context,"hide:float",Toast.LENGTH_SHORT).show();
        super.hideFloatIcon();
    }

    /**
     * Always true, whatever the type or scene id, so every show request is attempted.
     */
    @Override
    public boolean isReady(AdType type, String sceneId) {
        return true;
    }
}

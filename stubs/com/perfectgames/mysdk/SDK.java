/*
 * Stand-in for the ad SDK, which can't be had here: a plain replacement with only the members that
 * MyApplication and MainActivity call. It serves no ads: initAd() puts a placeholder banner at the
 * bottom of the overlay layer, interstitials are counted and logged, and the user agreement, the
 * privacy policy and the feedback page are plain dialogs.
 */
package com.perfectgames.mysdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Process;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The constructor makes the newest SDK the one getInstance returns, and init must run before
 * initAd, showPrivacy, showFeedback or esc, which use the activity and layer it stores. Because
 * init clears adOpen, each init lets initAd add one more banner to the layer; repeat calls add
 * none.
 */
public class SDK {
    private static SDK instance;
    public String TARGET_ACTIVITY;
    String[] csjConfig, gdtConfig;
    String ovKey, ovId;
    Activity activity;
    ViewGroup layer;
    boolean adOpen;
    public int interAdCount;

    public SDK(Context context) {
        instance = this;
    }

    public static SDK getInstance() {
        return instance;
    }

    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses())
            if (process.pid == Process.myPid())
                return process.processName;
        return null;
    }

    public void setAdConfig(String[] csjConfig, String[] gdtConfig) {
        this.csjConfig = csjConfig;
        this.gdtConfig = gdtConfig;
    }

    public void setOVId(String ovKey, String ovId) {
        this.ovKey = ovKey;
        this.ovId = ovId;
    }

    public void init(Activity activity, ViewGroup layer) {
        this.activity = activity;
        this.layer = layer;
        adOpen = false;
    }

    public void initAd() {
        if (adOpen)
            return;
        adOpen = true;
        activity.runOnUiThread(() -> {
            TextView banner = new TextView(activity);
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(Color.LTGRAY);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layer.addView(banner, params);
        });
    }

    public boolean isAdOpen() {
        return adOpen;
    }

    public void showInterAd() {
        interAdCount++;
        Log.i("SDK", "interstitial " + interAdCount);
    }

    public void showPrivacy(int flag) {
        showPage(flag == 0 ? "User agreement" : "Privacy policy");
    }

    public void showFeedback() {
        showPage("Feedback");
    }

    void showPage(String title) {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(title)
                .setPositiveButton("OK", null).show());
    }

    public void esc() {
        activity.finish();
    }

    public void onResume() {
    }

    public void onPause() {
    }
}

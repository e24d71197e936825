/*
 * Creates the shared SDK once, when the app process starts. Android also runs Application.onCreate
 * in the app's extra processes, so setup is limited to the process named after the package. The
 * SDK gets one ID array per ad network, each ordered app, splash, banner, interstitial, reward.
 */
package com.garronex.game;

import androidx.multidex.MultiDexApplication;

import com.perfectgames.mysdk.SDK;

public class MyApplication extends MultiDexApplication {
    /**
     * Public and static so other classes can reach it; it stays null in every process but the main
     * one.
     */
    public static SDK mSdk;

    private final String GDT_APP_ID = "YOUR_GDT_APP_ID";
    private final String GDT_SPLASH_ID = "YOUR_GDT_SPLASH_ID";
    private final String GDT_BANNER_ID = "YOUR_GDT_BANNER_ID";
    private final String GDT_INTER_ID = "YOUR_GDT_INTER_ID";
    private final String GDT_REWARD_ID = "";

    private final String CSJ_APP_ID = "YOUR_CSJ_APP_ID";
    private final String CSJ_SPLASH_ID = "YOUR_CSJ_SPLASH_ID";
    private final String CSJ_BANNER_ID = "YOUR_CSJ_BANNER_ID";
    private final String CSJ_INTER_ID = "YOUR_CSJ_INTER_ID";
    private final String CSJ_REWARD_ID = "";

    @Override
    public void onCreate() {
        super.onCreate();

        String processName = SDK.getProcessName(this);
        String packageName = this.getPackageName();
        // Only set up the SDK in the main process
        if (packageName.equals(processName)) {
            mSdk = new SDK(this);
            mSdk.setAdConfig(new String[]{CSJ_APP_ID, CSJ_SPLASH_ID, CSJ_BANNER_ID, CSJ_INTER_ID,
                            CSJ_REWARD_ID},
                            new String[]{GDT_APP_ID, GDT_SPLASH_ID, GDT_BANNER_ID, GDT_INTER_ID,
                                    GDT_REWARD_ID});
            // Must match MainActivity's fully qualified class name.
            mSdk.TARGET_ACTIVITY = "com.garronex.game.MainActivity";
            mSdk.setOVId("YOUR_OV_KEY", "YOUR_OV_ID");
        }
    }
}

/*
 * Hosts the game in a full-screen activity and passes its requests on to an ad SDK. onCreate puts
 * the game view in a root layout and lays a second RelativeLayout over it, filling the parent,
 * which the SDK receives as its container. Banner show and hide requests go through mHandler, so
 * view changes happen on the main thread; dialogs use runOnUiThread for the same reason. Lifecycle
 * callbacks are forwarded to the SDK, and pauses are counted to space out interstitial ads.
 */
package com.garronex.game;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.dramenix.jigsaw.GameScreen;
import com.dramenix.jigsaw.IActivityRequestHandler;
import com.dramenix.jigsaw.WashCar;
import com.garronex.jigsaw.R;
import com.perfectgames.mysdk.SDK;

public class MainActivity extends AndroidApplication implements
        IActivityRequestHandler {
    /**
     * Overlay container handed to the SDK; showBanner and hideBanner toggle its visibility.
     */
    RelativeLayout layout;

    /**
     * Message codes that mHandler matches against msg.what.
     */
    final int RATE = 0;
    final int SHOW_AD = 1;
    final int HIDE_AD = 2;
    final int SHARE = 3;

    SDK sdk;
    public final int COUNT = 1;
    /**
     * Static, so the count survives the activity being recreated within the same process.
     */
    static int pause_count;
    SharedPreferences sp;
    String app_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is why it comes ahead of the layout setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        app_name = getResources().getString(R.string.app_name);

        // This local is the root view and shadows the field; the field is assigned the overlay a
        // few lines below.
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        View gameView = initializeForView(new WashCar(new GameScreen(this)));
        layout.addView(gameView);
        this.layout = new RelativeLayout(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added after the game view, so the overlay is drawn above it.
        layout.addView(this.layout, layoutParams);

        sp = getSharedPreferences("screen_shot.png", Context.MODE_PRIVATE);
        sdk = SDK.getInstance();
        // Called last, once the overlay is attached, since the SDK is given that container.
        sdk.init(this, this.layout);
    }

    @Override
    public void commentNow() {
    }

    @Override
    public void commentLater() {
    }

    @Override
    public void goToShare() {
        mHandler.sendEmptyMessage(SHARE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    public void rate() {
    }

    @Override
    public void showBanner() {
        // The banner is shown only when the SDK reports ads enabled; hideBanner has no such check.
        if (!isAdOpen())
            return;
        mHandler.sendEmptyMessage(SHOW_AD);
    }

    @Override
    public void hideBanner() {
        mHandler.sendEmptyMessage(HIDE_AD);
    }

    /**
     * Created by a field initializer while the activity is constructed on the main thread, so the
     * no-argument constructor binds it to the main looper and the visibility changes below run on
     * that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RATE:
                    Intent intent = new Intent();
                    intent.setData(Uri
                            .parse("https://play.google.com/store/apps/details?id=com.sevenstar.carspa"));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                    break;

                case SHOW_AD:
                    layout.setVisibility(View.VISIBLE);
                    break;

                case HIDE_AD:
                    // GONE rather than INVISIBLE, so the overlay also gives up its layout space.
                    layout.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void gamePause(int score) {
        // Show an interstitial on every second pause
        if (pause_count >= COUNT) {
            pause_count = 0;
            showFullAd();
        } else {
            pause_count++;
        }
    }

    @Override
    public void onBackPressed() {
    }

    private void showFullAd() {
        sdk.showInterAd();
    }

    @Override
    public void showAlertDialog(final String msg) {
        // The dialog is built on the UI thread, whichever thread calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                // Not cancelable, so only the OK button closes it; a null listener just dismisses
                // it.
                builder.setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("OK", null);
                builder.show();
            }
        });
    }

    @Override
    public boolean isChildMode() {
        return false;
    }

    @Override
    public void esc() {
        sdk.esc();
    }

    @Override
    public boolean showMode() {
        return false;
    }

    @Override
    public void setChildMode(boolean isChildMode) {

    }

    public boolean isAdOpen() {
        return sdk.isAdOpen();
    }

    @Override
    public boolean isOppo() {
        return false;
    }

    @Override
    public void initAd() {
        sdk.initAd();
    }

    @Override
    public boolean showPrivacy(int flag) {
        // Negative values open the feedback page instead of the privacy page
        if(flag<0){
            sdk.showFeedback();
        }else{
            sdk.showPrivacy(flag);
        }
        // Returns true for every flag value, whichever page was opened.
        return true;
    }

    @Override
    public String getCommentKey() {
        return "";
    }
}

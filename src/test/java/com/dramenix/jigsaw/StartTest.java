/*
 * Launches the game once and checks the state right after start: the menu stage, a fullscreen
 * window, the SDK shared with the application, its target activity and the shown banner. The
 * printed description shows which menu is running.
 */
package com.dramenix.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.garronex.game.MyApplication;
import com.perfectgames.mysdk.SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: `mvn test -Dtest=StartTest` prints the menu that is running. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void opensFullScreenOnTheMenuWithTheBanner() throws Exception {
        GameHarness game = GameHarness.start();
        System.out.println(game.describe());

        assertTrue(game.stage() instanceof StHead);
        // FLAG_FULLSCREEN is one bit among the window flags, so it is masked out rather than
        // compared.
        assertTrue((game.activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The SDK constructor stores each new object in its static instance, so assertSame shows
        // that the application's SDK is the one constructed last.
        assertSame(MyApplication.mSdk, SDK.getInstance());
        assertEquals("com.garronex.game.MainActivity", MyApplication.mSdk.TARGET_ACTIVITY);
        assertTrue(game.bannerShown());
    }
}

/*
 * Robolectric tests of the main menu, driven through GameHarness, which starts the game and taps
 * scene2d buttons by name. Each test calls GameHarness.start() again, so a second start in the
 * same test acts as a restart that reads back any choice saved by the first. The dialogs these
 * tests check are the AlertDialogs that the SDK class builds, so their titles are the strings set
 * in SDK.showPrivacy and SDK.showFeedback. ModeActivity, together with StHead.isFirstLogin, brings
 * up the parent/child choice.
 */
package com.dramenix.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garronex.game.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** A handler that asks for the parent/child choice, as a first login may. */
    public static class ModeActivity extends MainActivity {
        /**
         * Returning true makes the menu offer the parent/child buttons whenever
         * StHead.isFirstLogin is also set, as in modeChoiceShowsOnceAndSetsTheBanner.
         */
        @Override
        public boolean showMode() {
            return true;
        }
    }

    @Test
    public void playLeadsToTheCategories() throws Exception {
        GameHarness game = GameHarness.start();
        game.tap(game.button("btn_play"));
        assertTrue(game.stage() instanceof StCat);

        // One round trip is made before the count is taken, so that anything loaded on the first
        // visit and kept afterwards is already in the baseline; the equal count after a second
        // trip shows that a visit leaves no extra managed textures behind.
        game.tap(game.button("btn_back"));
        int textures = Texture.getNumManagedTextures();
        game.tap(game.button("btn_play"));
        game.tap(game.button("btn_back"));
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void topButtonsOpenTheSdkPagesAndMoreStaysHidden() throws Exception {
        GameHarness game = GameHarness.start();
        String[][] pages = {{"btn_user.png", "User agreement"}, {"btn_privacy.png", "Privacy policy"},
                {"btn_feed.png", "Feedback"}};
        // Each dialog is dismissed before the next tap so that they don't stack, and
        // getLatestAlertDialog then returns the dialog this tap opened.
        for (String[] page : pages) {
            game.tap(game.button(page[0]));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(page[1], shadowOf(dialog).getTitle().toString());
            dialog.dismiss();
        }
        assertFalse(game.button("btn_more.png").isVisible());
    }

    @Test
    public void musicButtonSwitchesTheMusicAndTheChoiceSurvivesARestart() throws Exception {
        GameHarness game = GameHarness.start();
        assertTrue(Assets.music.isPlaying());
        game.tap(game.button("btn_music"));
        assertFalse(Assets.music.isPlaying());
        assertEquals(0, musicIndex(game));

        // A second start stands for a restart: music must stay stopped and the icon must stay at
        // frame 0.
        GameHarness restarted = GameHarness.start();
        assertFalse(Assets.music.isPlaying());
        assertEquals(0, musicIndex(restarted));
        restarted.tap(restarted.button("btn_music"));
        assertTrue(Assets.music.isPlaying());
        assertEquals(1, musicIndex(restarted));
    }

    /**
     * Returns the atlas frame index of the music button's up image, 1 while music plays and 0
     * while it is off, per the asserts above. The casts assume that the up drawable wraps an
     * AtlasRegion.
     */
    static int musicIndex(GameHarness game) {
        return ((TextureAtlas.AtlasRegion) ((TextureRegionDrawable) game.button("btn_music").up).getRegion()).index;
    }

    @Test
    public void backOnTheMenuReachesTheSdkExit() throws Exception {
        GameHarness game = GameHarness.start();
        // In SDK, esc() calls activity.finish(), so isFinishing shows that the back key reached
        // it.
        game.key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void showAlertDialogShowsAnOkOnlyDialog() throws Exception {
        GameHarness.start().activity.showAlertDialog("Saved");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Saved", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // An AlertDialog whose negative button has no text leaves that button GONE, so the dialog
        // is OK only.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void modeChoiceShowsOnceAndSetsTheBanner() throws Exception {
        StHead.isFirstLogin = true;
        GameHarness game = GameHarness.start(ModeActivity.class);
        game.tap(game.button("btn_child"));
        assertFalse(game.bannerShown());
        assertNull(game.button("btn_child"));

        game.tap(game.button("btn_play"));
        game.tap(game.button("btn_back"));
        assertTrue(game.stage() instanceof StHead);
        assertNull(game.button("btn_parent"));

        // Setting the flag again brings the choice back. hideBanner runs first, so bannerShown
        // then proves that btn_parent showed the banner and not an earlier state.
        StHead.isFirstLogin = true;
        game.tap(game.button("btn_play"));
        game.tap(game.button("btn_back"));
        game.activity.hideBanner();
        game.tap(game.button("btn_parent"));
        assertTrue(game.bannerShown());
        assertNull(game.button("btn_parent"));
    }
}

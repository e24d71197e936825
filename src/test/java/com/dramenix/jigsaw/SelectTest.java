/*
 * Tests of the level select for the dragon category, reached through menu, play, then cat_dragon.
 * With n levels and only level 0 open, there are n-1 lock images. A tap on a locked level stays on
 * the select screen, and a tap on an open one starts StJigsaw with that level. Unlocks made
 * through Settings show after leaving and re-entering, and they also survive a new GameHarness
 * start.
 */
package com.dramenix.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectTest {
    /**
     * Shared by all three tests, so each one begins on a freshly built select screen.
     */
    static GameHarness openLevels() throws Exception {
        GameHarness game = GameHarness.start();
        game.tap(game.button("btn_play"));
        game.tap(game.button("cat_dragon"));
        assertTrue(game.stage() instanceof StJigsawSelect);
        return game;
    }

    @Test
    public void anOpenLevelStartsItsPuzzleAndALockedOneStaysShut() throws Exception {
        GameHarness game = openLevels();
        assertEquals(Settings.MAX_LEVEL - 1, game.images("lock").size);
        game.tap(game.button("dragon1.png"));
        assertTrue(game.stage() instanceof StJigsawSelect);
        game.tap(game.button("dragon0.png"));
        assertEquals(0, ((StJigsaw) game.stage()).mLevel);
    }

    @Test
    public void backButtonsLeadToTheCategoriesAndTheMenu() throws Exception {
        GameHarness game = openLevels();
        game.tap(game.button("btn_back"));
        assertTrue(game.stage() instanceof StCat);
        game.tap(game.button("btn_back"));
        assertTrue(game.stage() instanceof StHead);
    }

    @Test
    public void anUnlockedLevelShowsOpenAndStaysOpenAfterARestart() throws Exception {
        GameHarness game = openLevels();
        // The unlock happens while the select screen is already built, so the test leaves and
        // re-enters the category before it counts locks, which should now be n-2.
        Settings.unlockLevel(1);
        game.tap(game.button("btn_back"));
        game.tap(game.button("cat_dragon"));
        assertEquals(Settings.MAX_LEVEL - 2, game.images("lock").size);

        // A fresh start checks that the unlock persists and that dragon1 now opens level 1.
        game = openLevels();
        assertEquals(Settings.MAX_LEVEL - 2, game.images("lock").size);
        game.tap(game.button("dragon1.png"));
        assertEquals(1, ((StJigsaw) game.stage()).mLevel);
    }
}

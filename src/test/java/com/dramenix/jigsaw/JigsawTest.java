/*
 * Drives the puzzle stage StJigsaw end to end through GameHarness. Tests open levels by tapping
 * their buttons, drag pieces with real touch events and let game time pass. They then check piece
 * positions, dialogs, stars, unlocks, balloons, particles, texture counts and the SDK's
 * interstitial count. Most tests start from openLevel0, and solve drops every piece where its x
 * lines up with the puzzle's target.
 */
package com.dramenix.jigsaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garronex.game.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android activity, views and media player that GameHarness drives.
 */
@RunWith(RobolectricTestRunner.class)
public class JigsawTest {
    static GameHarness openLevel0() throws Exception {
        GameHarness game = SelectTest.openLevels();
        // Tapping the first level's picture button on the level menu opens its puzzle.
        game.tap(game.button("dragon0.png"));
        return game;
    }

    /** Picks the piece up by its origin, drags it to the stage point and lets go. */
    static void drag(GameHarness game, PolygonImage piece, float x, float y) {
        // The press lands on the piece's origin, converted to stage coordinates.
        Vector2 from = piece.localToStageCoordinates(new Vector2(piece.getOriginX(), piece.getOriginY()));
        game.touch(MotionEvent.ACTION_DOWN, from.x, from.y);
        game.pass(0.2f);
        game.touch(MotionEvent.ACTION_MOVE, x, y);
        game.touch(MotionEvent.ACTION_UP, x, y);
        game.pass(0.2f);
    }

    static StJigsaw solve(GameHarness game) {
        StJigsaw puzzle = (StJigsaw) game.stage();
        for (PolygonImage piece : puzzle.polygonImages) {
            // Adding the piece's origin to the target point makes it fall where the piece's own
            // position equals targetX, which the next asserts check.
            drag(game, piece, puzzle.targetX + piece.getOriginX(), puzzle.targetY + piece.getOriginY());
            assertTrue(piece.inTheHole);
            assertEquals(puzzle.targetX, piece.getX(), 0.01f);
        }
        return puzzle;
    }

    @Test
    public void levelPlayedToItsEndGivesStarsAndUnlocksTheNext() throws Exception {
        GameHarness game = openLevel0();
        StJigsaw puzzle = solve(game);
        // Every piece counts as fixed once the last one is placed.
        assertEquals(puzzle.piecesSize, puzzle.fixedPiece);
        assertEquals(20, game.images("balloon").size);

        // Twelve seconds of game time pass before the result dialog is checked for three stars.
        game.pass(12);
        assertEquals(3, game.images("dialog_star").size);
        // Finishing level 0 unlocks level 1, and btn_next then opens it.
        assertFalse(Settings.isDragonLock(1));
        game.tap(game.button("btn_next"));
        assertEquals(1, ((StJigsaw) game.stage()).mLevel);
    }

    @Test
    public void eachPieceIsPickedUpByItsOwnShapeThroughOverlappingFrames() throws Exception {
        GameHarness game = SelectTest.openLevels();
        // The menu reads locks only when built, so it is left and reopened to show level 2
        // unlocked.
        Settings.unlockLevel(2);
        game.tap(game.button("btn_back"));
        game.tap(game.button("cat_dragon"));
        game.tap(game.button("dragon2.png"));
        StJigsaw puzzle = solve(game);
        // Level 2 is cut into 12 pieces; solving them through overlapping frames shows each press
        // picks the piece whose polygon holds it.
        assertEquals(12, puzzle.fixedPiece);
    }

    @Test
    public void pieceDroppedAwayFliesBack() throws Exception {
        GameHarness game = openLevel0();
        PolygonImage piece = ((StJigsaw) game.stage()).polygonImages.get(0);
        // (400, 60) is away from the target; a second later the piece is back at its start, scaled
        // to 0.8.
        drag(game, piece, 400, 60);
        game.pass(1);
        assertFalse(piece.inTheHole);
        assertEquals(piece.startVector2.x, piece.getX(), 0.01f);
        assertEquals(piece.startVector2.y, piece.getY(), 0.01f);
        assertEquals(0.8f, piece.getScaleX(), 0.001f);
    }

    @Test
    public void timeUpShowsTheNoTimeDialogWithReplayAndMenu() throws Exception {
        GameHarness game = openLevel0();
        StJigsaw puzzle = (StJigsaw) game.stage();
        // 61 seconds of game time run the level's clock out.
        game.pass(61);
        assertEquals(1, game.images("word_notime").size);
        game.tap(game.button("btn_replay"));
        // Replay builds a new stage for the same level rather than reusing the old one.
        assertNotSame(puzzle, game.stage());
        assertEquals(0, ((StJigsaw) game.stage()).mLevel);

        game.pass(61);
        game.tap(game.button("btn_menu"));
        assertTrue(game.stage() instanceof StCat);
    }

    @Test
    public void tappedBalloonPopsIntoAStarBurst() throws Exception {
        GameHarness game = openLevel0();
        StJigsaw puzzle = solve(game);
        game.pass(6);
        Image balloon = null;
        for (Image image : game.images("balloon"))
            if (image.getY() > 0 && image.getY() < 400)
                balloon = image;
        int balloons = game.images("balloon").size;
        Vector2 centre = balloon.localToStageCoordinates(new Vector2(balloon.getWidth() / 2, balloon.getHeight() / 2));
        // A press alone pops it: one balloon fewer and one particle effect added.
        game.touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
        assertEquals(balloons - 1, game.images("balloon").size);
        assertEquals(1, puzzle.particleActor.particles.size);
        game.pass(2);
        // After two seconds the burst has completed and ParticleActor has dropped it.
        assertEquals(0, puzzle.particleActor.particles.size);
    }

    @Test
    public void backButtonLeadsToTheLevels() throws Exception {
        GameHarness game = openLevel0();
        game.tap(game.button("btn_back"));
        assertTrue(game.stage() instanceof StJigsawSelect);

        int textures = Texture.getNumManagedTextures();
        game.tap(game.button("dragon0.png"));
        game.tap(game.button("btn_back"));
        // Opening and leaving a level must leave the count of managed textures unchanged.
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void outlineIsSortedAroundItsCentreBeforeItIsCutIntoAFan() throws Exception {
        StJigsaw puzzle = (StJigsaw) openLevel0().stage();
        // The corners are given out of order around the square; after sorting, each pair of
        // neighbours has to share an x or a y.
        float[] v = puzzle.clockwiseSortPoints(new Vector2[]{new Vector2(0, 100), new Vector2(100, 100),
                new Vector2(100, 0), new Vector2(0, 0)});
        // Neighbours on the square's outline share an x or a y; opposite corners share neither.
        for (int i = 0; i < 8; i += 2)
            assertTrue(v[i] == v[(i + 2) % 8] || v[i + 1] == v[(i + 3) % 8]);
    }

    @Test
    public void delKeyLaysEveryPieceOnThePicture() throws Exception {
        GameHarness game = openLevel0();
        StJigsaw puzzle = (StJigsaw) game.stage();
        // The delete key places every piece at the target at full scale.
        game.key(KeyEvent.KEYCODE_DEL);
        for (PolygonImage piece : puzzle.polygonImages) {
            assertEquals(puzzle.targetX, piece.getX(), 0.01f);
            assertEquals(puzzle.targetY, piece.getY(), 0.01f);
            assertEquals(1f, piece.getScaleX(), 0.001f);
        }
    }

    @Test
    public void progressBarStarThresholds() throws Exception {
        StJigsaw.ProgressBar bar = ((StJigsaw) openLevel0().stage()).progressBar;
        float[] progress = {0.7f, 0.69f, 0.3f, 0.29f, 0.01f, 0.009f};
        // 0.7 gives 3 stars and 0.69 gives 2; 0.3 gives 2 and 0.29 gives 1; 0.01 gives 1 and 0.009
        // gives 0. Each boundary is inclusive.
        int[] stars = {3, 2, 2, 1, 1, 0};
        for (int i = 0; i < progress.length; i++) {
            bar.progress = progress[i];
            assertEquals(stars[i], bar.getStar());
        }
    }

    @Test
    public void everySecondGamePauseShowsAnInterstitial() throws Exception {
        GameHarness game = SelectTest.openLevels();
        int before = MyApplication.mSdk.interAdCount;
        game.tap(game.button("dragon0.png"));
        game.tap(game.button("btn_back"));
        game.tap(game.button("dragon0.png"));
        // Opening level 0, leaving and opening it again raises the SDK's interstitial count by
        // exactly one.
        assertEquals(before + 1, MyApplication.mSdk.interAdCount);
    }
}

package com.dramenix.jigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** Holds the current stage, acts and draws it each frame, and swaps it with setStage. */
public class GameScreen extends ScreenAdapter {
    public static IActivityRequestHandler listener;
    MyStage stage;
    /** The stage being replaced: drawn under the new one until it has slid in, then disposed. */
    MyStage oldStage;

    public GameScreen(IActivityRequestHandler listener) {
        GameScreen.listener = listener;
    }

    /**
     * transition 0 changes the screen at once, 10 slides the new stage in from the right (forward)
     * and 11 from the left (back).
     */
    public void setStage(MyStage stage, int transition) {
        if (oldStage != null)
            oldStage.dispose();
        oldStage = this.stage;
        this.stage = stage;
        Gdx.input.setInputProcessor(stage);
        if (transition != 0) {
            Group root = stage.getRoot();
            root.setX(transition == 10 ? Settings.WIDTH : -Settings.WIDTH);
            root.addAction(Actions.moveTo(0, 0, 0.4f, Interpolation.pow2Out));
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        if (oldStage != null && !stage.getRoot().hasActions()) {
            oldStage.dispose();
            oldStage = null;
        }
        if (oldStage != null)
            oldStage.draw();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    /** A music on/off button at the top right of the group; Settings keeps the choice. */
    public void initMusicButton(Group group) {
        final MyImageButton button = new MyImageButton(getMusicRegion());
        button.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                Settings.setMusicOn(!Settings.isMusicOn());
                Assets.updateMusic();
                button.up = button.down = new TextureRegionDrawable(getMusicRegion());
                return true;
            }
        });
        button.setPosition(Settings.WIDTH - button.getWidth() - 8, Settings.HEIGHT - button.getHeight() - 8);
        group.addActor(button);
    }

    /** btn_music 1 shows the music on, 0 off. */
    static TextureRegion getMusicRegion() {
        return Assets.mainAtlas.findRegion("btn_music", Settings.isMusicOn() ? 1 : 0);
    }
}

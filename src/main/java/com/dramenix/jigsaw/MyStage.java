package com.dramenix.jigsaw;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/** The stage every screen extends: width by height units, stretched or fitted to the screen. */
public class MyStage extends Stage {
    public MyStage(float width, float height, boolean keepAspectRatio) {
        super(keepAspectRatio ? new FitViewport(width, height) : new StretchViewport(width, height));
    }

    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == Input.Keys.BACK) {
            GameScreen.listener.esc();
            return true;
        }
        return super.keyDown(keyCode);
    }
}

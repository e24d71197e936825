package com.dramenix.jigsaw;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

/** The libGDX game: loads the assets and shows the GameScreen, starting on the menu. */
public class WashCar extends Game {
    final GameScreen gameScreen;

    public WashCar(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public void create() {
        Assets.load();
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        Assets.updateMusic();
        gameScreen.setStage(new StHead(gameScreen), 0);
        setScreen(gameScreen);
    }
}

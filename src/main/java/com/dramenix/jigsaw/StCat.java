/*
 * Builds the category menu: a background image, a back button and a centred dragon button. The
 * back button puts StHead in place of this stage, sliding in from the left. The dragon button
 * opens StJigsawSelect from the right. Both go through GameScreen.setStage, which disposes this
 * stage once the next one has slid in.
 */
package com.dramenix.jigsaw;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** The categories: the game ships one, its dragon pictures. */
public class StCat extends MyStage {
    GameScreen gameScreen;

    public StCat(final GameScreen gameScreen) {
        // false selects the stretch viewport, filling the screen whatever its aspect ratio.
        super(Settings.WIDTH, Settings.HEIGHT, false);
        this.gameScreen = gameScreen;
        addActor(new Image(Assets.getAssetTexture(Settings.atlapath + "menu_bg.png")));

        MyImageButton backButton = new MyImageButton(Assets.mainAtlas.findRegion("btn_back"));
        backButton.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                gameScreen.setStage(new StHead(gameScreen), 11);
                return true;
            }
        });
        backButton.setPosition(15, 405);
        addActor(backButton);

        MyImageButton dragon = new MyImageButton(Assets.mainAtlas.findRegion("cat_dragon"));
        dragon.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                gameScreen.setStage(new StJigsawSelect(gameScreen), 10);
                return true;
            }
        });
        // A 200-wide button gets x = 400 - 100 = 300; the same is done vertically around 240.
        dragon.setPosition(Settings.WIDTH / 2 - dragon.getWidth() / 2, Settings.HEIGHT / 2 - dragon.getHeight() / 2);
        addActor(dragon);
    }

    @Override
    public void dispose() {
        // Only the actors are removed; the background texture belongs to the Assets cache and is
        // reused.
        super.clear();
    }
}

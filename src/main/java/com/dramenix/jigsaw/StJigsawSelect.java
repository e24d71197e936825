/*
 * Builds the level menu from Settings.MAX_LEVEL entries. Each level's picture, loaded through the
 * Assets cache, becomes a 160 by 120 button with its number drawn over it, and a lock image covers
 * it when Settings reports it locked. Lock state is read once in the constructor, so a level
 * unlocked while this stage is shown stays locked here until the stage is rebuilt. dispose clears
 * the actors and releases the font the number labels share.
 */
package com.dramenix.jigsaw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The levels: each shows its picture and number; a locked one shows a lock and doesn't open. */
public class StJigsawSelect extends MyStage {
    GameScreen gameScreen;
    /**
     * Owned by this stage and released in dispose.
     */
    BitmapFont font = new BitmapFont();

    public StJigsawSelect(final GameScreen gameScreen) {
        super(Settings.WIDTH, Settings.HEIGHT, false);
        this.gameScreen = gameScreen;
        addActor(new Image(Assets.getAssetTexture(Settings.atlapath + "jigsaw_bg.png")));

        MyImageButton backButton = new MyImageButton(Assets.mainAtlas.findRegion("btn_back"));
        backButton.setAction(new Action() {
            @Override
            public boolean act(float delta) {
                gameScreen.setStage(new StCat(gameScreen), 11);
                return true;
            }
        });
        backButton.setPosition(15, 405);
        addActor(backButton);

        Label.LabelStyle numberStyle = new Label.LabelStyle(font, Color.WHITE);
        for (int i = 0; i < Settings.MAX_LEVEL; i++) {
            final int level = i;
            // Final copies are captured by the button's action, fixing each button's level and
            // lock state at construction.
            final boolean locked = Settings.isDragonLock(level);
            MyImageButton levelButton = new MyImageButton(new TextureRegion(
                    Assets.getAssetTexture(Settings.atlapath + "dragon" + level + ".png")));
            // The picture is stretched to 160 by 120 whatever the file's size.
            levelButton.setSize(160, 120);
            // Four levels a row, rows going down from the top.
            levelButton.setPosition(50 + (level % 4) * 185, 250 - (level / 4) * 150);
            levelButton.setAction(new Action() {
                @Override
                public boolean act(float delta) {
                    // A locked level still consumes the tap but leaves the stage unchanged.
                    if (!locked)
                        gameScreen.setStage(new StJigsaw(gameScreen, level), 10);
                    return true;
                }
            });
            addActor(levelButton);

            Label number = new Label(String.valueOf(level + 1), numberStyle);
            number.setFontScale(2);
            number.setPosition(levelButton.getX() + 8, levelButton.getY() + 8);
            // Labels and locks ignore touches, so a tap over them reaches the button underneath.
            number.setTouchable(Touchable.disabled);
            addActor(number);
            if (locked) {
                Image lock = new Image(Assets.mainAtlas.findRegion("lock"));
                // 80 and 60 are half the button's 160 by 120, centring the lock on the picture.
                lock.setPosition(levelButton.getX() + 80 - lock.getWidth() / 2,
                        levelButton.getY() + 60 - lock.getHeight() / 2);
                lock.setTouchable(Touchable.disabled);
                addActor(lock);
            }
        }
    }

    @Override
    public void dispose() {
        super.clear();
        font.dispose();
    }
}

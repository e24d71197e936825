/*
 * Builds a clickable scene2d image. The constructor registers a ClickListener whose click runs the
 * stored Action once with the frame's delta. draw picks the up or down drawable and a white or
 * gray tint from the listener's pressed state every frame. setAction has to be called before the
 * first click, since clicked calls the action directly.
 */
package com.dramenix.jigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * An image that runs its action when clicked. While pressed it shows its down region, darkened, so
 * that a button made from a single region shows it is pressed too.
 */
public class MyImageButton extends Image {
    Drawable up, down;
    Action action;
    final ClickListener clickListener;

    public MyImageButton(TextureRegion region) {
        this(region, region);
    }

    public MyImageButton(TextureRegion up, TextureRegion down) {
        super(up);
        // Image has already wrapped the up region in a drawable; keeping it lets draw swap back
        // after a press.
        this.up = getDrawable();
        this.down = new TextureRegionDrawable(down);
        clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                action.act(Gdx.graphics.getDeltaTime());
            }
        };
        addListener(clickListener);
    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        boolean pressed = clickListener.isVisualPressed();
        // Both are set on every draw, so the gray tint and down drawable clear themselves as soon
        // as the press ends.
        setDrawable(pressed ? down : up);
        setColor(pressed ? Color.GRAY : Color.WHITE);
        super.draw(batch, parentAlpha);
    }
}

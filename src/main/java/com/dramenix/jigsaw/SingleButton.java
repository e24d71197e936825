package com.dramenix.jigsaw;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;

/** A button from a single region, its action given at once; it scales about its centre. */
public class SingleButton extends MyImageButton {
    public SingleButton(TextureRegion region, Action action) {
        super(region);
        setAction(action);
        MyUtils.setCenterOrigin(this);
    }
}

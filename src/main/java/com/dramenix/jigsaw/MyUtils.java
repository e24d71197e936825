/*
 * Small helpers shared by the screens: loading textures from the packaged assets or from local
 * storage, each with linear filtering, parsing comma-separated floats, playing a sound, measuring
 * point distance and centring an actor's origin.
 */
package com.dramenix.jigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MyUtils {
    public static Texture getTexture(String path) {
        return getFilteredTexture(Gdx.files.internal(path));
    }

    public static Texture getLocalTexture(String path) {
        return getFilteredTexture(Gdx.files.local(path));
    }

    static Texture getFilteredTexture(FileHandle file) {
        Texture texture = new Texture(file);
        // Linear filtering for shrinking and enlarging smooths textures that are drawn scaled.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;
    }

    /** "x,y,x,y,..." to its floats. */
    public static float[] parseFloatsCSV(String csv) {
        String[] parts = csv.split(",");
        float[] floats = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // "1.5, 2" gives {1.5f, 2f}; trim tolerates spaces, and a part that is not a number
            // throws NumberFormatException.
            floats[i] = Float.parseFloat(parts[i].trim());
        }
        return floats;
    }

    public static void playSound(Sound sound) {
        sound.play();
    }

    public static float getDistance(float x1, float y1, float x2, float y2) {
        return Vector2.dst(x1, y1, x2, y2);
    }

    public static void setCenterOrigin(Actor actor) {
        // A 100 by 60 actor gets origin (50, 30), so scaling and rotation pivot on its middle.
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
    }
}

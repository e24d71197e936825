/*
 * Loads the game's shared media from the data folder: one texture atlas, seven sound effects and a
 * looping background track, plus a cache of standalone textures keyed by path. load must run
 * before the other members are used, since the atlas, sound and music fields stay null until then.
 * updateMusic starts or pauses the track from the stored setting, and getAssetTexture hands back
 * one Texture per path.
 */
package com.dramenix.jigsaw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.ObjectMap;

public class Assets {
    public static TextureAtlas mainAtlas;
    public static Sound sound_pick, sound_snap, sound_return, sound_cheer, sound_pop, timeup, sound_star;
    public static Music music;
    static final ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();

    /** Called once, by WashCar.create(). */
    public static void load() {
        // Emptying the cache drops its references without disposing the textures it held.
        textures.clear();
        mainAtlas = new TextureAtlas(Gdx.files.internal(Settings.atlapath + "main.atlas"));
        sound_pick = loadSound("pick");
        sound_snap = loadSound("snap");
        sound_return = loadSound("return");
        sound_cheer = loadSound("cheer");
        sound_pop = loadSound("pop");
        timeup = loadSound("timeup");
        sound_star = loadSound("star");
        music = Gdx.audio.newMusic(Gdx.files.internal(Settings.atlapath + "music.wav"));
        // Looping lets the track run for the whole session; updateMusic only plays or pauses it.
        music.setLooping(true);
    }

    static Sound loadSound(String name) {
        // "pick" resolves to "data/pick.wav".
        return Gdx.audio.newSound(Gdx.files.internal(Settings.atlapath + name + ".wav"));
    }

    /** The background music plays while Settings keeps it on. */
    static void updateMusic() {
        if (Settings.isMusicOn())
            music.play();
        else
            music.pause();
    }

    /** Each picture is loaded once and then shared. */
    public static Texture getAssetTexture(String path) {
        Texture texture = textures.get(path);
        // On a miss the texture is loaded and stored, so a second call with "data/menu_bg.png"
        // returns the same object.
        if (texture == null) {
            texture = MyUtils.getTexture(path);
            textures.put(path, texture);
        }
        return texture;
    }
}

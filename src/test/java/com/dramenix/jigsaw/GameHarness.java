package com.dramenix.jigsaw;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.garronex.game.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the part of the GL thread that Robolectric lacks: the surface appears (WashCar.create()
 * and resize run), then each frame() is one drawn frame, after which the main thread's messages
 * run. Touches and keys go to the game view as on a device, in stage units.
 */
public class GameHarness {
    public final MainActivity activity;
    final AndroidGraphics graphics;
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
            (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (type == String.class)
                    return method.getName().equals("glGetString") ? "OpenGL ES 2.0 harness" : "";
                return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
            });

    public static GameHarness start() throws Exception {
        return start(MainActivity.class);
    }

    public static GameHarness start(Class<? extends MainActivity> type) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        return new GameHarness(Robolectric.buildActivity(type).setup().get());
    }

    GameHarness(MainActivity activity) throws Exception {
        this.activity = activity;
        graphics = (AndroidGraphics) activity.getGraphics();
        Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
        setupGL.setAccessible(true);
        setupGL.invoke(graphics, gl);
        graphics.onSurfaceChanged(gl, 800, 480);
        frame();
    }

    public MyStage stage() {
        return ((WashCar) activity.getApplicationListener()).gameScreen.stage;
    }

    public void frame() {
        graphics.onDrawFrame(gl);
        ShadowLooper.idleMainLooper();
    }

    /** Game time: acts the current stage seconds long, in steps of a frame, then draws. */
    public void pass(float seconds) {
        for (float t = 0; t < seconds; t += 1 / 60f)
            stage().act(1 / 60f);
        frame();
    }

    public void touch(int action, float stageX, float stageY) {
        Vector2 screen = stage().stageToScreenCoordinates(new Vector2(stageX, stageY));
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, screen.x, screen.y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    /** A tap on the actor's centre; then half a second passes, so that a new stage has slid in. */
    public void tap(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
        touch(MotionEvent.ACTION_UP, centre.x, centre.y);
        pass(0.5f);
    }

    public void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /** Every actor on the stage, those in its groups too. */
    Array<Actor> actors(Group group, Array<Actor> all) {
        for (Actor actor : group.getChildren()) {
            all.add(actor);
            if (actor instanceof Group)
                actors((Group) actor, all);
        }
        return all;
    }

    /** The button showing this atlas region or image file. */
    public MyImageButton button(String name) {
        for (Actor actor : actors(stage().getRoot(), new Array<Actor>()))
            if (actor instanceof MyImageButton && name(actor).equals(name))
                return (MyImageButton) actor;
        return null;
    }

    /** The images showing this atlas region, any index of it. */
    public Array<Image> images(String name) {
        Array<Image> found = new Array<Image>();
        for (Actor actor : actors(stage().getRoot(), new Array<Actor>()))
            if (actor instanceof Image && name(actor).equals(name))
                found.add((Image) actor);
        return found;
    }

    /** The name of the atlas region or the image file that the image shows. */
    static String name(Actor image) {
        TextureRegion region = ((TextureRegionDrawable) ((Image) image).getDrawable()).getRegion();
        for (TextureAtlas.AtlasRegion atlasRegion : Assets.mainAtlas.getRegions())
            if (atlasRegion.getTexture() == region.getTexture() && atlasRegion.getRegionX() == region.getRegionX()
                    && atlasRegion.getRegionY() == region.getRegionY())
                return atlasRegion.name;
        return ((FileTextureData) region.getTexture().getTextureData()).getFileHandle().name();
    }

    /** The SDK's placeholder banner, shown on the overlay layer. */
    public boolean bannerShown() {
        return findText((ViewGroup) activity.getWindow().getDecorView(), "Ad").isShown();
    }

    static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText()))
                return child;
            View found = child instanceof ViewGroup ? findText((ViewGroup) child, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** The current stage, its visible buttons and the SDK's state. */
    public String describe() {
        StringBuilder text = new StringBuilder("stage: " + stage().getClass().getSimpleName() + "\nbuttons:");
        for (Actor actor : stage().getActors())
            if (actor instanceof MyImageButton && actor.isVisible())
                text.append(' ').append(name(actor));
        return text.append("\nSDK: set up ").append(com.garronex.game.MyApplication.mSdk != null)
                .append(", banner overlay ").append(bannerShown() ? "visible" : "hidden").toString();
    }
}

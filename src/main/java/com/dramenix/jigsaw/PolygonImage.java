/*
 * Draws one jigsaw piece by ending the stage's sprite batch and drawing its PolygonRegion through
 * a separate PolygonSpriteBatch with the same matrices and tint. The stage batch is then
 * restarted. The actor is sized to the full region, and hit tests a point against the polygon
 * instead of the rectangle. inTheHole and startVector2 are public state that the puzzle stage
 * reads and writes.
 */
package com.dramenix.jigsaw;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * A piece of the puzzle: its polygon of the picture, drawn with its own batch. Every piece's frame
 * is the whole picture, so it is hit only inside its own polygon.
 */
public class PolygonImage extends Actor {
    final PolygonSpriteBatch polygonSpriteBatch;
    final PolygonRegion polygonRegion;
    public boolean inTheHole, beDrag, showPrompt;
    public Vector2 startVector2 = new Vector2();

    public PolygonImage(PolygonSpriteBatch polygonSpriteBatch, PolygonRegion polygonRegion) {
        this.polygonSpriteBatch = polygonSpriteBatch;
        this.polygonRegion = polygonRegion;
        setSize(polygonRegion.getRegion().getRegionWidth(), polygonRegion.getRegion().getRegionHeight());
    }

    public void setStartPos(float x, float y) {
        startVector2.set(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Only one batch can draw at a time; ending the stage batch also flushes what earlier
        // actors drew, so they stay beneath the piece.
        batch.end();
        polygonSpriteBatch.setProjectionMatrix(batch.getProjectionMatrix());
        // Copying both matrices places the piece in stage coordinates and under any parent group's
        // transform.
        polygonSpriteBatch.setTransformMatrix(batch.getTransformMatrix());
        Color color = getColor();
        // Multiplying by parentAlpha lets fades on parent groups reach the piece.
        polygonSpriteBatch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        polygonSpriteBatch.begin();
        polygonSpriteBatch.draw(polygonRegion, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        polygonSpriteBatch.end();
        // Restarting the stage batch lets the actors after this one draw as usual.
        batch.begin();
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Mirrors Actor.hit: a non-touchable piece is skipped when touchability counts.
        if (touchable && getTouchable() != Touchable.enabled)
            return null;
        float[] vertices = polygonRegion.getVertices();
        // The actor's size equals the region's, so the region's vertex coordinates match the local
        // coordinates hit receives and need no conversion.
        return isVisible() && Intersector.isPointInPolygon(vertices, 0, vertices.length, x, y) ? this : null;
    }
}

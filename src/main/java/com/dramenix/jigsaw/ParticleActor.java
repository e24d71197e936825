/*
 * Hosts particle effects as one actor. act advances each effect by the frame's delta and disposes
 * and removes the finished ones; draw renders the rest into the stage's batch. Effects passed to
 * addParticle are disposed here.
 */
package com.dramenix.jigsaw;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/** Updates and draws the effects it is given, and drops each one once it is complete. */
public class ParticleActor extends Actor {
    final Array<ParticleEffect> particles = new Array<ParticleEffect>();

    public void addParticle(ParticleEffect particleEffect) {
        particles.add(particleEffect);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Walking backwards keeps removeIndex from shifting entries not yet visited.
        for (int i = particles.size - 1; i >= 0; i--) {
            ParticleEffect particleEffect = particles.get(i);
            particleEffect.update(delta);
            if (particleEffect.isComplete()) {
                // Removal comes before dispose, so draw never reaches a disposed effect.
                particles.removeIndex(i);
                particleEffect.dispose();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (ParticleEffect particleEffect : particles)
            particleEffect.draw(batch);
    }
}

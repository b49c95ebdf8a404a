package vn.calridor.hostage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * A fixed pool of particles, all spawned at once and never respawned. The emitter goes inactive on
 * the first update that finds none alive; with count 0 that is the first update.
 */
public class ParticleEmitter {

	/** True if the emitter is active */
	boolean active;
	/** The amount of particles managed by this emitter */
	int count;
	/** The particle array */
	Particle particles[];

	/**
	 * Constructor for a particle emitter
	 * 
	 * @param count
	 *            The max number of particles to emitt
	 * @param origin
	 *            Where the particles should start
	 * @param radius
	 *            The size of the particle
	 */
	public ParticleEmitter(int count, Vector2 origin, float radius) {
		// Store the max number of particles
		this.count = count;

		// Make this emitter active
		this.active = true;

		// Create the particle array
		particles = new Particle[count];

		// Spawn the particles
		for (int a = 0; a < count; a++)
			particles[a] = new Particle(this, origin, radius);
	}

	/**
	 * Update and move the particles
	 * 
	 * @param delta
	 *            The time in seconds since the last render
	 */
	public void update(float delta) {
		// Count how many particles are alive; if we have none then this
		// system isn't needed anymore
		int amount = 0;
		// Go through the particles
		for (int a = 0; a < count; a++) {
			// If this particle is alive; we'll update it - see if it is still
			// alive.
			if (particles[a].alive) {
				// Increase the count
				amount += 1;
				// Update it
				particles[a].update(delta);
			}
		}
		// If the count if 0 then the emitter is dead and I can be deleted!
		if (amount < 1)
			active = false;
	}

	/**
	 * Draw the particles
	 * 
	 * @param batch
	 *            The SpriteBatch to draw into
	 */
	public void draw(SpriteBatch batch) {
		// Go through the particles drawing them to the batch
		for (int a = 0; a < count; a++)
			if (particles[a].alive) {
				// Every particle shares Assets.bloodSprite, so size and position are set right
				// before each draw. The drawn quad is size * 8 on a side, e.g. radius 2 gives
				// 16x16, with position at its bottom-left corner.
				Assets.bloodSprite.setSize(particles[a].size * 8, particles[a].size * 8);
				Assets.bloodSprite.setPosition(particles[a].position.x,
						particles[a].position.y);
				Assets.bloodSprite.draw(batch);
			}
	}
}

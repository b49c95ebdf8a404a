package vn.calridor.hostage;

import com.badlogic.gdx.math.Vector2;

import java.util.Random;

/**
 * One blood particle, owned by a ParticleEmitter that updates and draws it only while alive.
 */
class Particle {

	/** The emitter that owns this particle */
	final ParticleEmitter owner;
	/** The position of this particle */
	Vector2 position;
	/** The particle's gravity vector */
	Vector2 gravity;
	/** The particle's velocity */
	Vector2 velocity;
	/**
	 * Lifetime and age are in seconds; age grows by delta each update.
	 */
	float lifetime, age, size;
	boolean alive;

	/**
	 * Constructor for a piece of particle
	 * 
	 * @param e
	 *            The ParticleEmitter that owns this piece
	 * @param origin
	 *            The initial position of this particle
	 * @param size
	 *            The size of the particle
	 */
	public Particle(ParticleEmitter e, Vector2 origin, float size) {
		// Store the emitter
		owner = e;
		position = new Vector2();
		gravity = new Vector2();
		velocity = new Vector2();
		lifetime = 1;
		age = 0;

		// Set the position to the originating position
		position.set(origin.x, origin.y);

		// Randomise its velocity
		Random r = new Random();
		// nextInt(20) - 10 gives -10..9 on each axis, which is halved below to -5..4.5.
		velocity.set(r.nextInt(20) - 10, r.nextInt(20) - 10);

		// Set the velocity out a little
		velocity.mul(0.5f);

		// Define the age of the particle
		age = 0;
		// Replaces the lifetime of 1 set above with a value in [0, 1), so a particle may die on
		// its first update.
		lifetime = r.nextFloat();

		// Activate it!
		alive = true;

		this.size = size;
	}

	/**
	 * Update the particle
	 * 
	 * @param delta
	 *            The time in seconds since the last update
	 */
	public void update(float delta) {
		// Increase the age
		age += delta;
		// Gravity is cleared after each step, so it acts as a fixed -4 pull per update. At delta
		// 0.016, step is 0.08 and velocity.y drops by 0.32.
		float step = 5 * delta;
		gravity.y += -4;
		velocity.add(gravity.cpy().mul(step));
		// Displacement is also scaled by size, so bigger particles travel farther. cpy() keeps
		// velocity itself from being scaled.
		position.add(velocity.cpy().mul(step).mul(size));
		gravity.set(0, 0);
		// If we exceed its lifespan; kill the particle
		if (age > lifetime)
			alive = false;
	}
}

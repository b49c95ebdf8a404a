/*
 * Spawns, moves and times the targets on the play screen. Each updateAll call first lets spawnWave
 * add a wave, which happens only when the shared list is empty and more than 2 s have built up. It
 * then updates every unit, and a unit may remove itself. A unit moves for 21 updates and waits 4 s
 * in FREE. After that a hostage is removed, while a terrorist fires, taking a heart at once and
 * again every shotInterval seconds. Timed play sizes waves by elapsedTime; mission play sizes them
 * by selectedMission and waveCount.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;
import java.util.Random;

/**
 * A target at one spawn point. All live units share the static list, spawn timer and shot
 * interval.
 */
public class Unit {
	/**
	 * Starts in MOVE; update advances it to FREE, then to SHOT for a terrorist or to DIE for a
	 * hostage.
	 */
	UnitState state = UnitState.MOVE;
	UnitType type;
	GameScreen screen;
	/**
	 * Counts updates in MOVE; the 21st update switches the unit to FREE and resets the count.
	 */
	int moveTicks = 0;
	/**
	 * Seconds of frame time, counted in FREE and again in SHOT, where it restarts with each heart
	 * lost.
	 */
	float timer = 0;
	/**
	 * Row of screen.spawnPoints: columns 0 and 1 give the position, column 2 the size scale and
	 * column 3 the step per update.
	 */
	int index;
	Rectangle bounds;
	int health;
	/**
	 * True only during the first 0.2 s after each hit, while the hit flash is placed.
	 */
	boolean shooting = false;
	/**
	 * Seconds between repeat hits in SHOT; each spawned wave sets it to 4 or 3 before adding its
	 * units.
	 */
	static byte shotInterval = 4;
	/**
	 * Frame time built up while no unit is alive; it persists across calls and resets only when a
	 * wave is due.
	 */
	static float spawnTimer = 0;
	/**
	 * Static, so it is shared by every screen; units leave it only by removing themselves in DIE.
	 */
	static ArrayList units = new ArrayList();


	public Unit(GameScreen screen, UnitType type,int index) {
		state = UnitState.MOVE;
		this.screen = screen;
		this.type = type;
		timer = 0;
		this.index = index;
		// Column 1 counts from the top, hence screenHeight minus it: the row {100, 300, 0.5, 1}
		// gives a box at (100, 180) sized 32.5 by 55.
		bounds = new Rectangle(screen.spawnPoints[index][0], GameConfig.screenHeight-screen.spawnPoints[index][1],
				65 * screen.spawnPoints[index][2], 110 * screen.spawnPoints[index][2]);
		health = 100;
	}

	public static void spawnWave(GameScreen screen) {
		// Nothing spawns while any unit is alive, and the 2 s wait starts counting only once the
		// list is empty.
		if (units.size() > 0) {
		} else {
			spawnTimer += Gdx.graphics.getDeltaTime();
			if (spawnTimer > 2.0f) {
				spawnTimer = 0;
				Random r = new Random();
				// In timed play the wave grows with elapsedTime; exactly 120 or 240 already
				// selects the larger wave.
				if (screen.timerRunning) {
					if (screen.elapsedTime < 120) {
						shotInterval = 4;
						int pos1 = r.nextInt(screen.spawnPoints.length);
						Unit unit1 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos1);
						units.add(unit1);
					} else if (screen.elapsedTime >= 120 && screen.elapsedTime < 240) {
						shotInterval = 3;
						int pos1 = r.nextInt(screen.spawnPoints.length);
						Unit unit1 = new Unit(screen,r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos1);
						units.add(unit1);
						int pos2 = r.nextInt(screen.spawnPoints.length);
						// The slots are drawn until distinct, so spawnPoints needs at least as many
						// rows as units in the wave.
						while (pos2 == pos1) {
							pos2 = r.nextInt(screen.spawnPoints.length);
						}
						Unit unit2 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos2);
						units.add(unit2);
						// nextInt(100) < 20 holds for 20 of its 100 values, a 20% hostage chance;
						// the last tier uses 40%.
						if (r.nextInt(100) < 20) {
							int pos3 = r.nextInt(screen.spawnPoints.length);
							while (pos3 == pos2 || pos3 == pos1) {
								pos3 = r.nextInt(screen.spawnPoints.length);
							}
							Unit unit3 = new Unit(screen, UnitType.HOSTAGE, pos3);
							units.add(unit3);
						}
					} else if (screen.elapsedTime >= 240) {
						shotInterval = 3;
						int pos1 = r.nextInt(screen.spawnPoints.length);
						Unit unit1 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos1);
						units.add(unit1);
						int pos2 = r.nextInt(screen.spawnPoints.length);
						while (pos2 == pos1) {
							pos2 = r.nextInt(screen.spawnPoints.length);
						}
						Unit unit2 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos2);
						units.add(unit2);
						int pos3 = r.nextInt(screen.spawnPoints.length);
						while (pos3 == pos2 || pos3 == pos1) {
							pos3 = r.nextInt(screen.spawnPoints.length);
						}
						Unit unit3 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos3);
						units.add(unit3);
						
						if (r.nextInt(100) < 40) {
							int pos4 = r.nextInt(screen.spawnPoints.length);
							while (pos4 == pos3 || pos4 == pos2 || pos4 == pos1) {
								pos4 = r.nextInt(screen.spawnPoints.length);
							}
							Unit unit4 = new Unit(screen, UnitType.HOSTAGE, pos4);
							units.add(unit4);
						}	
					}

				} else {
					// Mission play spawns until waveCount reaches waveLimit. After that it calls
					// onMissionComplete on every 2 s tick while the list is empty.
					if (screen.waveCount < screen.waveLimit) {
						// Cases 0 to 7 each set shotInterval, spawn a wave and add one to
						// waveCount; cases 0 and 1 spawn only TEROIST1.
						switch (screen.game.selectedMission) {
						case 0:
						case 1:
							shotInterval = 4;
							screen.waveCount++;
							int pos1 = r.nextInt(screen.spawnPoints.length);
							Unit unit1 = new Unit(screen, UnitType.TEROIST1, pos1);
							units.add(unit1);
							break;
						case 2:
							shotInterval = 4;
							screen.waveCount++;
							pos1 = r.nextInt(screen.spawnPoints.length);
							unit1 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos1);
							units.add(unit1);
							break;
						// Two terrorists per wave with 3 s between repeat hits; a hostage may join
						// as a third unit.
						case 3:
						case 4:
						case 5:
							shotInterval = 3;
							pos1 = r.nextInt(screen.spawnPoints.length);
							unit1 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos1);
							units.add(unit1);
							int pos2 = r.nextInt(screen.spawnPoints.length);
							while (pos2 == pos1) {
								pos2 = r.nextInt(screen.spawnPoints.length);
							}
							Unit unit2 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos2);
							units.add(unit2);
							
							for (int i=0; i< 5; i++) {
								// Compared before waveCount is incremented below. A hostage joins
								// the wave whose pre-increment count appears among the first five
								// randomSlots.
								if (screen.randomSlots[i] == screen.waveCount) {
									int pos3 = r.nextInt(screen.spawnPoints.length);
									while (pos3 == pos2 || pos3 == pos1) {
										pos3 = r.nextInt(screen.spawnPoints.length);
									}
									Unit unit3 = new Unit(screen, UnitType.HOSTAGE, pos3);
									units.add(unit3);	
									break;
								}
							}
							
							screen.waveCount++;
							break;
						// Three terrorists per wave, and a hostage may join as a fourth, so
						// spawnPoints needs at least four rows here.
						case 6:
						case 7:
							shotInterval = 3;
							pos1 = r.nextInt(screen.spawnPoints.length);
							unit1 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos1);
							units.add(unit1);
							pos2 = r.nextInt(screen.spawnPoints.length);
							while (pos2 == pos1) {
								pos2 = r.nextInt(screen.spawnPoints.length);
							}
							unit2 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos2);
							units.add(unit2);
							int pos3 = r.nextInt(screen.spawnPoints.length);
							while (pos3 == pos2 || pos3 == pos1) {
								pos3 = r.nextInt(screen.spawnPoints.length);
							}
							Unit unit3 = new Unit(screen, r.nextBoolean()?UnitType.TEROIST1:UnitType.TEROIST2, pos3);
							units.add(unit3);
							
							for (int i=0; i< 5; i++) {
								if (screen.randomSlots[i] == screen.waveCount) {
									int pos4 = r.nextInt(screen.spawnPoints.length);
									while (pos4 == pos3 || pos4 == pos2 || pos4 == pos1) {
										pos4 = r.nextInt(screen.spawnPoints.length);
									}
									Unit unit4 = new Unit(screen, UnitType.HOSTAGE, pos4);
									units.add(unit4);	
									break;	
								}	
							}
							
							screen.waveCount++;
							break;	
						// Other mission numbers spawn nothing and leave waveCount unchanged.
						default:
							break;
						}
					} else {
						screen.onMissionComplete();
					}
				}
			}
		}
	}

	/**
	 * Loops by index because update can remove the current unit from the list during the loop.
	 */
	static void updateAll(GameScreen screen) {
		spawnWave(screen);
		for (int i = 0; i < units.size(); i++) {
			Unit unit = (Unit) units.get(i);
			unit.update();
			// a unit that removed itself leaves the next one at index i
			if (!units.contains(unit)) {
				i--;
			}
		}
	}

	/**
	 * Both kinds move the same way and differ only once the 4 s wait in FREE runs out.
	 */
	public void update() {
		if (type == UnitType.HOSTAGE) {
			if (state == UnitState.MOVE) {
				// Updates 1 to 20 only move the unit; update 21 moves once more and switches to
				// FREE, so the unit takes 21 steps.
				moveTicks++;
				if (moveTicks > 20) {
					state = UnitState.FREE;
					moveTicks = 0;
				}
				// a step value of 2 means the unit rises instead of sliding sideways
				if (screen.spawnPoints[index][3] == 2.0f) {
					bounds.setY(bounds.getY() + 1f);
				} else {
					bounds.setX(bounds.getX() + screen.spawnPoints[index][3]);
				}

			} else if (state == UnitState.FREE) {
				timer += Gdx.graphics.getDeltaTime();
				// A hostage left for 4 s turns DIE and is removed on its next update.
				if (timer >= 4.0f) {
					state = UnitState.DIE;
				}
			} else if (state == UnitState.DIE) {
				units.remove(this);
			}
		} else {
			if (state == UnitState.MOVE) {
				moveTicks++;
				if (moveTicks > 20) {
					state = UnitState.FREE;
					moveTicks = 0;
				}
				if (screen.spawnPoints[index][3] == 2.0f) {
					bounds.setY(bounds.getY() + 1f);
				} else {
					bounds.setX(bounds.getX() + screen.spawnPoints[index][3]);
				}
			} else if (state == UnitState.FREE) {
				timer += Gdx.graphics.getDeltaTime();
				// A terrorist not dealt with in 4 s fires. enemyShotPending makes the first SHOT
				// frame play the sounds and vibration once.
				if (timer >= 4.0f) {
					state = UnitState.SHOT;
					screen.loseHeart();
					timer = 0;
					screen.enemyShotPending = true;
				}
			} else if (state == UnitState.SHOT) {
				timer += Gdx.graphics.getDeltaTime();
				shooting = false;
				// The first 0.2 s of each hit places the flash as a square of the unit's width, at
				// half the unit's height.
				if (timer <= 0.2f) {
					screen.hitFlashSprite.setSize(bounds.getWidth(), bounds.getWidth());
					screen.hitFlashSprite.setPosition(bounds.getX(), bounds.getY() +bounds.getHeight()/2.0f);
					if (screen.enemyShotPending) {
						Assets.playSound(Assets.shot2Sound);
						Assets.playSound(Assets.hit2Sound);
						Assets.vibrate(400);
						screen.enemyShotPending = false;
					}
					shooting = true;
				} else {
					// With shotInterval 3, a unit whose timer was reset at a hit takes another
					// heart once its timer reaches 3 s, and the cycle restarts.
					if (timer >= Unit.shotInterval) {
						screen.loseHeart();
						timer = 0;
						screen.enemyShotPending = true;
					} else {
						// Between the flash and the next hit, flashPending is raised on every
						// update.
						screen.flashPending = true;
					}
				}
			} else if (state == UnitState.DIE) {
				shooting = false;
				units.remove(this);
			}
		}
	}
}

/*
 * Gathers the game's music, sounds, texture atlases, blood texture and fonts into static fields,
 * and gates sound playback and vibration on GameConfig switches. The static AssetManager must be
 * assigned before load(), which only queues files. The manager must then finish loading before
 * finishLoading() fetches each asset by the same path string, so a path changed in one method must
 * be changed in the other. The fonts are built directly from internal files, not through the
 * manager.
 */
package vn.calridor.hostage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets {
	/**
	 * Both load and finishLoading dereference this, so it must be set before either is called.
	 */
	public static AssetManager assets;
	
	
	public static Music bgMusic;
	public static Music bgPlayMusic;
	public static Sound hit1Sound;
	public static Sound hit2Sound;
	public static Sound shot1Sound;
	public static Sound shot2Sound;
	public static Sound chooseSound;
	public static Sound winSound;
	public static Sound loseSound;
	public static Sound missionSound;
	public static BitmapFont fontPlay;
	public static BitmapFont fontMission;
	public static TextureAtlas packMain01;
	public static TextureAtlas packMain02;
	public static TextureAtlas pack01;
	public static Texture bloodTexture;
	/**
	 * Cut from the "blood" region of pack01, not made from bloodTexture.
	 */
	public static Sprite bloodSprite;

	public Assets() {

	}

	public static void load() {
		// Allows textures whose sides aren't powers of two; it is set before any file is queued.
		Texture.setEnforcePotImages(false);
		assets.load("data/sound/bg.mp3", Music.class);
		assets.load("data/sound/bgplay.mp3", Music.class);
		assets.load("data/sound/hit1.ogg", Sound.class);
		assets.load("data/sound/hit2.mp3", Sound.class);
		assets.load("data/sound/shot1.ogg", Sound.class);
		assets.load("data/sound/shot2.ogg", Sound.class);
		assets.load("data/sound/choose.ogg", Sound.class);
		assets.load("data/sound/win.ogg", Sound.class);
		assets.load("data/sound/lose.mp3", Sound.class);
		assets.load("data/sound/mission.ogg", Sound.class);
		assets.load("data/pack01.pack", TextureAtlas.class);
		assets.load("data/packmain01.pack", TextureAtlas.class);
		assets.load("data/packmain02.pack", TextureAtlas.class);
		assets.load("data/blood3.png", Texture.class);
	}

	/**
	 * The duration is in milliseconds, as Gdx.input.vibrate takes it; nothing happens while
	 * vibration is off.
	 */
	public static void vibrate(int time) {
		if (GameConfig.vibrationEnabled) {
			Gdx.input.vibrate(time);
		}
	}

	public static void playMusic(Music music) {
		if (GameConfig.soundEnabled) {
			music.play();
		}
	}

	/**
	 * Plays once at full volume, 1.0, and only while sound is on.
	 */
	public static void playSound(Sound sound) {
		if (GameConfig.soundEnabled) {
			sound.play(1.f);
		}
	}

	/**
	 * AssetManager.get throws for a file that isn't loaded yet, so call this only after the
	 * manager has finished loading.
	 */
	public static void finishLoading() {
		bgMusic = assets.get("data/sound/bg.mp3", Music.class);
		bgPlayMusic = assets.get("data/sound/bgplay.mp3", Music.class);
		hit1Sound = assets.get("data/sound/hit1.ogg", Sound.class);
		hit2Sound = assets.get("data/sound/hit2.mp3", Sound.class);
		shot1Sound = assets.get("data/sound/shot1.ogg", Sound.class);
		shot2Sound = assets.get("data/sound/shot2.ogg", Sound.class);
		chooseSound = assets.get("data/sound/choose.ogg", Sound.class);
		winSound = assets.get("data/sound/win.ogg", Sound.class);
		loseSound = assets.get("data/sound/lose.mp3", Sound.class);
		missionSound = assets.get("data/sound/mission.ogg", Sound.class);

		pack01 = assets.get("data/pack01.pack", TextureAtlas.class);
		packMain01 = assets.get("data/packmain01.pack", TextureAtlas.class);
		packMain02 = assets.get("data/packmain02.pack", TextureAtlas.class);

		bloodTexture = assets.get("data/blood3.png", Texture.class);

		// Both tracks loop, so once started they keep playing until they are stopped.
		bgMusic.setLooping(true);
		bgMusic.setVolume(1f);
		bgPlayMusic.setLooping(true);
		bgPlayMusic.setVolume(1f);

		bloodSprite = pack01.createSprite("blood");
		fontPlay = new BitmapFont(Gdx.files.internal("data/font/fontplay.fnt"),
				Gdx.files.internal("data/font/fontplay.png"), false);
		fontMission = new BitmapFont(
				Gdx.files.internal("data/font/fontmission.fnt"),
				Gdx.files.internal("data/font/fontmission.png"), false);
	}

}

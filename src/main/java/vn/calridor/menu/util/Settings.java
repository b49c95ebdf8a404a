package vn.calridor.menu.util;

/**
 * Game settings read and written in get/set pairs. Volume and mode are bytes, and the level is an
 * int.
 */
public interface Settings {
	
	public int getLives();
	
	public byte getVolume();
	
	public byte getMode();
	
	public boolean isSoundOn();
	
	public boolean isMusicOn();
	
	
	public void setNotify(boolean notify);
	
	public void setCallback(Callback callback);
	
	public void setName(String name);
	
	public void setLives(int lives);
	
	public void setScore(int score);
	
	public void setLevel(int level);
	
	public void setVolume(byte vol);
	
	public void setMode(byte mod);
	
	public void setTutorial(boolean tutorial);
	
	public void setSoundOn(boolean sound);
	
	public void setVibration(boolean vibration);

	public void setMusicOn(boolean musicOn);

	public void setLanguage(String language);

}

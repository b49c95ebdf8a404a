package vn.calridor.menu.util;

/**
 * What the game asks of the platform: stored settings read and written in get/set pairs (the
 * stage and hearts are bytes, the coins an int), and the platform's own views, dialogs and
 * sharing.
 */
public interface Settings {
	
	public int getCoins();
	
	public byte getStage();
	
	public byte getHearts();
	
	public boolean isVibrationOn();
	
	public boolean isMusicOn();
	
	
	public void setFreeCoinButtonVisible(boolean visible);
	
	public void showExitDialog(Callback callback);
	
	public void showToast(String text);
	
	public void setCoins(int coins);
	
	public void shareScoreForReward(int score);
	
	public void shareScore(int score);
	
	public void setStage(byte stage);
	
	public void setHearts(byte hearts);
	
	public void setLargeAdVisible(boolean visible);
	
	public void setVibrationOn(boolean vibrationOn);
	
	public void setSmallAdVisible(boolean visible);

	public void setMusicOn(boolean musicOn);

	public void showMessage(String message);

}

package vn.calridor.hostage;

class OpenLevelSelectThread extends ActionThread {

	final MainMenuScreen owner2;

	OpenLevelSelectThread(MainMenuScreen owner) {
		super(owner);
		owner2 = owner;
	}

	/**
	 * Starts the menu fade-out toward the level select screen.
	 */
	@Override
	public void perform() {
		owner2.leaving = true;
		owner2.nextScreen = owner2.game.levelSelectScreen;
	}
}

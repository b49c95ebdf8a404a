package vn.calridor.hostage;

class OpenSecondaryScreenThread extends ActionThread {

	final MainMenuScreen owner4;

	OpenSecondaryScreenThread(MainMenuScreen owner) {
		super(owner);
		owner4 = owner;
	}

	/**
	 * Starts the menu fade-out toward optionsScreen.
	 */
	@Override
	public void perform() {
		owner4.leaving = true;
		owner4.nextScreen = owner4.game.optionsScreen;
	}
}

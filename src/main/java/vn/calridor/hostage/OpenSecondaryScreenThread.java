package vn.calridor.hostage;

class OpenSecondaryScreenThread extends ActionThread {

	OpenSecondaryScreenThread(MainMenuScreen owner) {
		super(owner);
	}

	/**
	 * Starts the menu fade-out toward optionsScreen.
	 */
	@Override
	public void perform() {
		owner.leaving = true;
		owner.nextScreen = owner.game.optionsScreen;
	}
}

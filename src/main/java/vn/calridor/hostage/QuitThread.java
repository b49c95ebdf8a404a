package vn.calridor.hostage;

class QuitThread extends ActionThread {

	final MainMenuScreen owner5;

	QuitThread(MainMenuScreen owner) {
		super(owner);
		owner5 = owner;
	}

	/**
	 * This does not leave the menu. The application exits only when the platform runs the
	 * ExitCallback.
	 */
	@Override
	public void perform() {
		owner5.game.confirmExit();
	}
}

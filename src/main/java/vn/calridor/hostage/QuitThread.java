/*
 * After ActionThread's delay, opens the platform's exit confirmation dialog.
 */
package vn.calridor.hostage;

class QuitThread extends ActionThread {

	QuitThread(MainMenuScreen owner) {
		super(owner);
	}

	@Override
	public void perform() {
		owner.game.confirmExit();
	}
}

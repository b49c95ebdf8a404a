/*
 * After ActionThread's delay, starts the menu fade-out toward the level select screen.
 */
package vn.calridor.hostage;

class OpenLevelSelectThread extends ActionThread {

	OpenLevelSelectThread(MainMenuScreen owner) {
		super(owner);
	}

	@Override
	public void perform() {
		owner.leaving = true;
		owner.nextScreen = owner.game.levelSelectScreen;
	}
}

package vn.calridor.hostage;

class SurvivalModeThread extends ActionThread {

	final MainMenuScreen owner3;

	SurvivalModeThread(MainMenuScreen owner) {
		super(owner);
		owner3 = owner;
	}

	@Override
	public void perform() {
		// Requires currentStage of at least 4, the zero-based index of mission 5. Otherwise it
		// shows a platform message and stays on the menu.
		if(GameConfig.currentStage < 4) {
			owner3.game.platform.showToast("Bạn phải vượt qua nhiệm vụ 5 mới vào chế độ sinh tử được");
		    return;
		}
		// Plays mission index 4 with the timer running.
		owner3.game.selectedMission = 4;
		owner3.leaving = true;
		owner3.nextScreen = owner3.game.gameScreen;
		owner3.game.gameScreen.setTimerRunning(true);
		owner3.game.platform.setSmallAdVisible(false);
	}
}

/*
 * Survival mode needs GameConfig.currentStage of at least 4, otherwise a toast is shown. It plays
 * mission index 4 with the timer running and the small ad hidden.
 */
package vn.calridor.hostage;

class SurvivalModeThread extends ActionThread {

	SurvivalModeThread(MainMenuScreen owner) {
		super(owner);
	}

	@Override
	public void perform() {
		if(GameConfig.currentStage < 4) {
			owner.game.platform.showToast("Bạn phải vượt qua nhiệm vụ 5 mới vào chế độ sinh tử được");
		    return;
		}
		owner.game.selectedMission = 4;
		owner.leaving = true;
		owner.nextScreen = owner.game.gameScreen;
		owner.game.gameScreen.setTimerRunning(true);
		owner.game.platform.setSmallAdVisible(false);
	}
}

/*
 * Menu action thread: sets owner.busy, sleeps 500 ms, runs perform(), then clears busy.
 */
package vn.calridor.hostage;

class ActionThread extends Thread {
	final MainMenuScreen owner;

	public ActionThread(MainMenuScreen owner) {
		this.owner = owner;
	}

	public void perform() {}

	public void run() {
		owner.busy = true;
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		perform();
		owner.busy = false;
	}
}

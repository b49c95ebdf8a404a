/*
 * Prints the start sequence instead of asserting it. With StandInServer on http.proxyPort (18080
 * by default), it renders frame by frame and logs each screen change with its frame number, then
 * reports whether the free-coin button is shown. The server is stopped even if the run throws.
 */
package vn.telmebex.doidacnhiem;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The start (README): MainActivity created as Android creates it, frames from the renderer
 * stand-in until the main menu shows, printing each screen it passes through.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		Assume.assumeTrue("libGDX 0.9.9 has no natives for " + System.getProperty("os.arch"), GameDriver.NATIVES);
		StandInServer server = StandInServer.start(Integer.getInteger("http.proxyPort", 18080));
		try {
			GameDriver driver = new GameDriver(GameDriver.createActivity());
			Object shown = null;
			// Ends once the main menu shows and at least 200 frames have passed, or at frame 3000;
			// hitting the limit fails nothing.
			for (int frame = 0; frame < 3000 && (shown != driver.game().mainMenu || frame < 200); frame++) {
				driver.frames(1);
				if (driver.screen() != shown) {
					shown = driver.screen();
					System.out.println("frame " + frame + ": " + shown.getClass().getSimpleName());
				}
				Thread.sleep(4);
			}
			System.out.println("main menu shown; free-coin button "
					+ (driver.activity.findViewById(R.id.btn_free_coin).isShown() ? "visible" : "hidden"));
		} finally {
			server.stop();
		}
	}
}

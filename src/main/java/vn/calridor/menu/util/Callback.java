/*
 * A single no-argument action, passed for example to showExitDialog.
 */
package vn.calridor.menu.util;

public interface Callback {
	
	public void execute();
	
}

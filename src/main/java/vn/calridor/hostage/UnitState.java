/*
 * Unit.update moves a unit from MOVE to FREE, then to SHOT or DIE.
 */
package vn.calridor.hostage;

public enum UnitState {
	MOVE, FREE, SHOT, CHECK_BULLET, DIE
}

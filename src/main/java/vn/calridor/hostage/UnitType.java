/*
 * Unit kinds; terrorists of either kind fire, while HOSTAGE units never shoot.
 */
package vn.calridor.hostage;

public enum UnitType {
	TEROIST1, TEROIST2, HOSTAGE
}

/*
 * Declares two constants, Enable and Disable, for an on/off choice.
 */
package ttw.shadow.enums;

public enum EnableDisableTypeShadow {
	Enable,
	Disable
}

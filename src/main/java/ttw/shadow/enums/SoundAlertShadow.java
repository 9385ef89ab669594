/*
 * Lists six constants, Option1 to Option6, with ordinals zero to five.
 */
package ttw.shadow.enums;

public enum SoundAlertShadow {
	Option1,
	Option2,
	Option3,
	Option4,
	Option5,
	Option6
}

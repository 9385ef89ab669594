/*
 * Lists five constants, Option1 to Option5, with ordinals zero to four.
 */
package ttw.shadow.enums;

public enum SimpleMarkerSizeShadow {
	Option1,
	Option2,
	Option3,
	Option4,
	Option5
}

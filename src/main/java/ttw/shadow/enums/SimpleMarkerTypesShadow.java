/*
 * Lists eight constants, Option1 to Option8, with ordinals zero to seven.
 */
package ttw.shadow.enums;

public enum SimpleMarkerTypesShadow {
	Option1,
	Option2,
	Option3,
	Option4,
	Option5,
	Option6,
	Option7,
	Option8
}

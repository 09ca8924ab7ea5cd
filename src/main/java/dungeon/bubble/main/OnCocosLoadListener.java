/*
 * A single-method listener interface whose onCocosLoaded call takes no arguments.
 */
package dungeon.bubble.main;

public interface OnCocosLoadListener
{
	void onCocosLoaded();
}

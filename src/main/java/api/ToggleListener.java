/*
 * Callback with one method, where isOn carries the new state and true means on.
 */
package api;

/**
 * Told by SlidButton when the switch turns on or off.
 */
public interface ToggleListener
{
	void onToggle(boolean isOn);
}

/*
 * Callback that LevelSelect registers on its NumPicker to refresh the status text.
 */
package renratra.hangman;

interface OnNPValueChangeListener {
	
	public void onNPValueChange();
}

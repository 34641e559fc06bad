/*
 * Keeps the mute choice only in a field, so it starts off whenever a new MainActivity is created.
 * The three public handlers take a View, as layout click handlers do. Each Play press sends the
 * current value as the "mute" extra.
 */
package renratra.hangman;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * The start screen: Play opens LevelSelect, Help opens HelpMenu, and the pumpkin toggles the mute
 * that Play passes on.
 */
public class MainActivity extends Activity {
	private boolean mute;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void onPlay(View view) {
		Intent intent = new Intent(this, LevelSelect.class);
		intent.putExtra("mute", mute);
		startActivity(intent);
	}

	public void onHelp(View view) {
		startActivity(new Intent(this, HelpMenu.class));
	}

	public void onMute(View view) {
		// The cast below requires the clicked view to be an ImageButton. The icon is chosen from
		// the new value, so icon and state stay in step.
		mute = !mute;
		((ImageButton) view).setImageResource(mute ? R.drawable.pumpkinmute : R.drawable.pumpkin);
	}
}

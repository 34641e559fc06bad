/*
 * Starts the app from its launcher entry rather than by class, so the manifest must name
 * MainActivity as the launcher. The test then presses the start screen's buttons and reads the
 * intents they start.
 */
package renratra.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Opens the app as a home screen does: resolves its launcher intent and starts that activity. */
	static Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("renratra.hangman");
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0);
		// resolveActivity finds the launcher activity, or gives null, which makes this line throw.
		// Setting the component gives the built activity the same intent a home screen would send.
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		return Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class),
				intent).setup().get();
	}

	@Test
	public void startOpensPlayAndHelpWithTheMuteToggle() throws Exception {
		Activity start = launch();
		assertTrue(start instanceof MainActivity);

		// Play and Help are found by position, as the first and second children of the layout's
		// root view, so reordering the layout breaks this test.
		ViewGroup screen = (ViewGroup) ((ViewGroup) start.findViewById(android.R.id.content)).getChildAt(0);
		start.findViewById(R.id.Mute).performClick();
		screen.getChildAt(0).performClick(); // Play
		Intent play = shadowOf(start).getNextStartedActivity();
		assertEquals(LevelSelect.class.getName(), play.getComponent().getClassName());
		assertTrue(play.getExtras().getBoolean("mute"));

		screen.getChildAt(1).performClick(); // Help
		assertEquals(HelpMenu.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}

/*
 * Opens LevelSelect muted and works it as a user would: stepping the movie picker, pressing submit
 * and level buttons, and feeding back GameScreen results. The status text, toasts and started
 * intents show the rules. The counter is the movie's zero-based index. RESULT_OK stores the movie
 * as solved across restarts and moves to the next one. newgame true starts a game at once. Twelve
 * movies solved in level 1 enable level 2.
 */
package renratra.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	private LevelSelect open() {
		return Robolectric.buildActivity(LevelSelect.class,
				new Intent().putExtra("mute", true)).setup().get();
	}

	private String status(Activity levels) {
		return ((TextView) levels.findViewById(R.id.status)).getText().toString();
	}

	/** Steps the movie picker with its plus button, as the user does. */
	private void plus(Activity levels, int times) {
		ViewGroup picker = (ViewGroup) levels.findViewById(R.id.movieselect);
		for (int i = 0; i < times; i++)
			picker.getChildAt(2).performClick();
	}

	/** Starts the movie on screen and answers it from GameScreen; returns that game's counter. */
	private int play(LevelSelect levels, int resultCode, boolean newgame) {
		levels.findViewById(R.id.submit).performClick();
		IntentForResult game = shadowOf(levels).getNextStartedActivityForResult();
		// Delivers the result to the activity as if GameScreen had finished with it, going through
		// onActivityResult for that request.
		shadowOf(levels).receiveResult(game.intent, resultCode, new Intent().putExtra("newgame", newgame));
		return game.intent.getIntExtra("counter", -1);
	}

	@Test
	public void picksAMovieAndStartsItsGame() {
		LevelSelect levels = open();
		assertEquals("Level 1 Movie 1", status(levels));
		plus(levels, 2);
		assertEquals("Level 1 Movie 3", status(levels));
		levels.findViewById(R.id.l1).performClick();
		assertEquals("0 out of 24 questions solved in Level 1.\n12 questions left for level upgrade.",
				ShadowToast.getTextOfLatestToast());

		levels.findViewById(R.id.submit).performClick();
		IntentForResult game = shadowOf(levels).getNextStartedActivityForResult();
		assertEquals(GameScreen.class.getName(), game.intent.getComponent().getClassName());
		// Movie 3 on screen is counter 2, because the status counts from 1.
		assertEquals(2, game.intent.getIntExtra("counter", -1));
		assertTrue(game.intent.getBooleanExtra("mute", false));
	}

	@Test
	public void aSolvedMovieIsStoredAndPlayMovesOn() {
		LevelSelect levels = open();
		plus(levels, 2);
		assertEquals(2, play(levels, Activity.RESULT_OK, false));
		assertEquals("Level 1 Movie 4", status(levels));

		// A new LevelSelect starts back at Movie 1 yet shows Movie 3 as solved, so the solved set
		// outlives the activity.
		LevelSelect restarted = open();
		assertEquals("Level 1 Movie 1", status(restarted));
		plus(restarted, 2);
		assertEquals("Level 1 Movie 3\nSolved", status(restarted));
	}

	@Test
	public void nextQuestionStartsAtOnceAndTryAgainRetries() {
		LevelSelect levels = open();
		assertEquals(0, play(levels, Activity.RESULT_OK, true));
		// With newgame true, an OK result starts counter 1 without another submit. A CANCELED
		// result with newgame true starts that same movie again.
		IntentForResult next = shadowOf(levels).getNextStartedActivityForResult();
		assertEquals(1, next.intent.getIntExtra("counter", -1));
		shadowOf(levels).receiveResult(next.intent, Activity.RESULT_CANCELED,
				new Intent().putExtra("newgame", true));
		assertEquals(1, shadowOf(levels).getNextStartedActivityForResult().intent.getIntExtra("counter", -1));
	}

	@Test
	public void twelveSolvedUnlockTheNextLevel() {
		LevelSelect levels = open();
		// Each OK play moves the picker on by one, so twelve plays solve movies 1 to 12 and leave
		// Movie 13 on screen.
		for (int i = 0; i < 11; i++)
			play(levels, Activity.RESULT_OK, false);
		assertFalse(levels.findViewById(R.id.l2).isEnabled());
		play(levels, Activity.RESULT_OK, false);
		assertEquals("Level 2 unlocked!", ShadowToast.getTextOfLatestToast());
		assertTrue(levels.findViewById(R.id.l2).isEnabled());
		assertEquals("Level 1 Movie 13", status(levels));
	}
}

/*
 * Drives GameScreen under Robolectric with a chosen movie index ("counter") and mute flag, presses
 * letter buttons, and reads the movie text, picture, sound players, end dialog and returned
 * result. The helpers work out each answer from the names and blanknames string arrays. hidden
 * collects the letters under '_', solve presses them all, and miss presses the first visible,
 * clickable letter that is absent from the title. The tests thus tie GameScreen to those arrays,
 * to the button ids and to LevelSelect's constants.
 */
package renratra.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	private final Resources res = RuntimeEnvironment.getApplication().getResources();
	private final String[] names = res.getStringArray(R.array.names);
	private final String[] blanks = res.getStringArray(R.array.blanknames);

	@Before
	public void soundsPlay() {
		// Under Robolectric MediaPlayer.create needs to know the media's length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
	}

	/**
	 * setup() runs create, start and resume, so the game is on screen and its resume-time effects,
	 * such as the system stream mute checked below, have already happened.
	 */
	private ActivityController<GameScreen> start(int counter, boolean mute) {
		return Robolectric.buildActivity(GameScreen.class,
				new Intent().putExtra("counter", counter).putExtra("mute", mute)).setup();
	}

	private View button(Activity game, char letter) {
		// Relies on the letter buttons' ids running consecutively from Buttona in alphabet order:
		// 'c' gives Buttona + 2.
		return game.findViewById(R.id.Buttona + letter - 'a');
	}

	private String shown(Activity game) {
		return ((TextView) game.findViewById(R.id.moviearea)).getText().toString();
	}

	/** The letters that the movie's blanks hide, each once. */
	private Set<Character> hidden(int counter) {
		Set<Character> letters = new TreeSet<Character>();
		// A TreeSet drops repeats and keeps alphabet order: a name "Abca" with blanks "_bc_" gives
		// {a}.
		for (int i = 0; i < blanks[counter].length(); i++)
			if (blanks[counter].charAt(i) == '_')
				letters.add(names[counter].toLowerCase().charAt(i));
		return letters;
	}

	/** Guesses every hidden letter of the movie. */
	private void solve(GameScreen game, int counter) {
		for (char c : hidden(counter))
			button(game, c).performClick();
	}

	/** Guesses a shown letter that is not in the movie; returns its button. */
	private View miss(GameScreen game, int counter) {
		for (char c = 'a'; c <= 'z'; c++) {
			View b = button(game, c);
			// Hidden buttons and earlier misses, which GameScreen makes unclickable, are skipped,
			// so each call guesses a new letter. The AssertionError below fires once none remain.
			if (b.getVisibility() == View.VISIBLE && b.isClickable() && names[counter].toLowerCase().indexOf(c) < 0) {
				b.performClick();
				return b;
			}
		}
		throw new AssertionError("no decoy left");
	}

	/** Checks the end dialog's title and first button, then presses one of its buttons. */
	private void answer(int title, String positive, int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(res.getString(title), shadowOf(dialog).getTitle());
		assertEquals(positive, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		// Idling the main looper runs the posted click work, so the activity has handled the
		// choice before the caller checks finishing and result.
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void everyMovieOpensWithItsBlanks() {
		assertEquals(LevelSelect.TOTALMOVIE, names.length);
		assertEquals(names.length, blanks.length);
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], names[i].length(), blanks[i].length());
			assertTrue(names[i], blanks[i].indexOf('_') >= 0);
			for (int j = 0; j < names[i].length(); j++) {
				char c = names[i].toLowerCase().charAt(j);
				// Each position is either the title's own character or a '_' over a letter a to z,
				// so every blank can be filled by some button.
				assertTrue(names[i], blanks[i].charAt(j) == names[i].charAt(j) || blanks[i].charAt(j) == '_' && c >= 'a' && c <= 'z');
			}
			// Each index opens a fresh GameScreen, whose movie text must equal the blanks string
			// before any guess.
			assertEquals(blanks[i], shown(start(i, true).get()));
		}
		assertTrue(res.getStringArray(R.array.winmsgs).length >= 4);
		assertTrue(res.getStringArray(R.array.losemsgs).length >= 4);
	}

	@Test
	public void aHitRevealsAndAMissMovesThePicture() {
		GameScreen game = start(0, false).get();
		assertTrue(game.onCreateOptionsMenu(new RoboMenu(game)));
		button(game, 'j').performClick();
		assertEquals("Ja__", shown(game));
		assertEquals(View.INVISIBLE, button(game, 'j').getVisibility());

		View wrong = miss(game, 0);
		assertEquals("Ja__", shown(game));
		// A miss leaves its button visible but selected and unclickable, whereas a hit hides its
		// button.
		assertEquals(View.VISIBLE, wrong.getVisibility());
		assertTrue(wrong.isSelected());
		assertFalse(wrong.isClickable());
		ImageView picture = (ImageView) game.findViewById(R.id.gamescreen);
		assertEquals(R.drawable.gp1_2, shadowOf(picture.getDrawable()).getCreatedFromResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mp_ans).getState());
		MediaPlayer first = game.mp_ans;
		// The second miss must release the first mp_ans, which then reads END. So each
		// wrong-answer sound uses a new player, and the old one is not left open.
		miss(game, 0);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void solvingWinsAndNextQuestionReturnsOk() {
		GameScreen game = start(30, false).get();
		solve(game, 30);
		assertEquals(names[30], shown(game));
		answer(R.string.win, "Next question?", AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		assertTrue(shadowOf(game).getResultIntent().getBooleanExtra("newgame", false));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mp).getState());
	}

	@Test
	public void sixMissesLoseAndBackReturnsCanceled() {
		GameScreen game = start(0, false).get();
		// The picture steps once per miss, gp1_2 after the first, so the sixth miss shows gp1_7
		// and ends the game.
		for (int i = 0; i < 6; i++)
			miss(game, 0);
		ImageView picture = (ImageView) game.findViewById(R.id.gamescreen);
		assertEquals(R.drawable.gp1_7, shadowOf(picture.getDrawable()).getCreatedFromResId());
		answer(R.string.lose, "Try again?", AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());
		// The default here is true, so the check also fails if the newgame extra is missing.
		assertFalse(shadowOf(game).getResultIntent().getBooleanExtra("newgame", true));
	}

	@Test
	public void higherLevelsShowMoreLetters() {
		// For each level, the visible buttons must number the hidden letters plus decoys[level],
		// capped at 26. A level-0 movie with 5 hidden letters shows 13 buttons.
		int[] decoys = { 8, 12, 15, 26 };
		for (int level = 0; level < 4; level++) {
			// The first movie of each level: with level 2 this is 2 * MOVIECOUNT.
			int counter = level * LevelSelect.MOVIECOUNT;
			GameScreen game = start(counter, true).get();
			Set<Character> hidden = hidden(counter);
			int shownButtons = 0;
			for (char c = 'a'; c <= 'z'; c++) {
				if (button(game, c).getVisibility() == View.VISIBLE) {
					shownButtons++;
					assertTrue(button(game, c).isEnabled());
				} else
					assertFalse(hidden.contains(c));
			}
			assertEquals(Math.min(26, hidden.size() + decoys[level]), shownButtons);
		}
	}

	@Test
	public void muteStartsNoSoundAndTheSystemStreamIsMutedInFront() {
		ActivityController<GameScreen> controller = start(0, true);
		GameScreen game = controller.get();
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		// A muted GameScreen mutes the system stream while it is in front, and pausing restores
		// it.
		assertTrue(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
		miss(game, 0);
		solve(game, 0);
		// Neither player is STARTED, although the game played both a miss and a win.
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mp_ans).getState());
		assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(game.mp).getState());
		controller.pause();
		assertFalse(audio.isStreamMute(AudioManager.STREAM_SYSTEM));
	}
}

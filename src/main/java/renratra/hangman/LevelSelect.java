/*
 * Lets the player pick a puzzle by level (four radio buttons) and number (a NumPicker), shows
 * whether it is solved, and launches GameScreen for it. Cleared flags live in one array indexed by
 * a flat counter and persist in this activity's preferences as a string of '0'/'1' characters.
 * onCreate wires the listeners, then initVars loads the saved flags, picks the first uncleared
 * puzzle and syncs the widgets. When a game returns, onActivityResult marks the puzzle cleared on
 * success, moves counter on, and either starts the next game or refreshes the screen. counter is
 * shared state that setText rebuilds from the widgets whenever the selection changes.
 */
package renratra.hangman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class LevelSelect extends Activity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, OnNPValueChangeListener {
	static int MOVIECOUNT = 24;
	/**
	 * Flat index = (level-1)*MOVIECOUNT + (movie-1); level 3 movie 5 gives 2*24+4 = 52, within
	 * 0..95.
	 */
	static int TOTALMOVIE = MOVIECOUNT * 4;
	/**
	 * Once a level has this many cleared puzzles, the radio button of the level above is enabled.
	 */
	static int solveLimit = 12;
	static int fullLimit = MOVIECOUNT;
	private boolean mute;
	private int counter;
	Resources res;
	private boolean[] levelcleared;
	/**
	 * Entry i is true when zero-based level i has at least solveLimit cleared, which enables
	 * button l(i+2).
	 */
	private boolean[] upgradeLevel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.levelselect);
		NumPicker np = (NumPicker) findViewById(R.id.movieselect);
		Typeface tf2 = Typeface.createFromAsset(this.getAssets(),
				"Fonts/youmurderer.ttf");
		RadioGroup rg = (RadioGroup) findViewById(R.id.levels);
		ImageButton btn = (ImageButton) findViewById(R.id.submit);
		TextView tv = (TextView) findViewById(R.id.status);
		tv.setTypeface(tf2);
		rg.setOnCheckedChangeListener(this);
		rg.setOnClickListener(this);
		np.setOnNPValueChangedListener(this);
		btn.setOnClickListener(this);

		// Changing fonts
		RadioButton l1 = (RadioButton) findViewById(R.id.l1);
		RadioButton l2 = (RadioButton) findViewById(R.id.l2);
		RadioButton l3 = (RadioButton) findViewById(R.id.l3);
		RadioButton l4 = (RadioButton) findViewById(R.id.l4);
		l1.setTypeface(tf2);
		l2.setTypeface(tf2);
		l3.setTypeface(tf2);
		l4.setTypeface(tf2);

		updateAd();

		initVars();
		setText();
	}

	public void initVars() {
		// Expects the launching intent to carry a mute flag; it is passed on to every game started
		// here.
		mute = this.getIntent().getExtras().getBoolean("mute");
		res = getResources();
		levelcleared = new boolean[TOTALMOVIE];
		upgradeLevel = new boolean[3];
		// init all statuses to false. Default not cleared.
		for (int i = 0; i < TOTALMOVIE; i++)
			levelcleared[i] = false;
		for (int i = 0; i < 3; i++)
			upgradeLevel[i] = false;
		// Must run after the arrays are allocated and before getUpgradeStatus, which reads the
		// loaded flags.
		getStatus();
		getUpgradeStatus();

		// Searching 0..TOTALMOVIE from 0 yields the first uncleared puzzle, or 0 when all are
		// cleared.
		counter = getLowestQuestion(0, 0, TOTALMOVIE);
		updateScreen();
	}

	private void storeStatus() {
		// For example, puzzles 0 and 2 cleared and 1 not gives a string beginning "101".
		String status = "";
		for (int i = 0; i < TOTALMOVIE; i++) {
			if (levelcleared[i])
				status += "1";
			else
				status += "0";
		}
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("status", status);
		editor.commit();
	}

	private void getStatus() {
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		String status = settings.getString("status", "");
		if (status.equals("")) {
			return;
		} else {
			// A saved string shorter than the array leaves the remaining flags false.
			for (int i = 0; i < status.length(); i++) {
				levelcleared[i] = status.charAt(i) == '1';
			}
		}

	}

	@Override
	public void onClick(View v) {
		ImageButton btn = (ImageButton) findViewById(R.id.submit);
		NumPicker np = (NumPicker) findViewById(R.id.movieselect);
		RadioGroup rg = (RadioGroup) findViewById(R.id.levels);
		int movieid = np.getValue();
		RadioButton rb = (RadioButton) findViewById(rg.getCheckedRadioButtonId());
		int level = getLevel(rb.getText().toString());

		if (v == btn) {
			// Level 2, movie 1 gives 1*24 + 0 = 24.
			counter = (level - 1) * MOVIECOUNT + (movieid - 1); // get value of
																// counter.
			startGame();
		}
	}

	private void startGame() {
		Intent intent = new Intent(this, GameScreen.class);
		Bundle bundle = new Bundle();
		bundle.putInt("counter", counter);
		bundle.putBoolean("mute", mute);
		intent.putExtras(bundle);
		// Request code 1 is the case handled in onActivityResult.
		startActivityForResult(intent, 1);
	}

	private void incCounter() {
		// set levelcleared true
		if (!levelcleared[counter]) {
			levelcleared[counter] = true;
			storeStatus();
		}
		// the last level has no level above it to unlock
		if (getLevelFromQuestion(counter) < 3
				&& getLevelStatus(getLevelFromQuestion(counter)) == solveLimit) {
			String message = "Level " + ((getLevelFromQuestion(counter)) + 2)
					+ " unlocked!";
			printToast(message);
		}

		getUpgradeStatus();
		// set next counter
		counter = getNextQuestion(counter);

		RadioButton l2 = (RadioButton) findViewById(R.id.l2);
		RadioButton l3 = (RadioButton) findViewById(R.id.l3);
		RadioButton l4 = (RadioButton) findViewById(R.id.l4);
		if (upgradeLevel[0])
			l2.setEnabled(true);
		if (upgradeLevel[1])
			l3.setEnabled(true);
		if (upgradeLevel[2])
			l4.setEnabled(true);
	}

	private void updateScreen() {
		System.out.println("Before update, counter is " + counter);
		// if multiple levels are upgraded, choose the latter one.
		RadioButton l1 = (RadioButton) findViewById(R.id.l1);
		RadioButton l2 = (RadioButton) findViewById(R.id.l2);
		RadioButton l3 = (RadioButton) findViewById(R.id.l3);
		RadioButton l4 = (RadioButton) findViewById(R.id.l4);
		NumPicker movieselect = (NumPicker) findViewById(R.id.movieselect);

		// A higher upgrade also enables every lower button.
		if (upgradeLevel[2]) {
			l4.setEnabled(true);
			l3.setEnabled(true);
			l2.setEnabled(true);
		} else if (upgradeLevel[1]) {
			l3.setEnabled(true);
			l2.setEnabled(true);
		} else if (upgradeLevel[0]) {
			l2.setEnabled(true);
		}
		//set default option description.
		if (counter > MOVIECOUNT * 3 - 1) {
			int ctrtemp = counter;
			l4.setChecked(true);
			counter = ctrtemp;
			movieselect.setValue(counter - MOVIECOUNT * 3 + 1);
		} else if (counter > MOVIECOUNT * 2 - 1) {
			int ctrtemp = counter;
			l3.setChecked(true);
			counter = ctrtemp;
			movieselect.setValue(counter - MOVIECOUNT * 2 + 1);
		} else if (counter > MOVIECOUNT - 1) {
			int ctrtemp = counter;
			l2.setChecked(true);
			counter = ctrtemp;
			movieselect.setValue(counter - MOVIECOUNT + 1);
		} else {
			int ctrtemp = counter;//create a temporary counter because setting the checkbox might screw up the true location of the counter!!
			l1.setChecked(true);
			counter = ctrtemp;
			movieselect.setValue(counter + 1);
		}

		// Now that radio button and picker agree, setText rebuilds the same counter and shows its
		// status.
		setText();
	}

	/**
	 * Scans startpoint..max-1 for the first uncleared puzzle; if none is found and the scan did
	 * not begin at min, it wraps to scan from min. If still none, startpoint is returned
	 * unchanged. With min 24, max 48, start 30, puzzles 30 to 47 cleared and 26 not, the result is
	 * 26.
	 */
	private int getLowestQuestion(int startpoint, int min, int max) {
		int qtn;
		for (qtn = startpoint; qtn < max; qtn++)
			if (!levelcleared[qtn])
				break;
		if (qtn == max) {
			if (startpoint != min)// loop
				startpoint = getLowestQuestion(min, min, max);
		} else {
			startpoint = qtn;
		}
		return startpoint;
	}

	/**
	 * Stays in the current level while it has uncleared puzzles (searching from ctr, wrapping to
	 * the level start); a fully cleared level recurses into the first index of the next level, and
	 * a fully cleared level 3 returns 0.
	 */
	private int getNextQuestion(int ctr) {
		int level = getLevelFromQuestion(ctr);
		if (level == 3 && getLevelStatus(level, fullLimit))
			return 0;
		else if (!getLevelStatus(level, fullLimit))
			return getLowestQuestion(ctr, MOVIECOUNT * level, MOVIECOUNT
					* (level + 1));
		else
			return getNextQuestion(MOVIECOUNT * (level + 1));
	}

	/**
	 * Stops as soon as limit cleared puzzles are counted; with fullLimit it is true only when the
	 * whole level is cleared.
	 */
	private boolean getLevelStatus(int level, int limit) {
		boolean solved = false;
		int levelctr = 0;
		for (int i = level * MOVIECOUNT; i < (level + 1) * MOVIECOUNT; i++) {
			if (levelcleared[i])
				levelctr++;
			if (levelctr == limit) {
				solved = true;
				break;
			}

		}
		return solved;
	}

	private int getLevelStatus(int level) {
		int levelctr = 0;
		for (int i = level * MOVIECOUNT; i < (level + 1) * MOVIECOUNT; i++) {
			if (levelcleared[i])
				levelctr++;
		}
		return levelctr;
	}

	private int getLevelFromQuestion(int q) {
		// Integer division maps 0..95 to zero-based levels 0..3.
		return q / MOVIECOUNT;
	}

	private void getUpgradeStatus() {
		// true if they can upgrade
		upgradeLevel[0] = getLevelStatus(0, solveLimit);
		upgradeLevel[1] = getLevelStatus(1, solveLimit);
		upgradeLevel[2] = getLevelStatus(2, solveLimit);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		boolean newgame = false;
		// A result without data leaves newgame false, so the screen is refreshed instead.
		if (data != null)
			newgame = data.getExtras().getBoolean("newgame");
		switch (requestCode) {
		case 1: // game screen activity
			if (resultCode == RESULT_OK) {

				// counter must advance before startGame so a requested new game opens the next
				// puzzle.
				incCounter();
				if (newgame)
					startGame();
				else {
					updateScreen();
					updateAd();
				}

			} else if (resultCode == RESULT_CANCELED) {
				// On cancel counter is not advanced, so a new game reopens the same puzzle.
				if (newgame) {
					startGame();
				} else {
					updateScreen();
					updateAd();
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Maps a button label back to its one-based level by comparing with the string resources; an
	 * unmatched label gives 0.
	 */
	private int getLevel(String string) {
		if (string.equals(res.getString(R.string.l1)))
			return 1;
		else if (string.equals(res.getString(R.string.l2)))
			return 2;
		else if (string.equals(res.getString(R.string.l3)))
			return 3;
		else if (string.equals(res.getString(R.string.l4)))
			return 4;
		return 0;
	}

	public void setText() {
		NumPicker np = (NumPicker) findViewById(R.id.movieselect);
		RadioGroup rg = (RadioGroup) findViewById(R.id.levels);
		TextView tv = (TextView) findViewById(R.id.status);
		int movieid = np.getValue();
		RadioButton rb = (RadioButton) findViewById(rg.getCheckedRadioButtonId());
		int level = getLevel(rb.getText().toString());
		counter = (level - 1) * MOVIECOUNT + (movieid - 1); // get value of
															// counter.
										//RE-INITIALISE COUNTER BECAUSE IT MIGHT HAVE BEEN ALTERED
		if (levelcleared[counter]) {
			tv.setText(rb.getText() + " Movie " + movieid + "\nSolved");
		} else
			tv.setText(rb.getText() + " Movie " + movieid);
	}

	@Override
	public void onNPValueChange() {
		setText();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		setText();

	}

	public void onRadioButtonClicked(View view) {

		RadioButton rb = (RadioButton) findViewById(view.getId());
		int level = getLevel(rb.getText().toString());
		// Level is one-based here, while getLevelStatus takes a zero-based level.
		int status = getLevelStatus(level - 1);
		String message;
		if (!rb.isEnabled()) {
			message = "Level " + level + " locked.";
		} else if (status == MOVIECOUNT) {
			message = "Level " + level + " Solved!";
		} else {
			message = status + " out of " + MOVIECOUNT
					+ " questions solved in Level " + level + ".";
			// Level 4 has no level above it, so no upgrade hint is added.
			if(level!=4 && status<solveLimit)
				message+="\n"+(solveLimit - status)
					+ " questions left for level upgrade.";
		}
		printToast(message);
	}

	private void updateAd() {
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// A fresh ad request is sent on create and each time the screen is refreshed after a game.
		adView.loadAd(new AdRequest());		
	}

	private void printToast(String message) {
		Toast.makeText(getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
	}

	@Override
	public void onResume() {
		super.onResume();
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// System sounds stay muted while this screen is in the foreground; onPause undoes it.
		mgr.setStreamMute(AudioManager.STREAM_SYSTEM, true);
	}

	@Override
	public void onPause() {
		super.onPause();
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mgr.setStreamMute(AudioManager.STREAM_SYSTEM, false);
	}
}

/*
 * Starts HelpMenu through its whole lifecycle and checks that the helptext view holds the
 * how-to-play text, found by the phrase "letter by letter".
 */
package renratra.hangman;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpMenuTest {
	@Test
	public void showsHowToPlay() {
		HelpMenu help = Robolectric.setupActivity(HelpMenu.class);
		TextView text = (TextView) help.findViewById(R.id.helptext);
		assertTrue(text.getText().toString().contains("letter by letter"));
	}
}

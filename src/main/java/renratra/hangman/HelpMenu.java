/*
 * Shows the help layout and applies the Bloodthirsty font from the app's assets to its help text
 * view. It keeps no state and handles no input.
 */
package renratra.hangman;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

public class HelpMenu extends Activity {
	public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.helpmenu);
        TextView tv = (TextView)findViewById(R.id.helptext);
        Typeface tf=Typeface.createFromAsset(getAssets(), "Fonts/Bloodthirsty.ttf");
        tv.setTypeface(tf);
	}
}

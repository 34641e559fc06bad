/*
 * Runs one round of hangman. It reads a round index and a mute flag from the launching intent,
 * takes the matching full name and masked name from parallel string arrays, and shows letter
 * buttons only for the hidden letters plus some random decoys. Each button press goes through
 * onClick to checkLetter, which rebuilds the masked text and moves the gallows image on a miss. On
 * a win or a sixth miss, checkLetter plays a sound, sets the activity result and shows a dialog
 * whose buttons add a "newgame" flag to the shared result intent and finish. System sounds are
 * muted while the screen is in the foreground.
 */
package renratra.hangman;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class GameScreen extends Activity implements View.OnClickListener {
	/**
	 * currname is the full answer. currblankname has the same length, with '_' at each position
	 * still hidden. checkLetter replaces currblankname as letters are found, and the round is won
	 * when the two strings are equal.
	 */
	private String currname, currblankname;
	private String[] names, blanknames, winmsgs, losemsgs;
	static int MOVIECOUNT = 24;
	/**
	 * Sizes the letters array, bounds the random letter pick and caps how many buttons
	 * displayButtons keeps.
	 */
	static int ALPHABET = 26;
	/**
	 * Starts as the lowercase letters hidden in the answer, and displayButtons then adds decoys.
	 * Being a set, a letter hidden at several positions counts once. Membership decides which
	 * buttons stay visible.
	 */
	private Set<Character> missingLetters;
	private Random rgenerator;
    /**
     * counter indexes names and blanknames and picks the decoy tier. mistakes counts misses, and
     * the round is lost when it reaches six.
     */
    private int counter, mistakes;
    /**
     * solved is set to true in checkLetter before showDialog is called, and showDialog reads it to
     * label the dialog's positive button.
     */
    private boolean mute, solved;
    ImageView bg;
    private char[] letters;
    private Resources res;
    /**
     * mp plays the end-of-round sound and mp_ans plays the miss sound. Both are released in
     * onDestroy.
     */
    MediaPlayer mp, mp_ans;
    /**
     * Passed to setResult in checkLetter, then given the "newgame" extra by whichever dialog
     * button is pressed, just before finish.
     */
    private Intent resultIntent;
    
    /**
     * The layout must be set before initVars, because initVars looks up the gallows image view,
     * and the font is applied to the masked-name text view.
     */
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gamescreen);
        TextView tv = (TextView)findViewById(R.id.moviearea);
        Typeface tf=Typeface.createFromAsset(getAssets(), "Fonts/youmurderer.ttf");
        tv.setTypeface(tf);
        
        // initVars fills currblankname and missingLetters, so it must run before initText and
        // displayButtons read them.
        initVars();
        initText(currblankname);
        displayButtons();
        
    }
    
    
    @Override
    protected void onDestroy() {
    	// Each player is stopped, released and nulled, so no released player is touched again.
    	if(mp!=null){
    		mp.stop();
    		mp.release();
    		mp=null;
    	}
    	if(mp_ans!=null){
    		mp_ans.stop();
    		mp_ans.release();
    		mp_ans=null;
    	}
        super.onDestroy();
    }
    
    /**
     * The launching intent must carry extras, and "counter" must be a valid index into both names
     * and blanknames.
     */
    public void initVars(){
    	Bundle extras = getIntent().getExtras();
    	counter = extras.getInt("counter");
    	mute = extras.getBoolean("mute");
    	res=getResources();
    	resultIntent=new Intent();
    	names = res.getStringArray(R.array.names);
    	blanknames = res.getStringArray(R.array.blanknames);
    	winmsgs = res.getStringArray(R.array.winmsgs);
    	losemsgs = res.getStringArray(R.array.losemsgs);
    	bg = (ImageView) findViewById(R.id.gamescreen);
    	solved = false;
    	mistakes=0;
    	// names and blanknames are parallel: the same index gives the answer and its masked form.
    	currname=names[counter];
    	currblankname = blanknames[counter];
    	rgenerator = new Random();
    	missingLetters=new TreeSet<Character>();
    	// Built by incrementing from 'a', so letters[0] is 'a' and letters[25] is 'z', in the same
    	// lowercase form the buttons test for.
    	letters = new char[ALPHABET];
    	letters[0]='a';
    	for(int i=1;i<ALPHABET;i++)	
    		letters[i]=(char)(letters[i-1]+1);
    	// Must come after missingLetters is created. The set then holds only answer letters until
    	// displayButtons adds decoys.
    	findMissingLetters(currname,currblankname);
    	
    }
    
    /**
     * Sets the target button count i from the round index: all 26 after index 71, otherwise the
     * hidden letters plus 15, 12 or 8 decoys, capped at 26. For example, at counter 30 with 5
     * hidden letters, i = min(26, 17) = 17, so 12 decoys are drawn.
     */
    public void displayButtons(){
    	int i, j;
    	j=missingLetters.size();
    	// later levels offer more decoy letters
    	if(counter>71)
    		i=ALPHABET;
    	else if(counter>47)
    		i=Math.min(ALPHABET, missingLetters.size()+15);
    	else if(counter>23)
    		i=Math.min(ALPHABET, missingLetters.size()+12);
    	else
    		i=Math.min(ALPHABET, missingLetters.size()+8);
    		
    	// Draws random letters until the set reaches i. A letter already in the set is skipped
    	// without counting, so each decoy is distinct.
    	while(j<i){
    		int k=rgenerator.nextInt(ALPHABET);
    		if(!missingLetters.contains(letters[k])){
    			missingLetters.add(letters[k]);
    			j++;
    		}
    	}
    	// A letter outside the set gets a disabled, invisible button, so only answer letters and
    	// decoys can be pressed.
    	ImageButton btna = (ImageButton)findViewById(R.id.Buttona);
    	if(!missingLetters.contains('a')){
    		btna.setEnabled(false);
    		btna.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnb = (ImageButton)findViewById(R.id.Buttonb);
    	if(!missingLetters.contains('b')){
    		btnb.setEnabled(false);
    		btnb.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnc = (ImageButton)findViewById(R.id.Buttonc);
    	if(!missingLetters.contains('c')){
    		btnc.setEnabled(false);
    		btnc.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnd = (ImageButton)findViewById(R.id.Buttond);
    	if(!missingLetters.contains('d')){
    		btnd.setEnabled(false);
    		btnd.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btne = (ImageButton)findViewById(R.id.Buttone);
    	if(!missingLetters.contains('e')){
    		btne.setEnabled(false);
    		btne.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnf = (ImageButton)findViewById(R.id.Buttonf);
    	if(!missingLetters.contains('f')){
    		btnf.setEnabled(false);
    		btnf.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btng = (ImageButton)findViewById(R.id.Buttong);
    	if(!missingLetters.contains('g')){
    		btng.setEnabled(false);
    		btng.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnh = (ImageButton)findViewById(R.id.Buttonh);
    	if(!missingLetters.contains('h')){
    		btnh.setEnabled(false);
    		btnh.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btni = (ImageButton)findViewById(R.id.Buttoni);
    	if(!missingLetters.contains('i')){
    		btni.setEnabled(false);
    		btni.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnj = (ImageButton)findViewById(R.id.Buttonj);
    	if(!missingLetters.contains('j')){
    		btnj.setEnabled(false);
    		btnj.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnk = (ImageButton)findViewById(R.id.Buttonk);
    	if(!missingLetters.contains('k')){
    		btnk.setEnabled(false);
    		btnk.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnl = (ImageButton)findViewById(R.id.Buttonl);
    	if(!missingLetters.contains('l')){
    		btnl.setEnabled(false);
    		btnl.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnm = (ImageButton)findViewById(R.id.Buttonm);
    	if(!missingLetters.contains('m')){
    		btnm.setEnabled(false);
    		btnm.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnn = (ImageButton)findViewById(R.id.Buttonn);
    	if(!missingLetters.contains('n')){
    		btnn.setEnabled(false);
    		btnn.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btno = (ImageButton)findViewById(R.id.Buttono);
    	if(!missingLetters.contains('o')){
    		btno.setEnabled(false);
    		btno.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnp = (ImageButton)findViewById(R.id.Buttonp);
    	if(!missingLetters.contains('p')){
    		btnp.setEnabled(false);
    		btnp.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnq = (ImageButton)findViewById(R.id.Buttonq);
    	if(!missingLetters.contains('q')){
    		btnq.setEnabled(false);
    		btnq.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnr = (ImageButton)findViewById(R.id.Buttonr);
    	if(!missingLetters.contains('r')){
    		btnr.setEnabled(false);
    		btnr.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btns = (ImageButton)findViewById(R.id.Buttons);
    	if(!missingLetters.contains('s')){
    		btns.setEnabled(false);
    		btns.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnt = (ImageButton)findViewById(R.id.Buttont);
    	if(!missingLetters.contains('t')){
    		btnt.setEnabled(false);
    		btnt.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnu = (ImageButton)findViewById(R.id.Buttonu);
    	if(!missingLetters.contains('u')){
    		btnu.setEnabled(false);
    		btnu.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnv = (ImageButton)findViewById(R.id.Buttonv);
    	if(!missingLetters.contains('v')){
    		btnv.setEnabled(false);
    		btnv.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnw = (ImageButton)findViewById(R.id.Buttonw);
    	if(!missingLetters.contains('w')){
    		btnw.setEnabled(false);
    		btnw.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnx = (ImageButton)findViewById(R.id.Buttonx);
    	if(!missingLetters.contains('x')){
    		btnx.setEnabled(false);
    		btnx.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btny = (ImageButton)findViewById(R.id.Buttony);
    	if(!missingLetters.contains('y')){
    		btny.setEnabled(false);
    		btny.setVisibility(View.INVISIBLE);
    	}
    	ImageButton btnz = (ImageButton)findViewById(R.id.Buttonz);
    	if(!missingLetters.contains('z')){
    		btnz.setEnabled(false);
    		btnz.setVisibility(View.INVISIBLE);
    	}
    	// All 26 buttons share this activity as listener. The disabled ones send no clicks, so
    	// onClick sees only offered letters.
    	btna.setOnClickListener(this);
    	btnb.setOnClickListener(this);
    	btnc.setOnClickListener(this);
    	btnd.setOnClickListener(this);
    	btne.setOnClickListener(this);
    	btnf.setOnClickListener(this);
    	btng.setOnClickListener(this);
    	btnh.setOnClickListener(this);
    	btni.setOnClickListener(this);
    	btnj.setOnClickListener(this);
    	btnk.setOnClickListener(this);
    	btnl.setOnClickListener(this);
    	btnm.setOnClickListener(this);
    	btnn.setOnClickListener(this);
    	btno.setOnClickListener(this);
    	btnp.setOnClickListener(this);
    	btnq.setOnClickListener(this);
    	btnr.setOnClickListener(this);
    	btns.setOnClickListener(this);
    	btnt.setOnClickListener(this);
    	btnu.setOnClickListener(this);
    	btnv.setOnClickListener(this);
    	btnw.setOnClickListener(this);
    	btnx.setOnClickListener(this);
    	btny.setOnClickListener(this);
    	btnz.setOnClickListener(this);
    }
    
    /**
     * Collects, in lowercase, each full-name character whose masked counterpart is '_'. With
     * "Jaws" and "J__s" it adds 'a' and 'w'. Lowercasing makes the set match the button letters.
     * The masked name must be at least as long as the full name.
     */
    private void findMissingLetters(String cname,String cbname){
    	char uscore='_';
    	for(int i=0;i<cname.length();i++){
    		if(cbname.charAt(i)==uscore){
    			missingLetters.add(cname.toLowerCase().charAt(i));
    		}
    	}	
    }
    
    private void initText(String text){
    	TextView tv = (TextView)findViewById(R.id.moviearea);
    	tv.setText(text);
    }
    

	/**
	 * Inflates the screen's menu resource, and returning true lets it be shown.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.gamescreen, menu);
		return true;
	}


	
	/**
	 * Finds which button was pressed by comparing the clicked view with each looked-up button. A
	 * hit hides that button. Hit or miss, the button becomes unclickable and selected, so each
	 * letter can be tried only once per round.
	 */
	public void onClick(View v){
    	ImageButton btna = (ImageButton)findViewById(R.id.Buttona);
    	ImageButton btnb = (ImageButton)findViewById(R.id.Buttonb);
    	ImageButton btnc = (ImageButton)findViewById(R.id.Buttonc);
    	ImageButton btnd = (ImageButton)findViewById(R.id.Buttond);
    	ImageButton btne = (ImageButton)findViewById(R.id.Buttone);
    	ImageButton btnf = (ImageButton)findViewById(R.id.Buttonf);
    	ImageButton btng = (ImageButton)findViewById(R.id.Buttong);
    	ImageButton btnh = (ImageButton)findViewById(R.id.Buttonh);
    	ImageButton btni = (ImageButton)findViewById(R.id.Buttoni);
    	ImageButton btnj = (ImageButton)findViewById(R.id.Buttonj);
    	ImageButton btnk = (ImageButton)findViewById(R.id.Buttonk);
    	ImageButton btnl = (ImageButton)findViewById(R.id.Buttonl);
    	ImageButton btnm = (ImageButton)findViewById(R.id.Buttonm);
    	ImageButton btnn = (ImageButton)findViewById(R.id.Buttonn);
    	ImageButton btno = (ImageButton)findViewById(R.id.Buttono);
    	ImageButton btnp = (ImageButton)findViewById(R.id.Buttonp);
    	ImageButton btnq = (ImageButton)findViewById(R.id.Buttonq);
    	ImageButton btnr = (ImageButton)findViewById(R.id.Buttonr);
    	ImageButton btns = (ImageButton)findViewById(R.id.Buttons);
    	ImageButton btnt = (ImageButton)findViewById(R.id.Buttont);
    	ImageButton btnu = (ImageButton)findViewById(R.id.Buttonu);
    	ImageButton btnv = (ImageButton)findViewById(R.id.Buttonv);
    	ImageButton btnw = (ImageButton)findViewById(R.id.Buttonw);
    	ImageButton btnx = (ImageButton)findViewById(R.id.Buttonx);
    	ImageButton btny = (ImageButton)findViewById(R.id.Buttony);
    	ImageButton btnz = (ImageButton)findViewById(R.id.Buttonz);
    	if(v==btna){
    		if(checkLetter('a'))
    			btna.setVisibility(View.INVISIBLE);
    		btna.setClickable(false);
    		btna.setSelected(true);
    	}
    	else if(v==btnb){
    		if(checkLetter('b'))
    			btnb.setVisibility(View.INVISIBLE);
    		btnb.setClickable(false);
    		btnb.setSelected(true);
    	}
    	else if(v==btnc){
    		if(checkLetter('c'))
    			btnc.setVisibility(View.INVISIBLE);
    		btnc.setClickable(false);
    		btnc.setSelected(true);
    	}
    	else if(v==btnd){
    		if(checkLetter('d'))
    			btnd.setVisibility(View.INVISIBLE);
    		btnd.setClickable(false);
    		btnd.setSelected(true);
    	}
    	else if(v==btne){
    		if(checkLetter('e'))
    			btne.setVisibility(View.INVISIBLE);
    		btne.setClickable(false);
    		btne.setSelected(true);
    	}
    	else if(v==btnf){
    		if(checkLetter('f'))
    			btnf.setVisibility(View.INVISIBLE);
    		btnf.setClickable(false);
    		btnf.setSelected(true);
    	}
    	else if(v==btng){
    		if(checkLetter('g'))
    			btng.setVisibility(View.INVISIBLE);
    		btng.setClickable(false);
    		btng.setSelected(true);
    	}
    	else if(v==btnh){
    		if(checkLetter('h'))
    			btnh.setVisibility(View.INVISIBLE);
    		btnh.setClickable(false);
    		btnh.setSelected(true);
    	}
    	else if(v==btni){
    		if(checkLetter('i'))
    			btni.setVisibility(View.INVISIBLE);
    		btni.setClickable(false);
    		btni.setSelected(true);
    	}
    	else if(v==btnj){
    		if(checkLetter('j'))
    			btnj.setVisibility(View.INVISIBLE);
    		btnj.setClickable(false);
    		btnj.setSelected(true);
    	}
    	else if(v==btnk){
    		if(checkLetter('k'))
    			btnk.setVisibility(View.INVISIBLE);
    		btnk.setClickable(false);
    		btnk.setSelected(true);
    	}
    	else if(v==btnl){
    		if(checkLetter('l'))
    			btnl.setVisibility(View.INVISIBLE);
    		btnl.setClickable(false);
    		btnl.setSelected(true);
    	}
    	else if(v==btnm){
    		if(checkLetter('m'))
    			btnm.setVisibility(View.INVISIBLE);
    		btnm.setClickable(false);
    		btnm.setSelected(true);
    	}
    	else if(v==btnn){
    		if(checkLetter('n'))
    			btnn.setVisibility(View.INVISIBLE);
    		btnn.setClickable(false);
    		btnn.setSelected(true);
    	}
    	else if(v==btno){
    		if(checkLetter('o'))
    			btno.setVisibility(View.INVISIBLE);
    		btno.setClickable(false);
    		btno.setSelected(true);
    	}
    	else if(v==btnp){
    		if(checkLetter('p'))
    			btnp.setVisibility(View.INVISIBLE);
    		btnp.setClickable(false);
    		btnp.setSelected(true);
    	}
    	else if(v==btnq){
    		if(checkLetter('q'))
    			btnq.setVisibility(View.INVISIBLE);
    		btnq.setClickable(false);
    		btnq.setSelected(true);
    	}
    	else if(v==btnr){
    		if(checkLetter('r'))
    			btnr.setVisibility(View.INVISIBLE);
    		btnr.setClickable(false);
    		btnr.setSelected(true);
    	}
    	else if(v==btns){
    		if(checkLetter('s'))
    			btns.setVisibility(View.INVISIBLE);
    		btns.setClickable(false);
    		btns.setSelected(true);
    	}
    	else if(v==btnt){
    		if(checkLetter('t'))
    			btnt.setVisibility(View.INVISIBLE);
    		btnt.setClickable(false);
    		btnt.setSelected(true);
    	}
    	else if(v==btnu){
    		if(checkLetter('u'))
    			btnu.setVisibility(View.INVISIBLE);
    		btnu.setClickable(false);
    		btnu.setSelected(true);
    	}
    	else if(v==btnv){
    		if(checkLetter('v'))
    			btnv.setVisibility(View.INVISIBLE);
    		btnv.setClickable(false);
    		btnv.setSelected(true);
    	}
    	else if(v==btnw){
    		if(checkLetter('w'))
    			btnw.setVisibility(View.INVISIBLE);
    		btnw.setClickable(false);
    		btnw.setSelected(true);
    	}
    	else if(v==btnx){
    		if(checkLetter('x'))
    			btnx.setVisibility(View.INVISIBLE);
    		btnx.setClickable(false);
    		btnx.setSelected(true);
    	}
    	else if(v==btny){
    		if(checkLetter('y'))
    			btny.setVisibility(View.INVISIBLE);
    		btny.setClickable(false);
    		btny.setSelected(true);
    	}
    	else if(v==btnz){
    		if(checkLetter('z'))
    			btnz.setVisibility(View.INVISIBLE);
    		btnz.setClickable(false);
    		btnz.setSelected(true);
    	}
    		
    }
	
	/**
	 * Rebuilds the masked name one position at a time. A position where the lowercase full and
	 * masked characters differ is still hidden: it takes the original-case character if that
	 * equals letter, otherwise '_'. Positions already shown are copied from currname. For example,
	 * "Jaws" with "J__s" and 'w' gives "J_ws" and found = true. Returns whether the letter was in
	 * the answer.
	 */
	private boolean checkLetter(char letter){
		char uscore='_';
		boolean found=false;
		String newblankname="";
		for(int i=0;i<currname.length();i++){
			if(currname.toLowerCase().charAt(i)!=currblankname.toLowerCase().charAt(i)){
				if(currname.toLowerCase().charAt(i)==letter){
					newblankname=newblankname+Character.toString(currname.charAt(i));
					found=true;
				}
				else
					newblankname=newblankname+Character.toString(uscore);
			}
			else{
				newblankname=newblankname+Character.toString(currname.charAt(i));
			}
		}
		// Only a hit replaces the masked name. A miss plays the miss sound, unless muted, counts a
		// mistake and advances the image.
		if(found)
			currblankname=newblankname;
		else{
			// The previous miss's player is released before mp_ans is replaced with a new one.
			if(mp_ans!=null) mp_ans.release();
			mp_ans=MediaPlayer.create(getApplicationContext(),R.raw.wrong);
			if(!mute) mp_ans.start();
			mistakes++;
			// Misses 1 to 6 map to images gp1_2 to gp1_7, and any other count leaves the image
			// unchanged.
			switch(mistakes){
				case 1:
					bg.setImageResource(R.drawable.gp1_2);
					break;
				case 2:
					bg.setImageResource(R.drawable.gp1_3);
					break;
				case 3:
					bg.setImageResource(R.drawable.gp1_4);
					break;
				case 4:			
					bg.setImageResource(R.drawable.gp1_5);
					break;
				case 5:
					bg.setImageResource(R.drawable.gp1_6);
					break;
				case 6:
					bg.setImageResource(R.drawable.gp1_7);
					break;
				default:
					break;
			}
		}
		// The text is refreshed before the win check, so the dialog appears over the final
		// revealed name.
		initText(currblankname);
		// solved() compares exact strings, which works because revealed characters are copied in
		// their original case from currname.
		if(solved()){
			solved = true;
			// Stops any end sound still playing before the field is replaced.
			if(mp!=null) mp.stop();
			mp=MediaPlayer.create(getApplicationContext(),R.raw.witchcackle);
			if(!mute) mp.start();
			// nextInt(4) yields 0 to 3, so winmsgs, and losemsgs below, need at least four
			// entries.
			showDialog(winmsgs[rgenerator.nextInt(4)],res.getString(R.string.win));
			// RESULT_OK marks a win. The "newgame" choice is added to resultIntent only later,
			// from the dialog.
			setResult(RESULT_OK, resultIntent);
		}
		else if(mistakes==6){
			if(mp!=null) mp.stop();
			mp=MediaPlayer.create(getApplicationContext(),R.raw.scream);
			if(!mute) mp.start();
			showDialog(losemsgs[rgenerator.nextInt(4)],res.getString(R.string.lose));
			setResult(RESULT_CANCELED, resultIntent);
		}
		
		return found;
	}
	
	/**
	 * The dialog cannot be cancelled, so the player must choose. The positive button stores
	 * newgame = true, "Back" stores false, and both then finish the activity. solved must already
	 * be set, because it picks the positive label.
	 */
	private void showDialog(String message,String title){
		String nextmsg;
		if(solved){
			nextmsg="Next question?";
		}
		else{
			nextmsg="Try again?";
		}
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setMessage(message)
		.setCancelable(false)
		.setPositiveButton(nextmsg, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
	       		Bundle bundle = new Bundle();
	        	bundle.putBoolean("newgame", true);
	       		resultIntent.putExtras(bundle);
	        	finish();
	        }
	    })
	    .setNegativeButton("Back", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int id) {
	        	Bundle bundle = new Bundle();
	        	bundle.putBoolean("newgame", false);
	        	resultIntent.putExtras(bundle);
	        	finish();
	        }
	    });
	    AlertDialog alert = alt_bld.create();
	    alert.setTitle(title);
	    alert.setIcon(R.drawable.ic_launcher);
	    alert.show();
	}
	
	/**
	 * Case-sensitive equality between the answer and the current masked name.
	 */
	private boolean solved(){
		return currname.equals(currblankname);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    AudioManager m = (AudioManager) getSystemService(AUDIO_SERVICE);
	    m.setStreamMute(AudioManager.STREAM_SYSTEM, true);
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    AudioManager m = (AudioManager) getSystemService(AUDIO_SERVICE);
	    m.setStreamMute(AudioManager.STREAM_SYSTEM, false);
	}
    
}

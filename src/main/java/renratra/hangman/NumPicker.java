/*
 * Builds its three children in code, in the order minus, number, plus, so a caller can find the
 * plus button at child index 2. setValue keeps value and the shown text in step. onClick moves
 * value only within 1 to LevelSelect.MOVIECOUNT.
 */
package renratra.hangman;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks a movie number from 1 to LevelSelect.MOVIECOUNT with a minus and a plus button. Only a
 * step the user makes tells the listener; setValue does not.
 */
public class NumPicker extends LinearLayout implements View.OnClickListener {
	private Button minus, plus;
	private TextView number;
	private int value = 1;
	private OnNPValueChangeListener listener;

	public NumPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		minus = new Button(context);
		minus.setText("Minus");
		minus.setOnClickListener(this);
		number = new TextView(context);
		number.setText(String.valueOf(value));
		plus = new Button(context);
		plus.setText("Plus");
		plus.setOnClickListener(this);
		addView(minus);
		addView(number);
		addView(plus);
	}

	public void setOnNPValueChangedListener(OnNPValueChangeListener listener) {
		this.listener = listener;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Any int is stored as given; only onClick holds the 1..MOVIECOUNT range.
	 */
	public void setValue(int value) {
		this.value = value;
		number.setText(String.valueOf(value));
	}

	@Override
	public void onClick(View v) {
		if (v == minus && value > 1)
			setValue(value - 1);
		else if (v == plus && value < LevelSelect.MOVIECOUNT)
			setValue(value + 1);
		else
			return;
		// Every press that changes the value reaches this call, so setOnNPValueChangedListener
		// must run before the user can press. A press at 1 or at MOVIECOUNT has already returned
		// above.
		listener.onNPValueChange();
	}
}

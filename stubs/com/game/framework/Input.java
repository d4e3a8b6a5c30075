// A small replacement of the game framework, written for this project: queues the touch and key
// events of the game's view until the game asks for them.
package com.game.framework;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.game.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

public class Input implements View.OnTouchListener, View.OnKeyListener {
	final List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	final List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

	public Input(View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		synchronized (this) {
			int index = event.getActionIndex();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				touchEvents.add(new TouchEvent(0, (int) event.getX(index), (int) event.getY(index)));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				touchEvents.add(new TouchEvent(1, (int) event.getX(index), (int) event.getY(index)));
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					touchEvents.add(new TouchEvent(2, (int) event.getX(i), (int) event.getY(i)));
				}
				break;
			}
		}
		return true;
	}

	// Returns false so the activity still sees the key (the back key reaches onBackPressed).
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		synchronized (this) {
			keyEvents.add(new KeyEvent(event));
		}
		return false;
	}

	// The touch events queued since the last call.
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = new ArrayList<TouchEvent>(touchEvents);
		touchEvents.clear();
		return events;
	}

	// The key events queued since the last call.
	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = new ArrayList<KeyEvent>(keyEvents);
		keyEvents.clear();
		return events;
	}
}

/*
 * Shows a cyclic WheelView of the numbers 1 to 12 and prints its events. This object is the target
 * of the inner BA, so _month_scrollchanged and _month_tick receive the events of the wheel named
 * month. -Dscroll sets the offset, 250 by default, and one second of looper time lets the tick
 * fire.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.BA;
import meldevo.libs.WheelView;

/** Builds a cyclic wheel of the months' numbers in an activity, scrolls it and prints what ReadWheel returns on Tick. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewExample {
	WheelView month = new WheelView();

	public void _month_scrollchanged(int position) {
		System.out.println("ScrollChanged: " + position);
	}

	public void _month_tick() {
		System.out.println("Tick, ReadWheel: " + month.ReadWheel());
	}

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The outer BA carries the activity as context, and the inner one copies it while
		// targeting this object, so raised events reach its subs.
		BA ba = new BA(new BA(null, activity, null, null), this, null, "examples.WheelViewExample");
		// Without this table raiseEvent finds no sub, and the wheel's events do nothing.
		ba.loadHtSubs(getClass());
		month.Initialize(ba, 60, 1, 12, true, "month");
		activity.setContentView(month.getObject(), new ViewGroup.LayoutParams(200, 180));
		shadowOf(Looper.getMainLooper()).idle();
		month.getObject().scrollTo(0, Integer.getInteger("scroll", 250));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}

/*
 * Checks meldevo.libs.WheelView. The BA targets this test, so the wheel named wheel raises
 * scrollchanged and tick into events, and each tick records the value the wheel reads. labels
 * lists the texts of the item views in the wheel's first child, which shows the padding a cyclic
 * wheel adds at both ends. show attaches the wheel at 200 by 150 and idles the looper so it lays
 * out before any scroll.
 */
package meldevo.libs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	public final ArrayList<String> events = new ArrayList<String>();
	Activity activity;
	BA ba;
	WheelView wheel = new WheelView();

	public void _wheel_scrollchanged(int position) {
		events.add("scroll " + position);
	}

	public void _wheel_tick() {
		events.add("tick " + wheel.ReadWheel());
	}

	@Before
	public void showScreen() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ba = new BA(new BA(null, activity, null, null), this, null, "meldevo.libs.WheelViewTest");
		ba.loadHtSubs(getClass());
	}

	void show() {
		activity.setContentView(wheel.getObject(), new ViewGroup.LayoutParams(200, 150));
		shadowOf(Looper.getMainLooper()).idle();
	}

	String labels() {
		StringBuilder s = new StringBuilder();
		ViewGroup panel = (ViewGroup) wheel.getObject().getChildAt(0);
		for (int i = 0; i < panel.getChildCount(); i++) s.append(((TextView) panel.getChildAt(i)).getText()).append(' ');
		return s.toString().trim();
	}

	@Test
	public void scrollEndsInOneTickThatReadsTheValue() {
		wheel.Initialize(ba, 50, 10, 20, false, "wheel");
		show();
		// At 50 px per item, 160 / 50 = 3.2 rounds to index 3, and 10 + 3 = 13; a single scroll
		// must give exactly one scroll event and one tick.
		wheel.getObject().scrollTo(0, 160);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(Arrays.asList("scroll 160", "tick 13"), events);
	}

	@Test
	public void cyclicWheelWrapsAndJumpsAtTheEnds() {
		wheel.Initialize(ba, 50, 1, 3, true, "wheel");
		// A cyclic wheel of 1 to 3 gets the last value before the first and the first value after
		// the last.
		assertEquals("3 1 2 3 1", labels());
		show();
		// Reading rounds to the nearest item: 190 / 50 = 3.8 picks item 4, the trailing 1, and 20
		// / 50 = 0.4 picks item 0, the leading 3.
		wheel.getObject().scrollTo(0, 190);
		assertEquals("1", wheel.ReadWheel());
		wheel.getObject().scrollTo(0, 20);
		assertEquals("3", wheel.ReadWheel());
	}

	@Test
	public void listAndArrayWheelsAndReadAfterUpdate() {
		wheel.Initialize1(ba, 50, AbsObjectWrapper.ConvertToWrapper(new List(), Arrays.<Object>asList("a", "b")), true, "wheel");
		// Two cyclic items give b a b a, with the last item before and the first after.
		assertEquals("b a b a", labels());
		wheel = new WheelView();
		wheel.Initialize2(ba, 50, new String[] {"x", "y", "z"}, false, "wheel");
		assertEquals("x y z", labels());
		// UpdateValues replaces the items and their views, here three with four.
		wheel.UpdateValues(new String[] {"u", "v", "w", "q"});
		assertEquals("u v w q", labels());
		show();
		// SetToValue takes an index, so 3 is q, the fourth item; half a second lets the scroll
		// settle before the read.
		wheel.SetToValue(3);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("q", wheel.ReadWheel());
	}
}

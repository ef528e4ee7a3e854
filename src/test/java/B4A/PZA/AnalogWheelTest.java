/*
 * Checks vanalogwheel built both in code and from a designer label. Each test shows a plain panel
 * in a fresh activity. The wheel's event target is this test, with the name w, so every roll lands
 * in rolls through _w_roll. The tests cover the value under the mark, the single delayed roll, new
 * limits, and the range read from the label's text.
 */
package B4A.PZA;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalogWheelTest {
	/**
	 * Holds roll values in arrival order; a test clears it before the scroll it measures.
	 */
	public final ArrayList<Double> rolls = new ArrayList<Double>();
	BA ba;
	PanelWrapper screen;

	public void _w_roll(double value) {
		rolls.add(value);
	}

	@Before
	public void showScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The activity is the context, but inCode and fromDesigner pass this test as the wheel's
		// event target.
		ba = new BA(null, activity, null, "B4A.PZA.main");
		screen = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), new PanelWrapper.BALayout(activity));
		activity.setContentView(screen.getObject());
	}

	vanalogwheel inCode(int min, int max) throws Exception {
		vanalogwheel wheel = new vanalogwheel();
		wheel._initialize(ba, this, "w");
		// The scroll tests imply 40 px per unit: offset 400 reads as 10 above the minimum.
		wheel._codecreationview(40, 200, min, max);
		screen.AddView(wheel._asview().getObject(), 0, 0, 200, 160);
		// Idling runs the wheel's posted set-up before its canvas or value is read.
		shadowOf(Looper.getMainLooper()).idle();
		return wheel;
	}

	vanalogwheel fromDesigner(String text) throws Exception {
		vanalogwheel wheel = new vanalogwheel();
		wheel._initialize(ba, this, "w");
		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		screen.AddView(base.getObject(), 0, 0, 200, 120);
		LabelWrapper label = new LabelWrapper();
		label.Initialize(ba, "");
		label.getObject().setLayoutParams(new android.view.ViewGroup.LayoutParams(200, 120));
		// The text carries the range as min,max; text that is not such a pair leaves 0 to 100, as
		// the third test checks.
		label.setText(text);
		label.setColor(Color.YELLOW);
		wheel._designercreateview(base, label, AbsObjectWrapper.ConvertToWrapper(new Map(), new java.util.HashMap<Object, Object>()));
		return wheel;
	}

	@Test
	public void scrollRollsOnceWithTheValueUnderTheMark() throws Exception {
		vanalogwheel wheel = inCode(0, 100);
		// The canvas is black at 1, 400, the offset that value 10 takes at 40 px per unit.
		assertEquals(Color.BLACK, wheel._cnvs.getBitmap().GetPixel(1, 10 * 40));
		wheel._setvalue(37);
		assertEquals(37, wheel._getvalue(), 0);
		rolls.clear();
		// Two scrolls inside the delay must give one roll with the last offset's value: 400 / 40 =
		// 10.
		wheel._sv.getObject().scrollTo(0, 390);
		wheel._sv.getObject().scrollTo(0, 400);
		// Just short of the delay after the last scroll no roll has come; one more delay lets the
		// timer fire exactly once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wheel._getdelay() - 100));
		assertEquals(0, rolls.size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wheel._getdelay()));
		assertEquals(1, rolls.size());
		assertEquals(10, rolls.get(0), 0);
	}

	@Test
	public void newLimitsChangeTheValues() throws Exception {
		vanalogwheel wheel = inCode(0, 100);
		// New limits keep the spacing, so offset 400 is 10 units above the new minimum 200, giving
		// 210.
		wheel._neuegrenzen(200, 300);
		shadowOf(Looper.getMainLooper()).idle();
		wheel._sv.getObject().scrollTo(0, 400);
		assertEquals(210, wheel._getvalue(), 0);
		wheel._setvalue(275);
		assertEquals(275, wheel._getvalue(), 0);
	}

	@Test
	public void designerTextGivesTheRangeElse0To100() throws Exception {
		vanalogwheel wheel = fromDesigner("-5,5");
		assertEquals(-5, wheel._getmin(), 0);
		assertEquals(5, wheel._getmax(), 0);
		assertEquals(30, wheel._wwheelstep, 0);
		// The wheel keeps the label's colour, yellow here.
		assertEquals(Color.YELLOW, (int) wheel._wlblcolor);
		wheel = fromDesigner("Druck");
		assertEquals(0, wheel._getmin(), 0);
		assertEquals(100, wheel._getmax(), 0);
	}
}

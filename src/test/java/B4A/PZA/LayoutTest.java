/*
 * Checks how main's three layouts load and scale. start builds the activity under each test's
 * screen qualifiers, and place reads a view's AbsoluteLayout parameters in pixels. The tests check
 * the views bound by name, which designer-script variant runs for a screen size, and the factor
 * that the scale rate and the variant's size give.
 */
package B4A.PZA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import anywheresoftware.b4a.objects.ViewWrapper;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
	static main start() {
		return Robolectric.buildActivity(main.class).setup().get();
	}

	static AbsoluteLayout.LayoutParams place(ViewWrapper<?> vw) {
		return (AbsoluteLayout.LayoutParams) vw.getObject().getLayoutParams();
	}

	@Test
	public void mainLoadsTheThreeLayoutsAndBindsTheirViews() throws Exception {
		main activity = start();
		// Five children in all across the three layouts; the wheel's view is one of them, as the
		// last check shows.
		assertEquals(5, activity._activity.getObject().getChildCount());
		assertEquals("Verbinden", activity._btnverbinden.getText());
		// The default screen keeps lppm's layout text, while the 400x640 variant leaves it empty.
		assertEquals("210000", activity._lppm.getText());
		assertEquals(0, activity._wheel._getmin(), 0);
		assertEquals(100, activity._wheel._getmax(), 0);
		assertTrue(place(activity._txtlog).y > place(activity._lppm).y);
		assertTrue(activity._wheel._asview().getObject().getParent() == activity._activity.getObject());
	}

	@Test
	@Config(qualifiers = "w400dp-h640dp")
	public void variantNearestTheScreenRuns400x640() {
		main activity = start();
		// The chosen variant writes its size at the start of txtlog, before the address line that
		// creation adds.
		assertTrue(activity._txtlog.getText().startsWith("400x640"));
		assertEquals("", activity._lppm.getText());
	}

	@Test
	@Config(qualifiers = "w320dp-h530dp")
	public void variantNearestTheScreenRuns320x530() {
		assertTrue(start()._txtlog.getText().startsWith("320x530"));
	}

	/** On 640x960, modbus scales by 1 + 0.7 * 1 from 320x480, u15_1 by 1 + 0.3 * (1600 / 1040 - 1) from its 400x640 variant. */
	@Test
	@Config(qualifiers = "w640dp-h960dp")
	public void scaleRateSetLastAndVariantSizeGiveTheFactor() throws Exception {
		main activity = start();
		// 190 dip times 1.7 is 323 px, and the button's left edge of 205 becomes 348.
		assertEquals((int) (190 * 1.7), place(activity._txtip).width);
		assertEquals((int) (205 * 1.7), place(activity._btnverbinden).x);
		// 1600 / 1040 is about 1.538, so the factor is about 1.162 and lppm's 300 becomes 348.
		assertEquals((int) (300 * (1 + 0.3 * (1600.0 / 1040 - 1))), place(activity._lppm).width);
		// The wheel's panel scales by 1.3, so 160 becomes 208.
		assertEquals((int) (160 * 1.3), place(activity._wheel._asview()).height);
	}
}

package B4A.PZA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import device.ModbusDevice;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void tapReadsProductNameOrSaysNoDevice() throws Exception {
		main activity = Robolectric.buildActivity(main.class).setup().get();
		activity._txtip.setText("127.0.0.1");
		ModbusDevice device = new ModbusDevice().productName("PZA 15").start("127.0.0.1", 502);
		try {
			assertTrue(activity._btnverbinden.getObject().performClick());
		} finally {
			device.stop();
		}
		// With the device already stopped, this tap's connect fails.
		activity._btnverbinden.getObject().performClick();
		String[] lines = activity._txtlog.getText().split("\n");
		// No Wi-Fi address is set here, so the test expects all four parts to be 0.
		assertEquals("Meine IP: 0.0.0.0", lines[0]);
		assertEquals(String.format("%-32s", "PZA 15"), lines[1]);
		assertEquals("Kein Gerät antwortet unter 127.0.0.1", lines[2]);
	}
}

/*
 * Runs the whole app once against a local Modbus device that reports the product name from -Dname,
 * and prints rather than asserts. It fakes this device's Wi-Fi address, builds the main activity,
 * types an address, taps Verbinden and scrolls the wheel. The main looper then runs past the
 * wheel's delay, the label and log are printed, and the decor view is drawn into a PNG.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWifiInfo;

import B4A.PZA.main;
import device.ModbusDevice;

/**
 * Starts the program under Robolectric with the device stand-in on 127.0.0.1:502, types the address,
 * taps Verbinden, turns the wheel once and prints what the screen shows; saves it to target/main.png.
 * Settings: -Dhost (this device's Wi-Fi address), -Dip (the address typed), -Dname (the device's product name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {
	@Test
	public void start() throws Exception {
		ModbusDevice device = new ModbusDevice().productName(System.getProperty("name", "PZA 15")).start("127.0.0.1", 502);
		try {
			// The Wi-Fi info has to be set before the activity is built, because its create step
			// reads this device's address into the log.
			WifiInfo info = ShadowWifiInfo.newInstance();
			shadowOf(info).setInetAddress(InetAddress.getByName(System.getProperty("host", "127.0.0.1")));
			Context app = org.robolectric.RuntimeEnvironment.getApplication();
			shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
			main activity = Robolectric.buildActivity(main.class).setup().get();
			activity._txtip.setText(System.getProperty("ip", "127.0.0.1"));
			activity._btnverbinden.getObject().performClick();
			// Runs the messages queued by the tap before the wheel is scrolled.
			shadowOf(Looper.getMainLooper()).idle();
			activity._wheel._sv.getObject().scrollTo(0, 1000);
			// The wheel rolls only once its delay has passed after the last scroll, so the extra
			// 100 ms lets that timer fire before lppm is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity._wheel._getdelay() + 100));
			System.out.println("lppm: " + activity._lppm.getText());
			System.out.println("txtlog:\n" + activity._txtlog.getText());
			View root = activity.getWindow().getDecorView();
			// setup has laid out the decor view, so its size is the screen's; FileOutputStream
			// fails if the target folder is missing.
			Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(screen));
			try (FileOutputStream out = new FileOutputStream("target/main.png")) {
				screen.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			// The device is stopped even when a step fails, which frees port 502 for the next run.
			device.stop();
		}
	}
}

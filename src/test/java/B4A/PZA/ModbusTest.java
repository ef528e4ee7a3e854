package B4A.PZA;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import alnoRo.modbus_b4a;
import anywheresoftware.b4a.BA;
import device.ModbusDevice;

@RunWith(RobolectricTestRunner.class)
public class ModbusTest {
	static final String DEVICE = "127.0.0.1", NOBODY = "127.0.0.2";
	static final String NAME = "PZA 15 Druckregler";
	static ModbusDevice device;

	@BeforeClass
	public static void startDevice() throws Exception {
		// Holding registers start at 100 with 0x1234, 0x00ff, 7 and 0, input registers start at 3,
		// and coils and discretes start at address 0.
		device = new ModbusDevice().productName(NAME).registers(100, 0x1234, 0x00ff, 7, 0).inputRegisters(3, 5, 6)
				.coils(false, false, true).discretes(false, true).start(DEVICE, 502);
	}

	@AfterClass
	public static void stopDevice() {
		device.stop();
	}

	static BA ba() {
		return new BA(null, RuntimeEnvironment.getApplication(), null, "B4A.PZA.main");
	}

	static String payload(String reply) {
		// The text after the 27-character head is the data as lower-case hex pairs; trim drops the
		// blanks around it.
		return reply.substring(27).trim();
	}

	@Test
	public void libraryReadsAndWritesTheDevice() throws Exception {
		modbus_b4a plc = new modbus_b4a();
		assertTrue(plc.Set_plc(DEVICE, 1, 502, 2000));
		plc.Connect();
		assertTrue(plc.isConnect());
		// Three registers at 100 come back as six bytes, high byte first.
		assertEquals("12 34 00 ff 00 07", payload(plc.TCP_ReadMultipleRegisters(100, 3)));
		assertEquals("00 05 00 06", payload(plc.TCP_ReadInputRegisters(3, 2)));
		plc.TCP_WriteSingleRegister(103, 0x0abc);
		assertEquals("0a bc", payload(plc.TCP_ReadMultipleRegisters(103, 1)));
		plc.TCP_Write_Coil(0, true);
		// Coils 0 and 2 are now set and bit i holds coil i, so 1 + 4 gives 05.
		assertEquals("05", payload(plc.TCP_ReadCoils(0, 3)));
		// Only discrete 1 is set, so bit 1 gives 02.
		assertEquals("02", payload(plc.TCP_ReadInputDiscretes(0, 2)));
		plc.Reconnect(true);
		assertTrue(plc.isReconnect());
		assertEquals(0x1234, plc.HexadecimalToDecimal("1234"));
		plc.Disconnect();
		assertFalse(plc.isConnect());
	}

	@Test
	public void libraryAnswersErrorWithoutDevice() throws Exception {
		modbus_b4a plc = new modbus_b4a();
		assertFalse(plc.isConnect());
		assertFalse(plc.isReconnect());
		plc.Connect();
		// Without a connection, reads answer ERROR while the writes below throw.
		assertEquals("ERROR", plc.TCP_ReadMultipleRegisters(100, 3));
		assertEquals("ERROR", plc.TCP_ReadCoils(0, 1));
		assertThrows(Exception.class, () -> plc.TCP_WriteSingleRegister(100, 1));
		assertThrows(Exception.class, () -> plc.TCP_Write_Coil(0, true));
		// zz is not hex, so the result is -1.
		assertEquals(-1, plc.HexadecimalToDecimal("zz"));
	}

	@Test
	public void firstConnectReadsProductNameAndRegisters() throws Exception {
		modbus_tcp._process_globals();
		BA ba = ba();
		assertTrue(modbus_tcp._deviceverbinden(ba, DEVICE));
		// The name comes back padded with spaces to 32 characters.
		assertEquals(String.format("%-32s", NAME), modbus_tcp._leseproduktname0x4016(ba));
		modbus_tcp._readmultipleregisters(ba, 100, 3);
		// The read stores each register at its own address in _adr, so addresses 100 to 102 are
		// indices 100 to 102.
		assertArrayEquals(new int[] {0x1234, 0x00ff, 7}, java.util.Arrays.copyOfRange(modbus_tcp._adr, 100, 103));
	}

	@Test
	public void noDeviceGivesFalseAndError() throws Exception {
		modbus_tcp._process_globals();
		BA ba = ba();
		assertFalse(modbus_tcp._deviceverbinden(ba, NOBODY));
		assertEquals("ERROR", modbus_tcp._leseproduktname0x4016(ba));
		modbus_tcp._readmultipleregisters(ba, 100, 3);
		// The failed read logs under the tag B4A; only the last message is checked, since earlier
		// tests also log.
		assertEquals("Error ReadMultipleRegisters", ShadowLog.getLogsForTag("B4A").get(ShadowLog.getLogsForTag("B4A").size() - 1).msg);
	}

	@Test
	public void ownAddressIsSplitIntoFourParts() throws Exception {
		main._process_globals();
		modbus_tcp._process_globals();
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.1.2.3"));
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
		modbus_tcp._wie_ist_meine_ip(ba());
		assertArrayEquals(new long[] {127, 1, 2, 3}, main._modmeineip);
	}

	@Test
	public void midIsOneBasedAndEmptyOutOfRange() throws Exception {
		BA ba = ba();
		// _mid counts from 1, so start 2 for 2 of abcd is bc; a slice that does not lie wholly
		// inside the text, such as 4 for 2 or 0 for 1, gives empty.
		assertEquals("bc", modbus_tcp._mid(ba, "abcd", 2, 2));
		assertEquals("", modbus_tcp._mid(ba, "abcd", 4, 2));
		assertEquals("", modbus_tcp._mid(ba, "abcd", 0, 1));
	}
}

/*
 * Starts a Modbus device on the local port 502 with two holding registers, two input registers,
 * three coils and two discretes. It then drives one modbus_b4a client through set-up, connect,
 * reads, writes, reconnect and disconnect, and prints each reply. Set_plc must come before
 * Connect, and each write is followed by the matching read so its effect shows.
 */
package examples;

import alnoRo.modbus_b4a;
import device.ModbusDevice;

/** Runs each call of the Modbus library against the device stand-in on 127.0.0.1:502 and prints the replies. */
public class ModbusExample {
	public static void main(String[] args) throws Exception {
		ModbusDevice device = new ModbusDevice().registers(0, 0x1234, 0x0042).inputRegisters(0, 7, 8)
				.coils(true, false, true).discretes(false, true).start("127.0.0.1", 502);
		modbus_b4a plc = new modbus_b4a();
		System.out.println("Set_plc: " + plc.Set_plc("127.0.0.1", 1, 502, 2000));
		plc.Connect();
		System.out.println("isConnect: " + plc.isConnect());
		System.out.println("TCP_ReadMultipleRegisters(0, 2): " + plc.TCP_ReadMultipleRegisters(0, 2));
		System.out.println("TCP_ReadInputRegisters(0, 2): " + plc.TCP_ReadInputRegisters(0, 2));
		// Writing 0x0abc to register 1 replaces the 0x0042 given at start, so the read that
		// follows shows the new value.
		plc.TCP_WriteSingleRegister(1, 0x0abc);
		System.out.println("after TCP_WriteSingleRegister(1, 0x0abc): " + plc.TCP_ReadMultipleRegisters(0, 2));
		System.out.println("TCP_ReadCoils(0, 3): " + plc.TCP_ReadCoils(0, 3));
		// Coil 1 started false; after this write coils 0 to 2 should all read as set.
		plc.TCP_Write_Coil(1, true);
		System.out.println("after TCP_Write_Coil(1, true): " + plc.TCP_ReadCoils(0, 3));
		System.out.println("TCP_ReadInputDiscretes(0, 2): " + plc.TCP_ReadInputDiscretes(0, 2));
		plc.Reconnect(true);
		System.out.println("isReconnect: " + plc.isReconnect());
		System.out.println("HexadecimalToDecimal(\"0abc\"): " + plc.HexadecimalToDecimal("0abc"));
		plc.Disconnect();
		System.out.println("isConnect after Disconnect: " + plc.isConnect());
		// The device is stopped only after Disconnect, so every call above had a peer.
		device.stop();
	}
}

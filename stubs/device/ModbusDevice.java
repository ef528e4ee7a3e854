// Stand-in for the Modbus TCP device the app talks to: jamod's own slave serves registers that its caller fills.
package device;

import java.net.InetAddress;
import java.net.Socket;

import net.wimpi.modbus.ModbusCoupler;
import net.wimpi.modbus.net.ModbusTCPListener;
import net.wimpi.modbus.procimg.SimpleDigitalIn;
import net.wimpi.modbus.procimg.SimpleDigitalOut;
import net.wimpi.modbus.procimg.SimpleInputRegister;
import net.wimpi.modbus.procimg.SimpleProcessImage;
import net.wimpi.modbus.procimg.SimpleRegister;

public class ModbusDevice {
	/** Where the device keeps its product name: one character in the low byte of each of 32 registers. */
	public static final int PRODUCT_NAME = 16405;
	public final SimpleProcessImage image = new SimpleProcessImage();
	private ModbusTCPListener listener;

	/** Holding registers from ref on; the registers below stay 0. */
	public ModbusDevice registers(int ref, int... values) {
		while (image.getRegisterCount() < ref + values.length) image.addRegister(new SimpleRegister(0));
		for (int i = 0; i < values.length; i++) image.getRegister(ref + i).setValue(values[i]);
		return this;
	}

	public ModbusDevice inputRegisters(int ref, int... values) {
		while (image.getInputRegisterCount() < ref) image.addInputRegister(new SimpleInputRegister(0));
		for (int v : values) image.addInputRegister(new SimpleInputRegister(v));
		return this;
	}

	public ModbusDevice coils(boolean... values) {
		for (boolean v : values) image.addDigitalOut(new SimpleDigitalOut(v));
		return this;
	}

	public ModbusDevice discretes(boolean... values) {
		for (boolean v : values) image.addDigitalIn(new SimpleDigitalIn(v));
		return this;
	}

	/** The name padded with spaces to 32 characters. */
	public ModbusDevice productName(String name) {
		int[] chars = new int[32];
		for (int i = 0; i < 32; i++) chars[i] = i < name.length() ? name.charAt(i) : ' ';
		return registers(PRODUCT_NAME, chars);
	}

	/** Serves the image as unit 1 on address:port and returns once it accepts connections. */
	public ModbusDevice start(String address, int port) throws Exception {
		ModbusCoupler.getReference().setProcessImage(image);
		ModbusCoupler.getReference().setMaster(false);
		ModbusCoupler.getReference().setUnitID(1);
		// jamod's pool threads never end; made by a daemon thread they are daemons too, and do not keep the program running.
		Thread maker = new Thread(() -> listener = new ModbusTCPListener(3));
		maker.setDaemon(true);
		maker.start();
		maker.join();
		listener.setAddress(InetAddress.getByName(address));
		listener.setPort(port);
		listener.start();
		for (int tries = 0;; tries++) {
			try {
				new Socket(address, port).close();
				return this;
			} catch (Exception e) {
				if (tries == 50) throw e;
				Thread.sleep(100);
			}
		}
	}

	public void stop() {
		listener.stop();
	}
}

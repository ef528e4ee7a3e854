/*
 * Wraps a JAMOD Modbus TCP master for B4A callers. Set_plc probes the device with a plain socket
 * and, on success, stores the address, port, unit ID and timeout. Connect then opens the shared
 * connection con from those fields. Each read or write builds a request tagged with the stored
 * unit ID and runs it through a new transaction kept in trans. The calls go in order: Set_plc,
 * Connect, requests, then Disconnect.
 */
package alnoRo;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;

import net.wimpi.modbus.Modbus;
import net.wimpi.modbus.io.ModbusTCPTransaction;
import net.wimpi.modbus.msg.ModbusRequest;
import net.wimpi.modbus.msg.ReadCoilsRequest;
import net.wimpi.modbus.msg.ReadCoilsResponse;
import net.wimpi.modbus.msg.ReadInputDiscretesRequest;
import net.wimpi.modbus.msg.ReadInputDiscretesResponse;
import net.wimpi.modbus.msg.ReadInputRegistersRequest;
import net.wimpi.modbus.msg.ReadInputRegistersResponse;
import net.wimpi.modbus.msg.ReadMultipleRegistersRequest;
import net.wimpi.modbus.msg.ReadMultipleRegistersResponse;
import net.wimpi.modbus.msg.WriteCoilRequest;
import net.wimpi.modbus.msg.WriteSingleRegisterRequest;
import net.wimpi.modbus.net.TCPMasterConnection;
import net.wimpi.modbus.procimg.SimpleRegister;

@BA.ShortName("Modbus_B4A_120815")
@BA.Author("Sample Author")
@BA.Version(1.0815f)

/**
 * Modbus using JAMOD
 * 
 */

public class modbus_b4a {
	// interface for the InetAddress class
	InetAddress addr = null;
	// Slave unit ID
	int my_id = Modbus.DEFAULT_UNIT_ID;
	// port
	int my_port = Modbus.DEFAULT_PORT;
	// Socket Timeout in ms
	int my_timeout = Modbus.DEFAULT_TIMEOUT;
	// The number of retries
	int my_retries = Modbus.DEFAULT_RETRIES;
	// Variable for tcp connection
	TCPMasterConnection con = null;
	// Variable for tcp transaction
	ModbusTCPTransaction trans = null;

	/**
	 * The probe runs before any field changes, so a failed probe keeps the earlier settings. Only
	 * a connect timeout returns false; an unresolvable host or a refused connection throws its
	 * IOException to the caller.
	 */
	public boolean Set_plc(String my_ip, int id_plc, int port, int time_out)
			throws IOException {
		Socket s;

		// check connection, if can not connect inmediately return false
		try {
			// Create a Socket that will throw SocketTimeoutException after
			// time_out milliseconds
			SocketAddress sockaddr = new InetSocketAddress(
					java.net.InetAddress.getByName(my_ip).getHostAddress(),
					port);
			// The probe socket is closed at once; it only tests that the port accepts a connection
			// within time_out milliseconds.
			s = new Socket();
			s.connect(sockaddr, time_out);
			s.close();
			addr = InetAddress.getByName(my_ip);
			my_port = port;
			my_id = id_plc;
			my_timeout = time_out;
		} catch (SocketTimeoutException e) {

			System.out.println("Socket Request[" + my_ip + ":" + port
					+ ": Connection timed out after" + time_out + "ms");
			return false;
		}
		return true;
	}

	/**
	 * Uses the fields stored by Set_plc. Failures are printed, not thrown, so callers learn the
	 * outcome through isConnect.
	 */
	public void Connect() throws Exception {
		// 2. Open the connection
		try {
			con = new TCPMasterConnection(addr);
			con.setPort(my_port);
			con.setTimeout(my_timeout);
			con.connect();
			System.out.println("TCP Connection OK ");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * trans stays null until a request method has run, so calling this first throws a
	 * NullPointerException. Each request method makes a new transaction, so the flag set here does
	 * not carry over to the next request.
	 */
	public void Reconnect(boolean b) throws Exception {
		trans.setReconnecting(b);
	}

	/**
	 * Reads the flag of the last transaction; before any request, the NullPointerException is
	 * caught and false is returned.
	 */
	public boolean isReconnect() throws Exception {
		boolean val_out = false;
		try {
			val_out = trans.isReconnecting();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return val_out;
	}

	/**
	 * Returns false instead of throwing when Connect has not yet created con.
	 */
	public boolean isConnect() throws Exception {
		boolean val_out = false;
		try {
			val_out = con.isConnected();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return val_out;
	}

	public void Disconnect() throws Exception {
		// 2. Close the connection
		try {
			con.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * ref is the first register address and count is how many registers to read. Any failure,
	 * including a response of another type failing the cast, is printed and turned into the string
	 * "ERROR", which callers must check for.
	 */
	public String TCP_ReadInputRegisters(int ref, int count) throws Exception {
		String string_out;
		try {
			// 1. Prepare the request
			ModbusRequest Req = new ReadInputRegistersRequest(ref, count);
			Req.setUnitID(my_id);

			// 2. Prepare the transaction
			trans = new ModbusTCPTransaction(con);
			trans.setRequest(Req);
			trans.execute();

			// 3. Get the Response!
			ReadInputRegistersResponse Res = (ReadInputRegistersResponse) trans
					.getResponse();
			string_out = Res.getHexMessage();
			System.out.println("string_out:" + string_out);
		} catch (Exception e) {
			e.printStackTrace();
			string_out = "ERROR";
			System.out.println("string_out:" + string_out);
		}

		return string_out;
	}

	/**
	 * Unlike the read methods, this prints any failure and then rethrows it.
	 */
	public void TCP_WriteSingleRegister(int ref, int data) throws Exception {
		try {

			// 1. Prepare the request
			ModbusRequest Req = new WriteSingleRegisterRequest(ref,
					new SimpleRegister(data));
			Req.setUnitID(my_id);

			// 2. Prepare the transaction
			trans = new ModbusTCPTransaction(con);
			trans.setRequest(Req);
			trans.execute();

			// print the response
			System.out
					.println("Response: " + trans.getResponse().getHexMessage());

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Closes con after a successful read, so it is left closed for the next request; on failure
	 * con is left as it was.
	 */
	public String TCP_ReadMultipleRegisters(int ref, int count) {
		String val_register;
		try {
			// 1. Prepare the request
			ModbusRequest Req = new ReadMultipleRegistersRequest(ref, count);
			Req.setUnitID(my_id);
			System.out.println("Request: " + Req.getHexMessage());
			// 2. Prepare the transaction
			trans = new ModbusTCPTransaction(con);
			trans.setRequest(Req);
			trans.execute();

			// 3. Get the Response!
			ReadMultipleRegistersResponse res = (ReadMultipleRegistersResponse) trans
					.getResponse();
			val_register = res.getHexMessage();

			System.out.println("string_out:" + val_register);
			// 2. Close the connection
			con.close();
		} catch (Exception e) {
			e.printStackTrace();
			val_register = "ERROR";
			System.out.println("string_out:" + val_register);
		}
		return val_register;
	}

	/**
	 * A value of true switches the coil on. The connection is closed after a successful write, and
	 * any failure is printed and rethrown.
	 */
	public void TCP_Write_Coil(int ref, boolean value) throws Exception {
		try {

			WriteCoilRequest Req = new WriteCoilRequest(ref, value);
			Req.setUnitID(my_id);

			// 2. Prepare the transaction
			trans = new ModbusTCPTransaction(con);
			trans.setRequest(Req);
			trans.execute();

			// 2. Close the connection
			con.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Follows the same flow as the register reads but leaves con open; on failure it returns
	 * "ERROR" without printing it.
	 */
	public String TCP_ReadCoils(int ref, int count) {
		String val_register;
		try {
			// 1. Prepare the request
			ReadCoilsRequest Req = new ReadCoilsRequest(ref, count);
			Req.setUnitID(my_id);
			System.out.println("Request: " + Req.getHexMessage());
			// 2. Prepare the transaction
			trans = new ModbusTCPTransaction(con);
			trans.setRequest(Req);
			trans.execute();

			// 3. Get the Response!
			ReadCoilsResponse Res = (ReadCoilsResponse) trans.getResponse();

			System.out.println("Response: " + Res.getHexMessage());

			val_register = Res.getHexMessage();
		} catch (Exception e) {
			e.printStackTrace();
			val_register = "ERROR";
		}
		return val_register;
	}

	public String TCP_ReadInputDiscretes(int ref, int count) {
		String val_register;
		try {
			// 1. Prepare the request
			ReadInputDiscretesRequest Req = new ReadInputDiscretesRequest(ref,
					count);
			Req.setUnitID(my_id);
			System.out.println("Request: " + Req.getHexMessage());

			// 2. Prepare the transaction
			trans = new ModbusTCPTransaction(con);
			trans.setRequest(Req);
			// Clears the reconnecting flag on this new transaction; the other request methods
			// leave the transaction's default.
			trans.setReconnecting(false);
			trans.execute();

			// 3. Get the Response!
			ReadInputDiscretesResponse Res = (ReadInputDiscretesResponse) trans
					.getResponse();

			System.out.println("Response: " + Res.getHexMessage());
			System.out.println("Digital Inputs Status=" + Res.getDiscretes().toString());

			val_register = Res.getHexMessage();

		} catch (Exception e) {
			e.printStackTrace();
			val_register = "ERROR";
			System.out.println(val_register);
		}
		return val_register;

	}

	/**
	 * Parses hex text as a signed int: "1A" gives 26 and "-1" gives -1. Returns -1 for null, for
	 * non-hex text and for values above 7FFFFFFF such as "FFFFFFFF", because parseInt throws and
	 * the exception is ignored.
	 */
	public int HexadecimalToDecimal(String hex) {

		int result = -1;

		try {

			result = Integer.parseInt(hex, 16);

		} catch (Exception e) {

		}

		return result;
	}

}

/*
 * Talks to a PLC over Modbus TCP through one shared modbus_b4a client and keeps a process-wide
 * table of register values. _process_globals must run first, because it creates the client, the
 * server socket and the 65536-entry register table that every other method uses. _deviceverbinden
 * sets the target and connects, and after that the read methods call TCP_ReadMultipleRegisters,
 * which returns either the text "ERROR" or a reply string. Before use, each read method drops the
 * first 27 characters of that reply. The results go either into the shared _adr table or back to
 * the caller as text, and the local Wi-Fi address is written into main's _modmeineip array.
 */
package B4A.PZA;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.SocketWrapper;

import b4a.example.dateutils;

import alnoRo.modbus_b4a;

public class modbus_tcp
{
	private static modbus_tcp mostCurrent = new modbus_tcp();

	public static Object getObject()
	{
		throw new RuntimeException("Code module does not support this method.");
	}

	public static modbus_b4a _plc = null;
	public static SocketWrapper.ServerSocketWrapper _server1 = null;
	public static int[] _adr = null;
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public logbuch _logbuch = null;

	public static String  _btnfile_click(BA ba) throws Exception{
return "";
}
/**
 * Connect runs after Set_plc has stored the address, and outside the try, so a failure there reaches
 * the caller, while a failure in Set_plc only yields false.
 */
public static boolean  _deviceverbinden(BA ba,String _ziel) throws Exception{
boolean _ausgabe = false;
_ausgabe = false;
try { _ausgabe = _plc.Set_plc(_ziel,(int) (1),(int) (502),(int) (2000));
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);_ausgabe = false;
 };
_plc.Connect();
return _ausgabe;
}
public static String  _leseproduktname0x4016(BA ba) throws Exception{
String _txt2 = "";
String _txt = "";
int _i = 0;
long _versuche = 0L;
_txt2 = "";
_txt = "";
// Any reply other than the exact text "ERROR" counts as a success. A failed first read enters the
// retry loop below.
_txt2 = _plc.TCP_ReadMultipleRegisters((int) (16405),(int) (32));
// retry the read while it fails, at most four more times
_versuche = 3L;
main._modwait100ms_zaehler = 1L;
while ((_txt2).equals("ERROR")) {
// DoEvents keeps the app responsive while main's counter is zero. The counter is set to 1 just
// before the loop, so the first retry does not wait unless main clears the counter in the
// meantime.
while (main._modwait100ms_zaehler == 0L) {
Common.DoEvents();
}
_txt2 = _plc.TCP_ReadMultipleRegisters((int) (16405),(int) (32));
if (_versuche <= 0L) {
break;
}
_versuche--;
}
if ((_txt2).equals("ERROR") == false) { 
_txt2 = _txt2.substring((int) (27));
Common.Log(BA.NumberToString(_txt2.length()));
// every character is sent as a hex byte in a block of six characters
{
final int step = (int) (6);
final int limit = (int) (_txt2.length()-1);
// For example, with 12 characters left after the header, i takes the values 0 and 6. The hex pairs
// at offsets 3–4 and 9–10 are converted and appended as characters.
for (_i = (int) (0) ; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))) {
Common.Log(BA.NumberToString(_i));
_txt = _txt+BA.ObjectToString(Common.Chr(_plc.HexadecimalToDecimal(_txt2.substring((int) (_i+3),(int) (_i+5)))));
 }
};
 }else {
// If every attempt fails, the caller gets the text "ERROR" itself.
_txt = _txt2;
_txt2 = "";
 };
Common.Log(BA.NumberToString(_txt2.length()));
Common.Log(_txt);
return _txt;
}
/**
 * Works like a 1-based Mid. For example, _mid("abcdef",2,3) gives substring(1,4), which is "bcd".
 * An out-of-range request records the exception and returns "".
 */
public static String  _mid(BA ba,String _s,int _pozicio,int _hosszusag) throws Exception{
try { return _s.substring(_pozicio-1,_pozicio+_hosszusag-1);
 } 
       catch (Exception e) {
			(ba.processBA != null ? ba.processBA : ba).setLastException(e);};
return "";
}
public static String  _process_globals() throws Exception{
_plc = new modbus_b4a();
_server1 = new SocketWrapper.ServerSocketWrapper();
// There is one slot for every 16-bit register address, from 0 to 65535.
_adr = new int[(int) (65536)];
return "";
}
public static String  _readmultipleregisters(BA ba,int _adresse,int _anzahl) throws Exception{
String _antwort = "";
String _nutzdaten = "";
int _wert_endstelle = 0;
int _i = 0;
String _string_1 = "";
String _string_2 = "";
String _string_u = "";
int _i4 = 0;
_antwort = "";
_antwort = _plc.TCP_ReadMultipleRegisters(_adresse,_anzahl);
if ((_antwort).equals("ERROR") == false) { 
_nutzdaten = "";
// Starting at position 28 with a length of length−27, this keeps everything after the first 27
// characters.
_nutzdaten = _mid(ba,_antwort,(int) (28),(int) ((_antwort.length())-27));
_wert_endstelle = 0;
// each byte takes three characters of the reply
_wert_endstelle = (int) ((_nutzdaten.length())/(double)3)-1;
_i = 0;
_i = (int) (0);
while (_i<=_wert_endstelle) {
_string_1 = "";
_string_2 = "";
_string_u = "";
_string_1 = _mid(ba,_nutzdaten,(int) (_i*3+1),(int) (3));
_string_1 = _string_1.trim();
_string_2 = _mid(ba,_nutzdaten,(int) ((_i+1)*3+1),(int) (3));
_string_2 = _string_2.trim();
// two bytes form one register
_string_u = _string_1+_string_2;
// The step of 2 keeps i even, so i/2 is exact. In the example above, bytes 0 and 1 ("0102") go to
// _adr[adresse] and bytes 2 and 3 go to _adr[adresse+1].
_adr[(int) (_adresse+_i/(double)2)] = _plc.HexadecimalToDecimal(_string_u);
_i4 = 0;
_i4 = (int) (_adresse+_i/(double)2);
Common.Log(BA.NumberToString(_i4)+":"+BA.NumberToString(_adr[_i4]));
_i = (int) (_i+2);
 }
;
 }else {
Common.Log("Error ReadMultipleRegisters");
 };
return "";
}
public static String  _wie_ist_meine_ip(BA ba) throws Exception{
String _s = "";
long _i1 = 0L;
long _i2 = 0L;
long _i3 = 0L;
_s = "";
_s = _server1.GetMyWifiIP();
// The server socket is closed straight after the lookup and is not used anywhere else in this
// module.
_server1.Close();
// split the dotted address into its four parts
_i1 = 0L;
_i1 = _s.indexOf(".");
main._modmeineip[(int) (0)] = (long)(Double.parseDouble(_s.substring((int) (0),(int) (_i1))));
_i2 = 0L;
_i2 = _s.indexOf(".",(int) (_i1+1));
main._modmeineip[(int) (1)] = (long)(Double.parseDouble(_s.substring((int) (_i1+1),(int) (_i2))));
_i3 = 0L;
_i3 = _s.indexOf(".",(int) (_i2+1));
main._modmeineip[(int) (2)] = (long)(Double.parseDouble(_s.substring((int) (_i2+1),(int) (_i3))));
main._modmeineip[(int) (3)] = (long)(Double.parseDouble(_s.substring((int) (_i3+1))));
return "";
}
}

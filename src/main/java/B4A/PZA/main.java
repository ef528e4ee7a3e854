/*
 * Acts as the app's launcher activity. onCreate sets up the process globals once per process,
 * wraps a panel as the content view and loads three layouts, which bind their views into the
 * public fields by name. Creation then logs this device's address from _modmeineip. The Verbinden
 * tap connects through modbus_tcp and logs either the product name or a failure line, and the
 * wheel's roll event writes its value into lppm.
 */
package B4A.PZA;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * The launcher activity: loads the three layouts, shows this device's address, connects to the device
 * typed in txtip and reads its product name, and shows the wheel's value.
 */
public class main extends Activity
{
	/**
	 * Static, so it stays false for later activities in the same process and their creation does
	 * not reset the globals.
	 */
	public static boolean isFirst = true;
	public static long _modwait100ms_zaehler = 0L;
	/**
	 * The four parts of this device's IPv4 address, filled by modbus_tcp._wie_ist_meine_ip; null
	 * until _process_globals runs.
	 */
	public static long[] _modmeineip = null;
	public BA activityBA = null;
	public PanelWrapper _activity = null;
	/**
	 * LayoutBuilder sets these fields by reflection from the view names in the layouts, so they
	 * must stay public and keep their names; until then they are null.
	 */
	public EditTextWrapper _txtip = null;
	public ButtonWrapper _btnverbinden = null;
	public LabelWrapper _lppm = null;
	public EditTextWrapper _txtlog = null;
	/**
	 * A custom view binds its own class instance here, not the panel it draws into.
	 */
	public vanalogwheel _wheel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			if (isFirst) {
				_process_globals();
				modbus_tcp._process_globals();
			}
			activityBA = new BA(null, this, null, "B4A.PZA.main");
			// The table is loaded before the layouts, so the views' events can find
			// _btnverbinden_click and _wheel_roll.
			activityBA.loadHtSubs(main.class);
			_activity = AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), new PanelWrapper.BALayout(this));
			setContentView(_activity.getObject());
			_activity_create(isFirst);
			// Cleared only after a create succeeds, so a failed first create repeats the global
			// set-up.
			isFirst = false;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public static String  _process_globals() throws Exception{
_modwait100ms_zaehler = 0L;
_modmeineip = new long[(int) (4)];
return "";
}
public String  _activity_create(boolean _firsttime) throws Exception{
// The fields used below are bound only once their layout has loaded, so the log line has to come
// after all three.
_activity.LoadLayout("modbus",activityBA);
_activity.LoadLayout("u15_1",activityBA);
_activity.LoadLayout("u15_2",activityBA);
modbus_tcp._wie_ist_meine_ip(activityBA);
_txtlog.setText((Object)(_txtlog.getText()+"Meine IP: "+BA.NumberToString(_modmeineip[(int) (0)])+"."+BA.NumberToString(_modmeineip[(int) (1)])+"."+BA.NumberToString(_modmeineip[(int) (2)])+"."+BA.NumberToString(_modmeineip[(int) (3)])+"\n"));
return "";
}
public String  _btnverbinden_click() throws Exception{
if (modbus_tcp._deviceverbinden(activityBA,_txtip.getText())) { 
// The product name is read only after a successful connect; otherwise the typed address goes into
// the failure line.
_txtlog.setText((Object)(_txtlog.getText()+modbus_tcp._leseproduktname0x4016(activityBA)+"\n"));
 }else {
_txtlog.setText((Object)(_txtlog.getText()+"Kein Gerät antwortet unter "+_txtip.getText()+"\n"));
 };
return "";
}
public String  _wheel_roll(double _value) throws Exception{
_lppm.setText((Object)(BA.NumberToString(_value)));
return "";
}
}

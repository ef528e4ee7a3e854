/*
 * Builds a vertical scroll wheel for picking a number between a lower and an upper limit. A
 * ScrollView inside the panel _mp holds a tall label with a drawn scale, and an overlay image sits
 * on top. _initialize must come first, then either _designercreateview or _codecreationview, both
 * of which end in _init_view to build the views. Scrolling stores the position and starts the
 * timer. When the timer ticks, it sets that position and raises <eventname>_Roll on the module
 * passed to _initialize, with the value from _transto. The appearance setters change the shared
 * fields and redraw the scale through _putlabel.
 */
package B4A.PZA;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class vanalogwheel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * This is static, so the method table loaded by the first instance is reused by every later
     * instance.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "B4A.PZA.vanalogwheel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both paths run _class_globals, which resets every field. _initialize therefore stores
        // the module and event name only after this call.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", vanalogwheel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _des_flag = false;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnvs = null;
public double _newposition = 0;
/**
 * This is the full scrollable height, always 104 times _wwheelstep once _init_view has run.
 */
public double _wheight = 0;
public double _wwheelstep = 0;
public double _stp = 0;
public double _enp = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _overlay = null;
public int _wtextsize = 0;
public int _wdelay = 0;
public int _wwidth = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbw = null;
public long _wtextcolor = 0L;
public long _wlblcolor = 0L;
/**
 * This is the module that receives the _Roll event, and _weventname is the prefix of its handler.
 */
public Object _wmodule = null;
public anywheresoftware.b4a.objects.PanelWrapper _mp = null;
public String _weventname = "";
public anywheresoftware.b4a.objects.Timer _tmr = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _wtf = null;
public b4a.example.dateutils _dateutils = null;
public B4A.PZA.main _main = null;
public B4A.PZA.modbus_tcp _modbus_tcp = null;
public B4A.PZA.logbuch _logbuch = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _asview() throws Exception{
return (anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_mp.getObject())));
}
public String  _class_globals() throws Exception{
_des_flag = false;
_cnvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_newposition = 0;
_wheight = 0;
_wwheelstep = 0;
_stp = 0;
_enp = 0;
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_overlay = new anywheresoftware.b4a.objects.ImageViewWrapper();
_wtextsize = 0;
_wdelay = 0;
_wwidth = 0;
_lbw = new anywheresoftware.b4a.objects.LabelWrapper();
_wtextcolor = 0L;
_wlblcolor = 0L;
_wmodule = new Object();
_mp = new anywheresoftware.b4a.objects.PanelWrapper();
_weventname = "";
_tmr = new anywheresoftware.b4a.objects.Timer();
_wtf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
return "";
}
/**
 * _wwdiag is the pixel height of one wheel step, _wwk is the width, and _lmi and _lma are the
 * value range. The other appearance values are fixed defaults.
 */
public String  _codecreationview(double _wwdiag,int _wwk,int _lmi,int _lma) throws Exception{
_wwheelstep = _wwdiag;
_wwidth = _wwk;
_wtextsize = (int) (24);
_wtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_wlblcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_wtf.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_wdelay = (int) (1000);
_mp.Initialize(ba,"");
_des_flag = anywheresoftware.b4a.keywords.Common.False;
_stp = _lmi;
_enp = _lma;
_init_view();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
String[] _m = null;
_mp = _base;
_wtextsize = (int) (_lbl.getTextSize());
_wtextcolor = _lbl.getTextColor();
_wwidth = _lbl.getWidth();
// For example, a label 200 pixels high gives a step of 50 and a wheel height of 5200.
_wwheelstep = (double) (_lbl.getHeight()/(double)4);
// the label's background colour is read from its first pixels
_cnvs.Initialize((android.view.View)(_lbl.getObject()));
_wlblcolor = _cnvs.getBitmap().GetPixel((int) (1),(int) (1));
_wtf.setObject((android.graphics.Typeface)(_lbl.getTypeface()));
_wdelay = (int) (1000);
_des_flag = anywheresoftware.b4a.keywords.Common.True;
// the label text holds the range as "min,max"
_m = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_lbl.getText());
// Text without a comma falls back to the range 0 to 100.
if (_m.length<2) { 
_stp = 0;
_enp = 100;
 }else {
_stp = (double)(Double.parseDouble(_m[(int) (0)]));
_enp = (double)(Double.parseDouble(_m[(int) (1)]));
 };
_init_view();
return "";
}
public String  _fullscroll(boolean _d) throws Exception{
_sv.FullScroll(_d);
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public int  _getdelay() throws Exception{
return _wdelay;
}
public double  _getmax() throws Exception{
return _enp;
}
public double  _getmin() throws Exception{
return _stp;
}
public int  _gettextsize() throws Exception{
return _wtextsize;
}
public double  _getvalue() throws Exception{
// Scroll position × 104 / _wheight is the position divided by _wwheelstep. With a step of 50,
// position 1000 gives wheel position 20.
return _transto(_sv.getScrollPosition()*104/_wheight);
}
public String  _init_view() throws Exception{
// 100 wheel steps plus room above and below the scale
_wheight = 104*_wwheelstep;
// The "sv" prefix routes scroll events to _sv_scrollchanged, and "tmr" below routes ticks to
// _tmr_tick.
_sv.Initialize2(ba,(int) (_wheight),"sv");
_mp.AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
_sv.getPanel().Initialize(ba,"");
_sv.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_sv.getPanel().setColor((int) (_wlblcolor));
_putlabel();
_overlay.Initialize(ba,"");
_overlay.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"coverV.png").getObject()));
_overlay.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// In designer mode the overlay gets the label's width and extends a few dip beyond the panel's top
// and bottom. Otherwise it fills the panel.
if (_des_flag) { 
_mp.AddView((android.view.View)(_overlay.getObject()),(int) (0),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),_wwidth,(int) (_mp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 }else {
_mp.AddView((android.view.View)(_overlay.getObject()),(int) (0),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (-1),(int) (-1));
 };
_tmr.Initialize(ba,"tmr",(long) (_wdelay));
// The timer stays off until a scroll or _fullscroll starts it.
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _m,String _vent) throws Exception{
innerInitialize(_ba);
_wmodule = _m;
_weventname = _vent;
return "";
}
/**
 * _init_view adds the ScrollView and overlay again, so all views are removed and the controls
 * disabled first, before the new limits are stored.
 */
public String  _neuegrenzen(double _lm,double _gm) throws Exception{
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lbw.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_sv.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_overlay.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mp.RemoveAllViews();
_lbw.RemoveView();
_sv.RemoveView();
_overlay.RemoveView();
_cnvs.RemoveClip();
_stp = _lm;
_enp = _gm;
_init_view();
return "";
}
public String  _putlabel() throws Exception{
double _m = 0;
int _i = 0;
int _j = 0;
_m = 0;
// the label drawn before is removed, so only the new scale stays in the panel
_sv.getPanel().RemoveAllViews();
_lbw.Initialize(ba,"");
_lbw.setTextColor((int) (_wtextcolor));
_lbw.setColor((int) (_wlblcolor));
_lbw.setTextSize((float) (_wtextsize));
_lbw.setTypeface((android.graphics.Typeface)(_wtf.getObject()));
// The label starts two steps down the inner panel and is 102 steps high.
_sv.getPanel().AddView((android.view.View)(_lbw.getObject()),(int) (0),(int) (2*_wwheelstep),_wwidth,(int) (_wheight-2*_wwheelstep));
_lbw.setText(BA.ObjectToCharSequence(""));
_cnvs.Initialize((android.view.View)(_lbw.getObject()));
// draw the scale: a long tick per step, nine short ticks between, the middle one longer
_m = _wwheelstep/(double)10;
{
final int stepI = 1;
final int limitI = (int) (99);
for (_i = (int) (0) ; (stepI > 0 && _i <= limitI) || (stepI < 0 && _i >= limitI); _i = ((int)(0 + _i + stepI))) {
_cnvs.DrawLine((float) (0),(float) (_i*_wwheelstep),(float) (_lbw.getWidth()/(double)2),(float) (_i*_wwheelstep),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
{
final int stepJ = 1;
final int limitJ = (int) (9);
for (_j = (int) (1) ; (stepJ > 0 && _j <= limitJ) || (stepJ < 0 && _j >= limitJ); _j = ((int)(0 + _j + stepJ))) {
if (_j==5) { 
_cnvs.DrawLine((float) (0),(float) (_i*_wwheelstep+_j*_m),(float) (_lbw.getWidth()/(double)3),(float) (_i*_wwheelstep+_j*_m),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 }else {
_cnvs.DrawLine((float) (0),(float) (_i*_wwheelstep+_j*_m),(float) (_lbw.getWidth()/(double)5),(float) (_i*_wwheelstep+_j*_m),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
 };
 }
};
// Each number is drawn 0.3 of a step below its mark and shows the limit-scaled value of i.
_cnvs.DrawText(ba,BA.NumberToString(_transto(_i)),(float) (_lbw.getWidth()/(double)3),(float) (_i*_wwheelstep+0.3*_wwheelstep),(android.graphics.Typeface)(_wtf.getObject()),(float) (_wtextsize),(int) (_wtextcolor),BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
 }
};
// The loop stops at 99, so mark 100 gets only its number and no tick lines.
_cnvs.DrawText(ba,BA.NumberToString(_transto(100)),(float) (_lbw.getWidth()/(double)3),(float) (100*_wwheelstep+0.3*_wwheelstep),(android.graphics.Typeface)(_wtf.getObject()),(float) (_wtextsize),(int) (_wtextcolor),BA.getEnumFromString(android.graphics.Paint.Align.class,"LEFT"));
_lbw.Invalidate();
return "";
}
public String  _setappearance(int _bc,int _tc,int _ts) throws Exception{
_wlblcolor = _bc;
_wtextcolor = _tc;
_wtextsize = _ts;
_putlabel();
return "";
}
public String  _setcolor(int _c) throws Exception{
_wlblcolor = _c;
_putlabel();
return "";
}
public String  _setcover(String _dir,String _file) throws Exception{
_overlay.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(_dir,_file).getObject()));
return "";
}
/**
 * Only the timer interval changes. The scale is not redrawn.
 */
public String  _setdelay(int _l) throws Exception{
_wdelay = _l;
_tmr.setInterval((long) (_wdelay));
return "";
}
public String  _settextcolor(int _c) throws Exception{
_wtextcolor = _c;
_putlabel();
return "";
}
public String  _settextsize(int _ts) throws Exception{
_wtextsize = _ts;
_putlabel();
return "";
}
public String  _settypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf) throws Exception{
_wtf = _tf;
_putlabel();
return "";
}
/**
 * For example, with a range of 0 to 200 and a value of 50, _transfrom gives 25, so the scroll
 * target is 25 steps. _newposition then takes the position the ScrollView reports, not the
 * computed one.
 */
public String  _setvalue(double _sw) throws Exception{
anywheresoftware.b4a.keywords.Common.DoEvents();
_sv.ScrollToNow((int) (_transfrom(_sw)*_wwheelstep));
_newposition = _sv.getScrollPosition();
anywheresoftware.b4a.keywords.Common.DoEvents();
return "";
}
/**
 * Every scroll event overwrites _newposition. The tick therefore uses the most recent position.
 */
public String  _sv_scrollchanged(int _position) throws Exception{
_newposition = _position;
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _tmr_tick() throws Exception{
_sv.setScrollPosition((int) (_newposition));
// The timer is switched off on every tick, so it does not tick again until another scroll or
// _fullscroll enables it.
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// report the new value to the caller if it handles <eventname>_Roll
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_wmodule,_weventname+"_Roll")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_wmodule,(_weventname+"_Roll"),_transto(_newposition*104/(double)_wheight));
 };
return "";
}
/**
 * For example, with limits 10 and 30, a value of 20 gives (20−10)×100/20 = 50.
 */
public double  _transfrom(double _sw) throws Exception{
// value in the min..max range to a wheel position 0..100
return (_sw-_stp)*100/(double)(_enp-_stp);
}
/**
 * NumberFormat2 keeps at most three decimals and uses no grouping. For example, with limits 0 and
 * 10 and sw 33.3333, the raw value is 3.33333 and the result is 3.333.
 */
public double  _transto(double _sw) throws Exception{
// wheel position 0..100 to a value in the min..max range
try { return (double)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(_stp+_sw/100*(_enp-_stp),(int) (1),(int) (3),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 } 
       catch (Exception e) {
			// If formatting or parsing throws, the exception is recorded and the upper limit is
			// returned.
			ba.setLastException(e);return _enp;
 }
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Every name gets SubNotFound here, after the sender has been stored.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}

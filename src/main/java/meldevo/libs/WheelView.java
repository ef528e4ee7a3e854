package meldevo.libs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

@BA.ShortName("WheelView")
@BA.Version(1.1f)
@BA.Author("Example Author")
@BA.ActivityObject

public class WheelView extends ViewWrapper<ScrollView> {
	PanelWrapper p = new PanelWrapper();
	LabelWrapper lbw = new LabelWrapper();
	int textsize = 24;
	int textcolor = Colors.Black;
	int lblcolor = Colors.White;
	int lblgravity = Gravity.CENTER;
	private String[] values = new String[2];
	private int newposition;
	private int Height;
	private int wheelstep;
	Timer tmr = new Timer();
	long delay = 700;
	boolean cyclic;
    /**
     * Initiate the Wheel with a range of numbers 
     * <p><b>Wheelstep</b> - Height of the wheel cell
     * <p><b>First</b> - First number
     * <p><b>Last</b> - Last number
     * <p><b>Cyclic</b> - If True, you can scroll infinitely
     * <p><b>EventName</b> - Wheel Event Name 
     */
    
	public void Initialize(BA ba, int Wheelstep ,int First , int Last, boolean Cyclic, String EventName){
		int n;
		if(Cyclic){
			// Two extra cells wrap the range: slot 0 holds Last and the final slot holds First, so
			// First=1, Last=3 gives [3,1,2,3,1].
			n = Last - First + 3;
			String[] Val = new String[n];
			for(int i = 1; i < n; i++){
				Val[i] = Integer.toString(First + i - 1);
			}
			Val[0] = Integer.toString(Last);
			Val[n-1] = Integer.toString(First);
			Init(ba, Wheelstep, Val, Cyclic, EventName);
		}else{
			// Inclusive range: First=1, Last=3 gives 3 cells. If Last < First, n is negative or
			// zero and the array allocation throws or the wheel is empty.
			n = Last - First + 1;
			String[] Val = new String[n];
			for(int i = 0; i < n; i++){
				Val[i] = Integer.toString(First + i);
			}
			Init(ba, Wheelstep, Val, Cyclic, EventName);
		}
	}
	
	/**
     * Initiate the Wheel with a List 
     * <p><b>Wheelstep</b> - Height of the wheel cell
     * <p><b>list</b> - List of items
     * <p><b>Cyclic</b> - If True, you can scroll infinitely
     * <p><b>EventName</b> - Wheel Event Name 
     */
	public void Initialize1(BA ba, int Wheelstep , List list, boolean Cyclic, String EventName){
		int n;
		if(Cyclic){
			// Wraps the list with its last item in front and its first item behind, so [a,b] gives
			// [b,a,b,a]. An empty list makes Get(-1) fail.
			n = list.getSize() + 2;
			String[] Val = new String[n];
			for(int i = 1; i < n-1; i++){
				Val[i] = list.Get(i - 1).toString();
			}
			Val[0] = list.Get(n-3).toString();
			Val[n-1] = list.Get(0).toString();
			Init(ba, Wheelstep, Val, Cyclic, EventName);
		}else{
			n = list.getSize();
			String[] Val = new String[n];
			for(int i = 0; i < n; i++){
				Val[i] = list.Get(i).toString();
			}
			Init(ba, Wheelstep, Val, Cyclic, EventName);
		}
	}
	
	/**
     * Initiate the Wheel with a String Array 
     * <p><b>Wheelstep</b> - Height of the wheel cell
     * <p><b>Values</b> - Array of strings
     * <p><b>Cyclic</b> - If True, you can scroll infinitely
     * <p><b>EventName</b> - Wheel Event Name 
     */
	public void Initialize2(BA ba, int Wheelstep , String[] Values, boolean Cyclic, String EventName){
		int n;
		if(Cyclic){
			// Same wrapping as Initialize1; an empty array fails on Values[-1].
			n = Values.length + 2;
			String[] Val = new String[n];
			for(int i = 1; i < n-1; i++){
				Val[i] = Values[i - 1];
			}
			Val[0] = Values[n-3];
			Val[n-1] = Values[0];
			Init(ba, Wheelstep, Val, Cyclic, EventName);
		}else{
			n = Values.length;
			String[] Val = new String[n];
			for(int i = 0; i < n; i++){
				Val[i] = Values[i];
			}
			Init(ba, Wheelstep, Val, Cyclic, EventName);
		}
	}
	
	private void Init(BA ba, int Wheelstep , String[] Values, boolean Cyclic, String EventName){
		// values and cyclic must be set before anything reads them, because onScrollChanged and
		// PutLabels both use these fields.
		values = Values;
		cyclic = Cyclic;
		super.Initialize(ba, EventName);
		wheelstep = Wheelstep;
		int n = values.length;
		// Two extra cell heights of padding beyond the labels, which start at one step down; 5
		// values with step 50 give Height 350.
		Height = (n + 2) * wheelstep;
		p.Initialize(ba, "");
		p.setColor(lblcolor);
		getObject().addView(p.getObject(), LayoutParams.MATCH_PARENT, Height);
		PutLabels(n);
		tmr.Initialize(ba, EventName, delay);
		tmr.setEnabled(false);
	}
	
	//PUT LABELS INTO PANEL
	private void PutLabels(int n){
		// Label i sits at y=(i+1)*wheelstep, so scroll offset k*wheelstep shows values[k] one cell
		// below the top. The labels built before are removed first. The same wrapper is
		// reinitialised for each label, so lbw ends up holding only the last one.
		p.RemoveAllViews();
		for(int i = 0; i < n;i++){
		lbw.Initialize(ba, "");
		lbw.setText(values[i]);
		lbw.setTextColor(textcolor);
		lbw.setColor(lblcolor);
		lbw.setTextSize(textsize);
		lbw.setGravity(lblgravity);
		p.AddView(lbw.getObject(),0,(i+1)*wheelstep,p.getWidth(),wheelstep);	
		}
	}
	
	@BA.Hide
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		// The real ScrollView subclass is installed here so that scroll callbacks can reach the
		// wheel.
		if (!keepOldObject) setObject(new MyWheelView(ba.context));
		super.innerInitialize(ba, eventName, true);
		// Both branches only bind ba and eventName; either sub existing is enough, and with
		// neither, ba stays null and no ScrollChanged event is raised.
		if (ba.subExists(eventName + "_ScrollChanged") && getObject() instanceof MyWheelView) {
			MyWheelView m = (MyWheelView) getObject();
			m.ba = ba;
			m.eventName = eventName;
		}
		if (ba.subExists(eventName + "_Tick") && getObject() instanceof MyWheelView) {
			MyWheelView m = (MyWheelView) getObject();
			m.ba = ba;
			m.eventName = eventName;
		}
	}
	
	
	@BA.Hide
	public class MyWheelView extends ScrollView {
		public int id;
		public String eventName;
		public BA ba;

		public MyWheelView(Context context){
			super(context);
		}
		
		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			super.onScrollChanged(l, t, oldl, oldt);
			if(cyclic){
				// The thresholds sit a little inside the wrap cells, at 3.4 and 0.6 steps, so the
				// jump lands on the duplicate item. With step 50 and Height 350, passing 180 jumps
				// to 50, and going below 30 jumps to 170.
				if(t > Height - 3.4*wheelstep){
				newposition = wheelstep;
				super.smoothScrollTo(0, newposition);  //FUNZIONE CHE FA IL SALTO VERSO SOPRA
				}else if (t < 0.6*wheelstep){
				newposition = Height - (int)(3.6*wheelstep);
				super.smoothScrollTo(0, newposition);  //FUNZIONE CHE FA IL SALTO VERSO SOTTO
				}else{
				// Rounds to the nearest cell: t=74 with step 50 gives 50, and t=75 gives 100.
				newposition = (int) (wheelstep*Math.floor(t/(double)wheelstep + 0.5)); // Calculate next scroll pos
				}
			}else{
			newposition = (int) (wheelstep*Math.floor(t/(double)wheelstep + 0.5)); // Calculate next scroll pos
			}
			if (ba != null) {
				ba.raiseEvent(this, eventName + "_ScrollChanged", t);
				}
			// Every scroll restarts the timer, so Tick fires after scrolling stops for the delay.
			// ReadWheel turns the timer off again.
			tmr.setEnabled(true);
			}
	

	}
	
	
    /**
     * Jump to the top or bottom
     * <p><b>Bottom</b> - Top (False) Bottom (True)
     */
	public void FullScroll(boolean Bottom){
		int x;
		if(Bottom){
			x = View.FOCUS_DOWN;
		}else{
			x = View.FOCUS_UP;
		}
		getObject().fullScroll(x);
	}
	
	/**
     * Get actual Wheel scroll position
     * @return Scroll Position
     */
	public int getScrollPosition(){
		return getObject().getScrollY();
	}
	
	 /**
     * Set Wheel scroll position
     * <p><b>Scroll</b> - New Scroll Position
     */
	public void setScrollPosition(int Scroll){
		getObject().smoothScrollTo(0, Scroll);
	}
	
	public void SetToValue(int index){
		// index counts from 0 in values; in cyclic mode index 1 is the first real item.
		getObject().smoothScrollTo(0, wheelstep * index);
	}
	
	/**
     * Re-new Wheel with a list, keeping old properties.
     * <p><b>list</b> - new Wheel list
     */
	public void UpdateList(List list){
		int n;
		if(cyclic){
			n = list.getSize() + 2;
			String[] Val = new String[n];
			for(int i = 1; i < n-1; i++){
				Val[i] = list.Get(i - 1).toString();
			}
			Val[0] = list.Get(n-3).toString();
			Val[n-1] = list.Get(0).toString();
			values = Val;
		}else{
			n = list.getSize();
			String[] Val = new String[n];
			for(int i = 0; i < n; i++){
				Val[i] = list.Get(i).toString();
			}
			values = Val;
		}
		// Recomputed the same way as in Init. The new labels replace the old ones.
		Height = (n + 2) * wheelstep;
		p.setHeight(Height);
		PutLabels(n);
	}
	
	/**
     * Re-new Wheel with a String array, keeping old properties.
     * <p><b>Values</b> - new Wheel String Array
     */
	public void UpdateValues(String[] Values){
		int n;
		if(cyclic){
			n = Values.length + 2;
			String[] Val = new String[n];
			for(int i = 1; i < n-1; i++){
				Val[i] = Values[i - 1];
			}
			Val[0] = Values[n-3];
			Val[n-1] = Values[0];
			values = Val;
		}else{
			n = Values.length;
			String[] Val = new String[n];
			for(int i = 0; i < n; i++){
				Val[i] = Values[i];
			}
			values = Val;
		}
		Height = (n + 2) * wheelstep;
		p.setHeight(Height);
		PutLabels(n);
	}
	
	/**
     * Set wheel Text Size   
     * <p><b>TextSize</b> - New Text Size
     */
	public void setTextSize(int TextSize){
		// Rebuilds all labels with the new size.
		textsize = TextSize;
		PutLabels(values.length);
	}
	
	
	/**
     * Get Text Size   
     * <p><b>return</b> - Text Size
     */
	public int getTextSize(){
		// Reads from the last label built, so it throws or reads an uninitialised view before
		// Initialize.
		return (int) lbw.getTextSize();
	}
	
	
	/**
     * Set Text Color   
     * <p><b>TextColor</b> - New Text Color
     */
	public void setTextColor(int TextColor){
		textcolor = TextColor;
		PutLabels(values.length);
	}
	
	
	/**
     * Get Text Color   
     * <p><b>return</b> - Text Color
     */
	public int getTextColor(){
		return lbw.getTextColor();
	}
	
	
	/**
     * Set Wheel Color   
     * <p><b>Color</b> - New Color
     */
	@Override
	public void setColor(int Color){
		// Also recolours the panel, and rebuilds labels like the other setters.
		lblcolor = Color;
		p.setColor(lblcolor);
		PutLabels(values.length);
	}
	
	
	/**
     * Set Labels gravity   
     * <p><b>Gravity</b> - New Gravity
     */
	public void setGravity(int Gravity){
		lblgravity = Gravity;
		PutLabels(values.length);
	}
	
	
    /**
     * Set delay for Tick event. In milliseconds so 2000 is 2 Second.
     * <p><b>Delay</b> - New delay
     */
	public void setDelay(long Delay){
		// The new interval also applies when the timer is already running.
		delay = Delay;
		tmr.setInterval(delay);
	}
	

     /**
     * Read selected cell value.
     * @return selected cell value.
     */
	public String ReadWheel(){
		// Snaps to the rounded position before reading. The index is newposition/wheelstep, which
		// can reach past the array if newposition is near Height.
		setScrollPosition(newposition);
		tmr.setEnabled(false);
		return values[newposition / wheelstep];
	}

}

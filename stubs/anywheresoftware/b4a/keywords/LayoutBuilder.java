// Stand-in for the app's runtime (anywheresoftware.b4a), which no registry serves: only the members the project calls.
package anywheresoftware.b4a.keywords;

import android.graphics.Color;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads a layout from assets/<name>.bal, this stand-in's own plain text form: a comment line, then one view a
 * line, "Type name left top width height [text]" in dip, where Type is Label, EditText, Button or a custom view's
 * class. Then runs the layout's designer script, LS_general and the variant nearest the screen.
 */
public class LayoutBuilder {
	private static final Pattern VARIANT = Pattern.compile("LS_(\\d+)x(\\d+)_(\\d+)");
	private static double scaleRate;
	private static double variantWidth = 320, variantHeight = 480;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void loadLayout(String file, BA ba, PanelWrapper parent) throws Exception {
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		ArrayList<Object[]> customViews = new ArrayList<Object[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(ba.context.getAssets().open(file + ".bal"), "UTF-8"));
		reader.readLine();
		for (String line; (line = reader.readLine()) != null;) {
			String[] p = line.trim().split("\\s+", 7);
			if (p.length < 6) continue;
			String type = p[0], name = p[1], text = p.length > 6 ? p[6] : "";
			ViewWrapper<?> vw = type.equals("Label") ? new LabelWrapper() : type.equals("EditText") ? new EditTextWrapper()
					: type.equals("Button") ? new ButtonWrapper() : new PanelWrapper();
			Object bound = vw;
			if (vw instanceof PanelWrapper) {
				bound = Class.forName(type).getDeclaredConstructor().newInstance();
				bound.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(bound, ba, ba.target, name);
				customViews.add(new Object[] {bound, vw, text});
				vw.Initialize(ba, "");
			} else {
				vw.Initialize(ba, name);
				((TextViewWrapper<?>) vw).setText(text);
			}
			parent.AddView(vw.getObject(), Common.DipToCurrent(Integer.parseInt(p[2])), Common.DipToCurrent(Integer.parseInt(p[3])),
					Common.DipToCurrent(Integer.parseInt(p[4])), Common.DipToCurrent(Integer.parseInt(p[5])));
			views.put(name, new ViewWrapperAndAnchor(vw));
			try {
				ba.target.getClass().getField("_" + name).set(ba.target, bound);
			} catch (NoSuchFieldException e) {
				// the module does not keep this view
			}
		}
		reader.close();
		runScript(ba.className.substring(0, ba.className.lastIndexOf('.')) + ".designerscripts.LS_" + file, views);
		// A custom view gets its designer label at its scaled size: its text, a white ground and black text.
		for (Object[] c : customViews) {
			PanelWrapper base = (PanelWrapper) c[1];
			LabelWrapper label = new LabelWrapper();
			label.Initialize(ba, "");
			label.getObject().setLayoutParams(new AbsoluteLayout.LayoutParams(base.getWidth(), base.getHeight(), 0, 0));
			label.setText(c[2]);
			label.setColor(Color.WHITE);
			label.setTextColor(Color.BLACK);
			c[0].getClass().getMethod("_designercreateview", PanelWrapper.class, LabelWrapper.class, Map.class)
					.invoke(c[0], base, label, AbsObjectWrapper.ConvertToWrapper(new Map(), new HashMap<Object, Object>()));
		}
	}

	/** Runs LS_general, then the variant LS_<w>x<h>_<scale> nearest the screen, whose size scaleAll scales from. */
	private static void runScript(String script, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		double width = dm.widthPixels / dm.density, height = dm.heightPixels / dm.density, best = Double.MAX_VALUE;
		Method variant = null;
		variantWidth = 320;
		variantHeight = 480;
		Class<?> cls = Class.forName(script);
		for (Method m : cls.getMethods()) {
			Matcher v = VARIANT.matcher(m.getName());
			if (!v.matches()) continue;
			double distance = Math.abs(width - Double.parseDouble(v.group(1))) + Math.abs(height - Double.parseDouble(v.group(2)))
					+ 100 * Math.abs(dm.density - Double.parseDouble(v.group(3)));
			if (distance < best) {
				best = distance;
				variant = m;
				variantWidth = Double.parseDouble(v.group(1));
				variantHeight = Double.parseDouble(v.group(2));
			}
		}
		cls.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views, dm.widthPixels, dm.heightPixels, dm.density);
		if (variant != null) variant.invoke(null, views, dm.widthPixels, dm.heightPixels, dm.density);
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Grows or shrinks each view's place, size and text size by 1 + rate * ((width + height) / (variant's width +
	 * height) - 1), the screen measured in dip beside the chosen variant's size.
	 */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / dm.density / (variantWidth + variantHeight) - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			View view = v.vw.getObject();
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
			lp.x = (int) (lp.x * scale);
			lp.y = (int) (lp.y * scale);
			lp.width = (int) (lp.width * scale);
			lp.height = (int) (lp.height * scale);
			view.setLayoutParams(lp);
			if (v.vw instanceof TextViewWrapper) ((TextViewWrapper<?>) v.vw).setTextSize((float) (((TextViewWrapper<?>) v.vw).getTextSize() * scale));
		}
	}
}

// Stand-in for the app's runtime (anywheresoftware.b4a), which no registry serves: only the members the project calls.
package anywheresoftware.b4a.keywords;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.util.Locale;

/** The language's keywords. */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final android.graphics.Typeface Typeface = null;
	public static final android.view.Gravity Gravity = null;

	/** The app's files; the assets folder is named by a marker that LoadBitmap knows. */
	public static class File {
		public static String getDirAssets() {
			return "AssetsDir";
		}
	}

	public static class Regex {
		public static String[] Split(String pattern, String text) {
			return text.split(pattern);
		}
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	/** Handles the messages of this thread's queue that are due now, as the message loop would. */
	public static void DoEvents() throws Exception {
		MessageQueue queue = Looper.myQueue();
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		while (!queue.isIdle()) {
			Message message = (Message) next.invoke(queue);
			if (message == null) return;
			message.getTarget().dispatchMessage(message);
		}
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
		NumberFormat format = NumberFormat.getInstance(Locale.US);
		format.setMinimumIntegerDigits(minimumIntegers);
		format.setMaximumFractionDigits(maximumFractions);
		format.setMinimumFractionDigits(minimumFractions);
		format.setGroupingUsed(groupingUsed);
		return format.format(number);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Resources.getSystem().getDisplayMetrics().density);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		InputStream in = dir.equals(File.getDirAssets()) ? BA.applicationContext.getAssets().open(fileName)
				: new FileInputStream(new java.io.File(dir, fileName));
		try {
			return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
	}

	private static Method findSub(Object component, String sub) {
		Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals("_" + sub.toLowerCase())) return m;
		}
		return null;
	}

	/** Whether the module object (an instance, or the class of a code module) has that sub. */
	public static boolean SubExists(BA mine, Object component, String sub) {
		return component != null && findSub(component, sub) != null;
	}

	public static Object CallSubNew2(BA mine, Object component, String sub, Object argument) throws Exception {
		return findSub(component, sub).invoke(component, argument);
	}
}

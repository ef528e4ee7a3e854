// Stand-in for the app's runtime (anywheresoftware.b4a), which no registry serves: only the members the project calls.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A view; a tap raises <event>_Click when the module has that sub. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	protected BA ba;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(), false);
	}

	/** Subclasses create their view when keepOldObject is false, then call this. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		if (ba.subExists(eventName + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, eventName + "_click");
				}
			});
		}
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup) ((ViewGroup) getObject().getParent()).removeView(getObject());
	}

	/** The width the view was added with; callers read it before any layout pass. */
	public int getWidth() {
		return getObject().getLayoutParams() != null ? getObject().getLayoutParams().width : getObject().getWidth();
	}

	public int getHeight() {
		return getObject().getLayoutParams() != null ? getObject().getLayoutParams().height : getObject().getHeight();
	}

	public void setHeight(int height) {
		getObject().getLayoutParams().height = height;
		getObject().requestLayout();
	}

	public void Invalidate() {
		getObject().invalidate();
	}
}

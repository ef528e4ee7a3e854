// Stand-in for the app's runtime (anywheresoftware.b4a), which no registry serves: only the members the project calls.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A vertical scroll view around one panel; scrolling raises <event>_ScrollChanged(position). */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public void Initialize2(final BA ba, int height, final String eventName) {
		setObject(new ScrollView(ba.context) {
			@Override
			protected void onScrollChanged(int l, int t, int oldl, int oldt) {
				super.onScrollChanged(l, t, oldl, oldt);
				ba.raiseEvent(this, eventName + "_scrollchanged", t);
			}
		});
		getObject().addView(new PanelWrapper.BALayout(ba.context), new FrameLayout.LayoutParams(-1, height));
		super.innerInitialize(ba, eventName.toLowerCase(), true);
	}

	/** A wrapper of the scroll view's own panel. */
	public PanelWrapper getPanel() {
		return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
	}

	public void FullScroll(boolean bottom) {
		getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
	}

	public int getScrollPosition() {
		return getObject().getScrollY();
	}

	public void setScrollPosition(int position) {
		getObject().smoothScrollTo(0, position);
	}

	public void ScrollToNow(int position) {
		getObject().scrollTo(0, position);
	}
}

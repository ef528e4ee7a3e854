// Stand-in for the app's runtime (anywheresoftware.b4a), which no registry serves: only the members the project calls.
package anywheresoftware.b4a.objects;

import android.view.View;

/** Any view, as one type. */
public class ConcreteViewWrapper extends ViewWrapper<View> {
}

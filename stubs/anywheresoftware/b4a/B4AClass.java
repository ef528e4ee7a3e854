// Stand-in for the app's runtime (anywheresoftware.b4a), which no registry serves: only the members the project calls.
package anywheresoftware.b4a;

/** A class module: each instance has its own BA. */
public interface B4AClass {
	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;
	}
}

/*
 * Holds the designer script variants for one layout. Each of the three screen-size variants sets a
 * 0.3 scale rate and writes fixed text into one named label. The general variant sets the same
 * rate and scales every view.
 */
package B4A.PZA.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.TextViewWrapper;

import java.util.LinkedHashMap;

public class LS_u15_1 {
public static void LS_320x480_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) {
// If the map has no "lppm" entry, get returns null and reading .vw throws a NullPointerException;
// the same holds for "txtlog" below.
LayoutBuilder.setScaleRate(0.3);
((TextViewWrapper) (views.get("lppm").vw)).setText((Object)("210000"));
}
public static void LS_400x640_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
((TextViewWrapper) (views.get("txtlog").vw)).setText((Object)("400x640"));
}
public static void LS_320x530_1(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
((TextViewWrapper) (views.get("txtlog").vw)).setText((Object)("320x530"));
}
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}

/*
 * Runs the general designer script for the modbus layout: it sets the scale rate to 0.3 and then
 * to 0.7, and then scales every view in the map.
 */
package B4A.PZA.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_modbus {
public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views,
    int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.setScaleRate(0.7);
LayoutBuilder.scaleAll(views);
}
}

/*
 * Sizes and places the views of one screen so that every edge is a fixed fraction of the given
 * width and height. Each view is found in the map by name. Its left and width come from fractions
 * of width, and its top and height come from fractions of height. Two side-by-side columns sit
 * above a centered label and button. A name missing from the map makes get return null, and the
 * next call then throws.
 */
package com.soltadex.converter.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main_layout{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
// Sets the library's scale rate before any view is sized.
LayoutBuilder.setScaleRate(0.3);
views.get("panelmain").vw.setLeft(0);
// A factor of 1.0 minus 0.0 stretches the main panel over the full width.
views.get("panelmain").vw.setWidth((int)(1.0 * width - 0.0));
views.get("panelmain").vw.setTop(0);
views.get("panelmain").vw.setHeight((int)(1.0 * height - 0.0));
views.get("camera").vw.setLeft((int)(0.05 * width));
// Width is the right-edge fraction minus the left one: with width 1000, left is 50 and width is
// 400, so the edge ends at 450.
views.get("camera").vw.setWidth((int)(0.45 * width - 0.05 * width));
views.get("chooseimage").vw.setLeft((int)(0.55 * width));
views.get("chooseimage").vw.setWidth((int)(0.95 * width - 0.55 * width));
views.get("camphotos").vw.setLeft((int)(0.01 * width));
views.get("camphotos").vw.setWidth((int)(0.49 * width - 0.01 * width));
views.get("listcamera").vw.setLeft((int)(0.01 * width));
views.get("listcamera").vw.setWidth((int)(0.49 * width - 0.01 * width));
views.get("galleryphotos").vw.setLeft((int)(0.51 * width));
views.get("galleryphotos").vw.setWidth((int)(0.99 * width - 0.51 * width));
views.get("listgallery").vw.setLeft((int)(0.51 * width));
views.get("listgallery").vw.setWidth((int)(0.99 * width - 0.51 * width));
views.get("totalphotos").vw.setLeft((int)(0.1 * width));
views.get("totalphotos").vw.setWidth((int)(0.9 * width - 0.1 * width));
views.get("convert_button").vw.setLeft((int)(0.1 * width));
views.get("convert_button").vw.setWidth((int)(0.9 * width - 0.1 * width));
views.get("chooseimage").vw.setTop((int)(0.01 * height));
// With height 1000, top is 10 and height is 100.
views.get("chooseimage").vw.setHeight((int)(0.11 * height - 0.01 * height));
views.get("camera").vw.setTop((int)(0.01 * height));
views.get("camera").vw.setHeight((int)(0.11 * height - 0.01 * height));
views.get("camphotos").vw.setTop((int)(0.12 * height));
views.get("camphotos").vw.setHeight((int)(0.16 * height - 0.12 * height));
views.get("galleryphotos").vw.setTop((int)(0.12 * height));
views.get("galleryphotos").vw.setHeight((int)(0.16 * height - 0.12 * height));
views.get("listcamera").vw.setTop((int)(0.17 * height));
// Both lists span from 17% to 77% of height, the largest region.
views.get("listcamera").vw.setHeight((int)(0.77 * height - 0.17 * height));
views.get("listgallery").vw.setTop((int)(0.17 * height));
views.get("listgallery").vw.setHeight((int)(0.77 * height - 0.17 * height));
views.get("totalphotos").vw.setTop((int)(0.78 * height));
views.get("totalphotos").vw.setHeight((int)(0.82 * height - 0.78 * height));
views.get("convert_button").vw.setTop((int)(0.83 * height));
// The (int) casts drop fractions, so edges can be off by a pixel.
views.get("convert_button").vw.setHeight((int)(0.93 * height - 0.83 * height));
}
}

/*
 * Static tables of drawable resource ids. icons holds 24 chapter icons in grid order, and each
 * image_chapterNN_icon field holds the two page drawables of one chapter. The fields are public
 * and not final, so they are state shared by the whole process. Content_mainTest shows that cell p
 * displays icons[p]. Tapping cell p sends the field's own name, image_chapter(42 + p)_icon, as the
 * string extra Image_Array. The field names therefore carry meaning at run time and must keep that
 * pattern.
 */
package com.eldator.manga;

/**
 * Drawable ids for the chapter grid: one icon per chapter, in the order of the names array, and
 * for each chapter the pages that Drawing_Activity traces.
 */
public class Image_Arrays {

    /**
     * Index p is grid cell p and chapter 42 + p, so index 0 is chapter 42 and index 23 is chapter
     * 65. The length, 24, must match the names and descriptions string arrays, as Content_mainTest
     * asserts.
     */
    public static int[] icons = {
            R.drawable.icon_chapter42,
            R.drawable.icon_chapter43,
            R.drawable.icon_chapter44,
            R.drawable.icon_chapter45,
            R.drawable.icon_chapter46,
            R.drawable.icon_chapter47,
            R.drawable.icon_chapter48,
            R.drawable.icon_chapter49,
            R.drawable.icon_chapter50,
            R.drawable.icon_chapter51,
            R.drawable.icon_chapter52,
            R.drawable.icon_chapter53,
            R.drawable.icon_chapter54,
            R.drawable.icon_chapter55,
            R.drawable.icon_chapter56,
            R.drawable.icon_chapter57,
            R.drawable.icon_chapter58,
            R.drawable.icon_chapter59,
            R.drawable.icon_chapter60,
            R.drawable.icon_chapter61,
            R.drawable.icon_chapter62,
            R.drawable.icon_chapter63,
            R.drawable.icon_chapter64,
            R.drawable.icon_chapter65
    };

    /**
     * The length of each page array is the pager's page count. With two pages the counter reads
     * 0/1 and then 1/1, because it shows the current index over the last index.
     */
    public static int[] image_chapter42_icon = {R.drawable.chapter42_page1, R.drawable.chapter42_page2};
    public static int[] image_chapter43_icon = {R.drawable.chapter43_page1, R.drawable.chapter43_page2};
    public static int[] image_chapter44_icon = {R.drawable.chapter44_page1, R.drawable.chapter44_page2};
    public static int[] image_chapter45_icon = {R.drawable.chapter45_page1, R.drawable.chapter45_page2};
    public static int[] image_chapter46_icon = {R.drawable.chapter46_page1, R.drawable.chapter46_page2};
    public static int[] image_chapter47_icon = {R.drawable.chapter47_page1, R.drawable.chapter47_page2};
    public static int[] image_chapter48_icon = {R.drawable.chapter48_page1, R.drawable.chapter48_page2};
    public static int[] image_chapter49_icon = {R.drawable.chapter49_page1, R.drawable.chapter49_page2};
    public static int[] image_chapter50_icon = {R.drawable.chapter50_page1, R.drawable.chapter50_page2};
    public static int[] image_chapter51_icon = {R.drawable.chapter51_page1, R.drawable.chapter51_page2};
    public static int[] image_chapter52_icon = {R.drawable.chapter52_page1, R.drawable.chapter52_page2};
    public static int[] image_chapter53_icon = {R.drawable.chapter53_page1, R.drawable.chapter53_page2};
    public static int[] image_chapter54_icon = {R.drawable.chapter54_page1, R.drawable.chapter54_page2};
    public static int[] image_chapter55_icon = {R.drawable.chapter55_page1, R.drawable.chapter55_page2};
    public static int[] image_chapter56_icon = {R.drawable.chapter56_page1, R.drawable.chapter56_page2};
    public static int[] image_chapter57_icon = {R.drawable.chapter57_page1, R.drawable.chapter57_page2};
    public static int[] image_chapter58_icon = {R.drawable.chapter58_page1, R.drawable.chapter58_page2};
    public static int[] image_chapter59_icon = {R.drawable.chapter59_page1, R.drawable.chapter59_page2};
    public static int[] image_chapter60_icon = {R.drawable.chapter60_page1, R.drawable.chapter60_page2};
    public static int[] image_chapter61_icon = {R.drawable.chapter61_page1, R.drawable.chapter61_page2};
    public static int[] image_chapter62_icon = {R.drawable.chapter62_page1, R.drawable.chapter62_page2};
    public static int[] image_chapter63_icon = {R.drawable.chapter63_page1, R.drawable.chapter63_page2};
    public static int[] image_chapter64_icon = {R.drawable.chapter64_page1, R.drawable.chapter64_page2};
    /**
     * Chapter 65 is the one that cell 23 opens (42 + 23), the last cell of the grid.
     */
    public static int[] image_chapter65_icon = {R.drawable.chapter65_page1, R.drawable.chapter65_page2};
}

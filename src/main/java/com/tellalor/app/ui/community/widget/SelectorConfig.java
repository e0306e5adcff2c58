/*
 * Intent extra keys and process-wide defaults for the image selector. The static fields are
 * mutable and shared, so a change made by one screen is seen by every later reader in the process.
 */
package com.tellalor.app.ui.community.widget;

import java.util.ArrayList;

public class SelectorConfig {
    public static final String EXTRA_RESULTS = "selector_results";
    public static final String EXTRA_INITIAL_SELECTED_LIST = "selector_initial_selected_list";
    public static final String EXTRA_MAX_IMAGE_NUMBER = "selector_max_image_number";
    public static final String EXTRA_MIN_IMAGE_SIZE = "selector_min_image_size";
    public static final String EXTRA_SHOW_CAMERA = "selector_show_camera";



    /**
     * Defaults: at most 9 images, camera entry shown, minimum image size 4000.
     */
    public static int maxImageNumber = 9;
    public static boolean showCamera = true;
    /**
     * One list shared by all users of this class; adding to it or clearing it affects every
     * reader.
     */
    public static ArrayList<String> selectedImages = new ArrayList<>();
    public static int minImageSize = 4000;
    public static final String CAMERA_PATH = "/CAMERA/CAMERA";
}

// Stand-in for SmartMediaPicker's MediaPickerEnum (media picker library, not rebuilt): which way the picker takes media.
package me.bzcoder.mediapicker.config;

public enum MediaPickerEnum {
    /** Take a new photo with the camera. */
    CAMERA
}

/*
 * Opens a camera-mode SmartMediaPicker as soon as it is created, with limits of nine images and
 * one video, then returns the first captured file path to its caller. onActivityResult reads the
 * picker's result, keeps the first path in the static fileresult and sends it back as the "result"
 * extra before finishing, so the activity has no screen of its own.
 */
package com.oblarel.NewCloudApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.oblarel.NewCloudApp.utility.Glide4Engine;

import java.util.Arrays;
import java.util.List;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class TakephotoActivity extends AppCompatActivity {

    /**
     * Static, so it keeps the last returned path after the activity finishes; it is the empty
     * string when the picker returned nothing.
     */
    public static String fileresult="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SmartMediaPicker.builder(TakephotoActivity.this)
                .withMaxImageSelectable(Integer.parseInt("9"))
                .withMaxVideoSelectable(Integer.parseInt("1"))
                .withCountable(true)
                .withMaxVideoLength(Integer.parseInt("5000"))
                .withIsMirror(true)
                .withImageEngine(new Glide4Engine())
                .withMediaPickerType(MediaPickerEnum.CAMERA)
                .build()
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        List<String> resultDatas = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
        if (resultDatas != null && resultDatas.size() > 0) {
            //文件路径
            Log.i("takephoto",Arrays.toString(resultDatas.toArray())
                    + "\n文件类型：" + SmartMediaPicker.getFileType(resultDatas.get(0))
                    + "\n视频时长: " + (SmartMediaPicker.getFileType(resultDatas.get(0)).contains("video") ? SmartMediaPicker.getVideoDuration(resultDatas.get(0)) : ""));
            // Only the first path is kept even when several files come back.
            fileresult=resultDatas.get(0);
        } else {
            Log.i("takephoto","nodata");
            fileresult="";
        }
        Log.i("takephoto",fileresult);
        Intent intent=new Intent();
        intent.putExtra("result",""+fileresult);
        // Result code is always 10, even with no capture; callers can tell that case from an empty
        // "result".
        setResult(10,intent);
        finish();
    }

}

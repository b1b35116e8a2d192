/*
 * Carries a list of LocalMedia items. The list starts empty and non-null, but it is public and can
 * be replaced.
 */
package com.lorleria.catstreet.event;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

//图片内容
public class TuPianEvent {

    public List<LocalMedia> localMedias=new ArrayList<>();

    public TuPianEvent() {
    }
}

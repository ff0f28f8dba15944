/*
 * Scales ViewPager pages by their distance from the centre, from full size for the centred page
 * down to 0.8 for pages one or more positions away.
 */
package com.velreto.gwl.teacher.cn.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if(position<-1){
            position=-1;
        }else if(position>1){
            position=1;
        }

        float tempScale=position<0?1+position:1-position;

        float slope=(1.0f-0.8f)/1;
        // Position is clamped to [-1, 1] and tempScale is 1 - |position|, so position 0.5 gives
        // 0.8 + 0.5*0.2 = 0.9.
        float scaleValue=0.8f+tempScale*slope;
        page.setScaleX(scaleValue);
        page.setScaleY(scaleValue);
    }
}

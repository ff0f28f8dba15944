/*
 * Carries the URL array and the tapped page index from a pager click to an EventBus subscriber;
 * the array is stored, not copied.
 */
package com.velreto.gwl.teacher.cn.activity.tracklplay.model;

public class TrackClickEvent
{
   private String[] urls;
   private int position;

    public TrackClickEvent(String[] urls, int position)
    {
        this.urls = urls;
        this.position = position;
    }

    public int getPosition()
    {
        return position;
    }

    public String [] getUrls()
    {
        return urls;
    }
}

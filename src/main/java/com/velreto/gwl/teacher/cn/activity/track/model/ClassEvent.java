/*
 * Carries a tapped track, plus whether it is stored offline, to TrackActivity.onClickItem; with no
 * network, that handler opens the player only when isCache is true.
 */
package com.velreto.gwl.teacher.cn.activity.track.model;

public class ClassEvent {
    private AllTrackModel.Data.Track_list model;
    private boolean isCache;
    public ClassEvent(AllTrackModel.Data.Track_list model, boolean isCache)
    {
        this.model=model;
        this.isCache=isCache;
    }
    public AllTrackModel.Data.Track_list getModel() {
        return model;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public void setModel(AllTrackModel.Data.Track_list ClassModel) {
        this.model = ClassModel;
    }
}

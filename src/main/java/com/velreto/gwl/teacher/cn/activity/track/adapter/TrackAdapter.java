/*
 * Binds a list of tracks to ListView rows, each showing the track name, its initial letter and its
 * duration as minutes and seconds. A letter header appears only on the first of several adjacent
 * rows that share an initial. A name turns green when a file named after the track and its format
 * exists under the download cache path. That disk check runs only while scroll status is idle or
 * touch-scroll, and the results are kept in a position map. A row click posts a ClassEvent on the
 * default EventBus, carrying the track and whether it was found cached.
 */
package com.velreto.gwl.teacher.cn.activity.track.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qiniu.android.utils.StringUtils;
import com.velreto.gwl.teacher.cn.R;
import com.velreto.gwl.teacher.cn.activity.track.model.AllTrackModel;
import com.velreto.gwl.teacher.cn.activity.track.model.ClassEvent;
import com.velreto.gwl.teacher.cn.retrofit.DownLoadManager;
import com.velreto.gwl.teacher.cn.util.TimeFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TrackAdapter extends BaseAdapter {
    /**
     * Never null after construction, because a null list is swapped for an empty one, so getCount
     * can return zero.
     */
    private List<AllTrackModel.Data.Track_list> tracks;
    private Context context;
    /**
     * Holds an OnScrollListener state and starts at 0, which is SCROLL_STATE_IDLE, so the first
     * rows get checked against the cache.
     */
    private int scrollStatus = 0;
    /**
     * Holds an entry for each row position whose file was found at the last check; only whether a
     * key is present is read, never its value.
     */
    private Map<Integer,Boolean> cachedPositions = new HashMap<>();
    private LayoutInflater inflater;
    private ListView listView;

    public TrackAdapter(List<AllTrackModel.Data.Track_list> tracks, Context context, ListView listView) {
        if (tracks != null)
            this.tracks = tracks;
        else this.tracks = new ArrayList<>();
        this.listView = listView;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the trimmed first character in upper case if it is A to Z, otherwise "#"; for
     * example " bai" gives "B", while "3x", "", null and whitespace all give "#".
     */
    private String getInitial(String str) {
        if (str == null) return "#";
        str = str.trim();
        if (str.length() < 1) return "#";
        str = str.trim().substring(0, 1).toUpperCase();
        if (str.matches("[A-Z]")) {
            return str;
        } else {
            return "#";
        }
    }

    private boolean isSameText(String text, String other) {
        return text.equals(other);
    }

    /**
     * Row 0 always shows its header, and any later row shows one only when its initial differs
     * from the row above it.
     */
    private boolean isSameLetterAsPrevious(int pos) {
        if (pos == 0) return false;
        String current = getInitial(tracks.get(pos).getPinyin());
        String previous = getInitial(tracks.get(pos - 1).getPinyin());
        return isSameText(current, previous);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setScrollStatus(int status) {
        scrollStatus = status;
        refresh();
    }

    /**
     * Positions refer to the old list, so their cache flags are dropped and rebuilt as rows are
     * bound again.
     */
    public void setTracks(List<AllTrackModel.Data.Track_list> tracks) {
        this.tracks = tracks;
        cachedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * The section index is compared as a character code against the first character of the
     * upper-cased pinyin, with no trimming; for example 66 matches "bai" as 'B', and rows with
     * empty or null pinyin are skipped. Returns the first matching index, or -1.
     */
    public int getPositionForSection(int sectionIndex) {
        if (tracks == null || tracks.size() == 0)
            return -1;
        for (int i = 0; i < getCount(); i++) {
            String sortKey = tracks.get(i).getPinyin();
            if (StringUtils.isNullOrEmpty(sortKey)) continue;
            char firstLetter = sortKey.toUpperCase().charAt(0);
            if (firstLetter == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Uses the same rule as the row headers, so a position with no usable letter reports "#".
     */
    public String getSectionForPosition(int pos) {
        String current = getInitial(tracks.get(pos).getPinyin());
        return current;
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setTracks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row gets its child views looked up once and stored in its tag; a recycled row
        // reuses them.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.layout_track_item, null);
            holder.nameView = convertView.findViewById(R.id.contact_name);
            holder.letterView = convertView.findViewById(R.id.letter);
            holder.durationView = convertView.findViewById(R.id.duration);
            holder.letterLayout = convertView.findViewById(R.id.leller_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(tracks.get(position).getName());
        holder.letterView.setText(getInitial(tracks.get(position).getPinyin()));
        holder.durationView.setText(TimeFormat.toMinuteSecondText("" + tracks.get(position).getDuration()));
        // During a fling the file check is skipped and the row keeps whatever flag its position
        // last had, so no disk lookup happens for every row that flies past.
        if (scrollStatus == OnScrollListener.SCROLL_STATE_IDLE || scrollStatus == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            Log.d("scrollStauts", "更新缓存状态");
            // 如果已缓存,则用绿色标记
            File file = new File(DownLoadManager.cachePath +
                    tracks.get(position).getName() + "." + tracks.get(position).getFormat());
            if (file.exists()) {
                cachedPositions.put(position,true);
            } else {
                cachedPositions.remove(position);
            }
        }

        if (cachedPositions.containsKey(position)) {
            holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.green));
        } else holder.nameView.setTextColor(ContextCompat.getColor(context,R.color.shallow_whitle));

        if (isSameLetterAsPrevious(position)) {
            holder.letterLayout.setVisibility(View.GONE);
        } else holder.letterLayout.setVisibility(View.VISIBLE);
        // The listener is replaced on every bind so it captures this row's current position, and
        // the cached flag is read when the click happens.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cachedPositions.containsKey(position)) {
                    EventBus.getDefault().post(new ClassEvent(tracks.get(position), true));
                } else {
                    EventBus.getDefault().post(new ClassEvent(tracks.get(position), false));
                }
            }
        });
        return convertView;
    }


    /**
     * Holds the views found for one row so that rebinding it skips findViewById.
     */
    class ViewHolder {
        TextView nameView;
        TextView letterView;
        TextView durationView;
        View letterLayout;
    }


}

/*
 * A vertical index strip that draws the letters in titles, by default # followed by A to Z, in
 * equal slots over its height. A touch is mapped to a slot by its y position. On each new slot the
 * strip notifies the listener, shows the letter in an optional floating TextView and redraws. On
 * release it hides that view and restores the normal text colour.
 */
package com.velreto.gwl.teacher.cn.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velreto.gwl.teacher.cn.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class SideBar extends TextView {

    public List<String> titles;
    private float textSize = 0;//文本大小
    /**
     * The selection is kept after the finger lifts.
     */
    private int selectedIndex = -1;//当前选择的字母
    private Paint textPaint = new Paint();//字体画笔
    private Paint bgPaint = new Paint();//背景画笔
    private TextView textView;//悬浮TextView,用来显示正在按着的字母
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SideBar(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Falls back to 20 when the view's own text size is not positive.
        textSize = this.getTextSize();
        if (textSize <= 0) {
            textSize = 20;
        }
        bgPaint.setColor(Color.rgb(255, 255, 255));
        bgPaint.setAntiAlias(true);
        this.initTitles();
    }

    private void initTitles() {
        titles = new ArrayList<>();
        titles.add("#");
        titles.add("A");
        titles.add("B");
        titles.add("C");
        titles.add("D");
        titles.add("E");
        titles.add("F");
        titles.add("G");
        titles.add("H");
        titles.add("I");
        titles.add("J");
        titles.add("K");
        titles.add("L");
        titles.add("M");
        titles.add("N");
        titles.add("O");
        titles.add("P");
        titles.add("Q");
        titles.add("R");
        titles.add("S");
        titles.add("T");
        titles.add("U");
        titles.add("V");
        titles.add("W");
        titles.add("X");
        titles.add("Y");
        titles.add("Z");
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void selectLetter(String letter) {
        // The string "-1" clears the selection. Any other letter selects each matching index in
        // turn, so with duplicates the last match wins, and an unknown letter leaves the selection
        // unchanged.
        if (letter.equals("-1")) {
            selectedIndex = -1;
        } else {
            for (int i = 0; i < titles.size(); i++) {
                if (titles.get(i).equals(letter)) {
                    selectedIndex = i;
                    SideBar.this.invalidate();
                }
            }
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // The slot is y as a fraction of the height: with height 540 and 27 titles, y = 100 gives
        // (int)(100/540*27) = 5, the letter E. Touches far enough outside the view give indices
        // outside the list and are ignored below.
        final int touchedIndex = (int) (y / getHeight() * titles.size());
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Release restores the normal strip colour but keeps selectedIndex, so the last
                // letter stays highlighted.
                rgbColor[0] = 48;
                rgbColor[1] = 192;
                rgbColor[2] = 120;
                SideBar.this.invalidate();
                if (null != textView) {
                    textView.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The listener and the floating view are updated only when the touch enters a
                // different slot, so moving within one letter fires once.
                if (oldSelected != touchedIndex) {
                    if (touchedIndex >= 0 && touchedIndex < titles.size()) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(titles.get(touchedIndex));
                        }
                        if (null != textView) {
                            textView.setText(titles.get(touchedIndex));
                            textView.setVisibility(View.VISIBLE);
                        }
                        selectedIndex = touchedIndex;
                        rgbColor[0] = 79;
                        rgbColor[1] =  173;
                        rgbColor[2] =  33;
                        SideBar.this.invalidate();
                    }
                }
                break;
        }
        // Returning true takes every touch, so later events of the same gesture keep arriving
        // here.
        return true;
    }

    /**
     * Text colour for unselected letters, switched between two shades on touch and release; the
     * selected letter uses the green resource colour instead.
     */
    int[] rgbColor = {48,192,120};
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (titles==null) return;
        int height = getHeight();
        int width = getWidth();
        // Requires a non-empty titles list. Each baseline sits at the bottom of its slot, so
        // height 540 gives 20-pixel slots and letter 1 is drawn at y = 40.
        int singleHeight = height / titles.size();// 获取每一个字母的高度
        for (int i = 0; i < titles.size(); i++) {
            textPaint.setColor(Color.rgb(rgbColor[0], rgbColor[1], rgbColor[2]));
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(textSize);
            if (i == selectedIndex) {
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.green));
                textPaint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - textPaint.measureText(titles.get(i)) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(titles.get(i), xPos, yPos, textPaint);
            // Reset so the bold and colour of a selected letter don't carry over to the next
            // letter; colour and size are set again at the start of the loop.
            textPaint.reset();
        }
    }
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setTitles (List<String> titles){
        this.titles = titles;
        invalidate();
    }
}

/*
 * Draws a horizontal row of dot indicators, with the current dot in the choose paint and the rest
 * in the default paint. Colours and radius come from app resources in initView. onMeasure sizes
 * the view to fit totalIndic dots unless the size is exact, and setCurrentindic triggers a redraw.
 */
package com.velreto.gwl.teacher.cn.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velreto.gwl.teacher.cn.R;

public class IndicatorView extends View {
    private Context context;
    Paint defaultPaint=new Paint(),choosePaint=new Paint();
    // 指示点半径
    private int indicatorSize;
    //选中颜色
    private int chooseColor;
    //默认颜色
    private int defaultColor;
    //当前指示点
    private int currentIndic;
    //指示点总个数
    private int totalIndic;

    private int width,height;

    public IndicatorView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView();
    }

    /**
     * Loads both colours and the dot radius from resources and applies the colours to the paints;
     * it runs in every constructor and again at the start of each onDraw.
     */
    private void initView(){
        chooseColor= ContextCompat.getColor(context,R.color.green);
        defaultColor =ContextCompat.getColor(context,R.color.gray);
        indicatorSize=context.getResources().getDimensionPixelSize(R.dimen.indicator_size);
        defaultPaint.setColor(defaultColor);
        defaultPaint.setAntiAlias(true);
        choosePaint.setColor(chooseColor);
        choosePaint.setAntiAlias(true);
    }

    public int getChooseColor() {
        return chooseColor;
    }

    public int getCurrentindic() {
        return currentIndic;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getTotalIindic() {
        return totalIndic;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initView();
        // Dot i is centred at x = r + i*(2r + r/2) and y = r, so with r = 10 the centres are 10,
        // 35 and 60, leaving a half-radius gap between dots. If currentIndic is outside
        // 0..totalIndic-1, no dot is highlighted.
        for(int i=0;i<totalIndic;i++){
            if(currentIndic==i){
                canvas.drawCircle(indicatorSize +indicatorSize *2*i+i*(indicatorSize /2), indicatorSize, indicatorSize, choosePaint);
            }else{
                canvas.drawCircle(indicatorSize+indicatorSize *2*i+i*(indicatorSize /2),indicatorSize,indicatorSize,defaultPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode=MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize=MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if(widthSpecMode == MeasureSpec.EXACTLY)
            width=widthSpecSize;
        else{
            // Wrap width is the padding plus one diameter and one half-radius gap per dot, so
            // three dots of radius 10 give 60 + 15 = 75 pixels plus padding.
            width=getPaddingLeft()+indicatorSize *totalIndic*2+(indicatorSize /2)*totalIndic+getPaddingRight();
        }

        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            // Wrap height is one diameter plus the vertical padding.
            height = getPaddingTop()+indicatorSize *2+getPaddingBottom();
        }
        setMeasuredDimension(width,height);
    }

    public void setChooseColor(int chooseColor) {
        this.chooseColor = chooseColor;
    }

    public void setCurrentindic(int currentindic) {
        this.currentIndic = currentindic;
        invalidate();
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;

    }

    public void setTotalIindic(int totalIindic) {
        this.totalIndic = totalIindic;
    }
}

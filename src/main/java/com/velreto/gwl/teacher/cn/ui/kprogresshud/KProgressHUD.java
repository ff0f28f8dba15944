/*
 * Builds a loading dialog in code: a vertical rounded container holds an indicator view on top and
 * a label below, and a Dialog shows that container on a transparent, undimmed window. setStyle
 * swaps the indicator between a spinning ProgressBar and the private AnnularView ring, and
 * setProgress feeds the ring using maxProgress. Configuration calls return this, so they can be
 * chained before show.
 */
package com.velreto.gwl.teacher.cn.ui.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dark rounded box in a dialog with a spinner or an annular progress ring and an optional label.
 */
public class KProgressHUD {

    /**
     * SPIN_INDETERMINATE shows a spinner with no progress; ANNULAR_DETERMINATE draws a ring that
     * setProgress fills.
     */
    public enum Style {
        SPIN_INDETERMINATE, ANNULAR_DETERMINATE
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout container;
    private final TextView labelText;
    private View indicator;
    private AnnularView annularView;
    /**
     * Divisor for setProgress; it is read only when setProgress runs, so a later change takes
     * effect at the next progress update.
     */
    private int maxProgress = 100;

    private KProgressHUD(Context context) {
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        int padding = dp(16);
        container.setPadding(padding, padding, padding, padding);
        container.setMinimumWidth(dp(100));
        container.setMinimumHeight(dp(100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#b0000000"));
        background.setCornerRadius(dp(10));
        container.setBackground(background);

        labelText = new TextView(context);
        labelText.setTextColor(Color.WHITE);
        labelText.setGravity(Gravity.CENTER);
        labelText.setPadding(0, dp(8), 0, 0);
        // Hidden until setLabel gets non-null text, so the box shows only the indicator.
        labelText.setVisibility(View.GONE);

        // Adds the default spinner before the label is added; because setStyle always inserts at
        // index 0, the indicator also stays above the label on later calls.
        setStyle(Style.SPIN_INDETERMINATE);
        container.addView(labelText);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window's own background is made clear so only the rounded container is seen, and
            // a dim amount of 0 leaves the screen behind it undarkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        if (indicator != null) {
            // The old indicator is removed first, so switching styles never leaves two indicators.
            container.removeView(indicator);
        }
        if (style == Style.ANNULAR_DETERMINATE) {
            annularView = new AnnularView(context);
            indicator = annularView;
        } else {
            // Cleared so that setProgress does nothing while the spinner is shown.
            annularView = null;
            indicator = new ProgressBar(context);
        }
        container.addView(indicator, 0, new LinearLayout.LayoutParams(dp(40), dp(40)));
        return this;
    }

    public KProgressHUD setLabel(String label) {
        labelText.setText(label);
        // An empty string still shows the label; only null hides it.
        labelText.setVisibility(label == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public KProgressHUD setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        return this;
    }

    public void setProgress(int progress) {
        if (annularView != null) {
            annularView.setProgress(progress, maxProgress);
        }
    }

    public KProgressHUD show() {
        // The isShowing checks here and in dismiss keep repeated calls from showing or dismissing
        // the dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private int dp(float value) {
        // Converts dips to pixels and truncates; at a density of 2, dp(16) gives 32.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    private static class AnnularView extends View {
        private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();
        private float sweep;

        AnnularView(Context context) {
            super(context);
            float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    context.getResources().getDisplayMetrics());
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setStrokeWidth(stroke);
            backgroundPaint.setColor(Color.DKGRAY);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setStrokeWidth(stroke);
            progressPaint.setColor(Color.WHITE);
        }

        void setProgress(int progress, int max) {
            // Progress 25 of 100 gives a 90 degree sweep; a max of 0 or below gives an empty ring
            // instead of dividing by zero.
            sweep = max > 0 ? 360f * progress / max : 0f;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Insetting by half the stroke keeps the ring's outer edge inside the view, since a
            // stroke is centred on its path.
            float inset = progressPaint.getStrokeWidth() / 2;
            bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
            canvas.drawArc(bounds, 0, 360, false, backgroundPaint);
            // 270 degrees is the top, so progress grows clockwise from twelve o'clock.
            canvas.drawArc(bounds, 270, sweep, false, progressPaint);
        }
    }
}

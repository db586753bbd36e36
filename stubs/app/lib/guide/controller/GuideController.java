// Small replacement for the first-run guide library that no registry serves (shows the pages).
package app.lib.guide.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.lib.guide.highlight.GuideHighlight;
import app.lib.guide.highlight.GuideHighlightConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the guide pages one after another over the activity's content view: the screen is dimmed
 * except for the highlighted views, and each tip layout sits beside its view. A tap goes to the
 * next page; the tap on the last page removes the guide. A guide is shown once per tag (the tag is
 * remembered in SharedPreferences). When cancelable, the back key removes it too.
 */
public class GuideController {

    private static final String PREFS = "app_lib_guide";

    private final Activity activity;
    private final List<GuideHighlight> pages = new ArrayList<>();
    private String tag;
    private boolean cancelable = true;
    private GuideLayout layout;
    private int current;

    public GuideController(Activity activity) {
        this.activity = activity;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void addHighlight(GuideHighlight highlight) {
        pages.add(highlight);
    }

    public void show() {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(tag, false) || pages.isEmpty()) {
            return;
        }
        prefs.edit().putBoolean(tag, true).apply();

        layout = new GuideLayout(activity);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current + 1 < pages.size()) {
                    showPage(current + 1);
                } else {
                    dismiss();
                }
            }
        });
        layout.setFocusableInTouchMode(true);
        layout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (cancelable && keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(layout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.requestFocus();
        showPage(0);
    }

    private void showPage(int index) {
        current = index;
        GuideHighlight page = pages.get(index);
        layout.removeAllViews();
        layout.anchors = page.getAnchors();
        layout.configs = page.getConfigs();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (GuideHighlightConfig config : page.getConfigs()) {
            View tip = inflater.inflate(config.getLayoutRes(), layout, false);
            layout.addView(tip);
        }
        layout.requestLayout();
        layout.invalidate();
    }

    private void dismiss() {
        ((ViewGroup) layout.getParent()).removeView(layout);
    }

    /** The dimmed full-screen layer; it places each tip beside its anchor after every layout. */
    private static class GuideLayout extends FrameLayout {

        private final Paint dimPaint = new Paint();
        private final Path dimPath = new Path();
        private List<View> anchors = new ArrayList<>();
        private List<GuideHighlightConfig> configs = new ArrayList<>();

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            dimPaint.setColor(0xB3000000);
            dimPath.setFillType(Path.FillType.EVEN_ODD);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int[] origin = new int[2];
            getLocationInWindow(origin);
            dimPath.reset();
            dimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (int i = 0; i < getChildCount(); i++) {
                View anchor = anchors.get(i);
                int[] at = new int[2];
                anchor.getLocationInWindow(at);
                RectF r = new RectF(at[0] - origin[0], at[1] - origin[1],
                        at[0] - origin[0] + anchor.getWidth(), at[1] - origin[1] + anchor.getHeight());
                dimPath.addRect(r, Path.Direction.CW);

                View tip = getChildAt(i);
                float x = r.left;
                float y = r.bottom;
                switch (configs.get(i).getGravity()) {
                    case Gravity.TOP:
                        y = r.top - tip.getHeight();
                        break;
                    case Gravity.LEFT:
                        x = r.left - tip.getWidth();
                        y = r.top;
                        break;
                    case Gravity.RIGHT:
                        x = r.right;
                        y = r.top;
                        break;
                }
                // Keep the tip on screen horizontally (an anchor at the right edge).
                x = Math.max(0, Math.min(x, getWidth() - tip.getWidth()));
                tip.setX(x);
                tip.setY(y);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(dimPath, dimPaint);
        }
    }
}

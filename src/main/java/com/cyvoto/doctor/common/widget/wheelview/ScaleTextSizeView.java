/*
 * Horizontal step slider drawn on a canvas: a line with tickCount+1 evenly spaced ticks and a
 * shadowed circle that rests on the selected tick. onSizeChanged computes the tick positions, and
 * onDraw and all touch handling read them, so drawing depends on a size pass first. Touch events
 * either drag the circle or tap near a tick, and the selection snaps to a tick on release. The
 * listener receives the current index on every release, even when the index did not change.
 */
package com.cyvoto.doctor.common.widget.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvoto.doctor.common.R;
import com.blankj.utilcode.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class ScaleTextSizeView extends View {

    private Paint linePaint;
    private Paint circlePaint;
    private int viewWidth;
    private int viewHeight;
    private float circleY;
    private float circleX;
    /**
     * 圆圈的半径
     */
    private int circleRadius;

    /**
     * 线的宽度
     */
    private int lineWidth;
    /**
     * 线的颜色
     */
    private int lineColor;
    /**
     * 圆圈的颜色
     */
    private int circleColor;
    /**
     * 节点间的间隔距离
     */
    private int tickSpacing;
    /**
     * 点的高度
     */
    private int tickHeight;
    /**
     * 存放所有创键点的坐标
     */
    private List<Point> tickPoints = new ArrayList<>();

    /**
     * X position of the last ACTION_DOWN; a tap counts only if the finger moved less than 30px
     * from here.
     */
    float downX = 0;

    /**
     * True only between a down that landed on the circle and the following up.
     */
    private boolean dragging = false;
    private OnPointResultListener listener;
    private int defaultCircleRadius;
    private int defaultLineColor = Color.rgb(33, 33, 33);
    private int defaultLineWidth;
    private int defaultTotalCount = 5;
    private int defaultCircleColor = 0xFFFFFFFF;
    /** 当前圆圈位于哪个节点,
     *  最左面是0
     * */
    private int defaultCurrentIndex = 1;
    /**
     * 总共有多少个间隔,默认是5个
     */
    private int tickCount = 5;
    /**
     * Index into tickPoints, with a valid range of 0 to tickCount. The default of 1 starts the
     * circle on the second tick.
     */
    private int currentIndex = defaultCurrentIndex;
    /**
     * Raw finger X while dragging; onDraw clamps it so the circle stays inside the view.
     */
    private float touchX = 0;

    public ScaleTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleTextSizeView(Context context) {
        this(context, null);
    }

    /**
     * Defaults are assigned before reading attributes, because getIndexCount covers only the
     * attributes actually present in XML.
     */
    private void init(Context context, AttributeSet attrs) {
        defaultLineWidth = ConvertUtils.dp2px(2);
        defaultCircleRadius = ConvertUtils.dp2px(35);
        circleRadius = defaultCircleRadius;
        lineColor = Color.rgb(33, 33, 33);
        lineWidth = ConvertUtils.dp2px(2);
        circleColor = 0xFFFFFFFF;
        //获取控件自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleTextSizeView);
        int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = ta.getIndex(i);
            readAttribute(attr, ta);
        }
        ta.recycle();

        // Paints are built after the attribute loop so that colors and width from XML take effect.
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(lineWidth);
        //圆的画笔
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        //为圆添加阴影对象
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Older Android versions render shadow layers on drawn shapes only in software, hence the
        // software layer type set just above.
        circlePaint.setShadowLayer(3, 0, 0, Color.rgb(33, 33, 33));
    }

    private void readAttribute(int attr, TypedArray ta) {
        if (attr == R.styleable.ScaleTextSizeView_lineColor) {
            lineColor = ta.getColor(attr, defaultLineColor);
        } else if (attr == R.styleable.ScaleTextSizeView_circleColor) {
            circleColor = ta.getColor(attr, defaultCircleColor);
        } else if (attr == R.styleable.ScaleTextSizeView_lineWidth) {
            lineWidth = ta.getDimensionPixelSize(attr, defaultLineWidth);
        } else if (attr == R.styleable.ScaleTextSizeView_circleRadius) {
            circleRadius = ta.getDimensionPixelSize(attr, defaultCircleRadius);
        } else if (attr == R.styleable.ScaleTextSizeView_totalCount) {
            tickCount = ta.getInteger(attr, defaultTotalCount);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //计算当前控件的中间y坐标
        viewHeight = h;
        viewWidth = w;
        // Integer division: a height of 101 gives a center of 50.
        circleY = viewHeight / 2;
        // Each tick extends h/6 above and below the center, so ticks span a third of the height.
        tickHeight = viewHeight / 6;
        //计算每个刻度的间隔距离
        //（控件的宽度-左右两边留白的距离）/节点个数
        tickSpacing = (w - circleRadius * 2) / tickCount;
        //计算每个刻度的X坐标，并且把坐标存在数组中
        tickPoints.clear();
        // The loop runs tickCount+1 times. With a radius of 70px, a width of 540 and 5 intervals,
        // the spacing is (540-140)/5 = 80 and the ticks sit at 72, 150, 230, 310, 390 and 470.
        for (int i = 0; i <= tickCount; i++) {
            int x;
            if(i == 0) {
                // Only the first tick gets the +2 offset.
                x = circleRadius + tickSpacing * i + 2;
            }else{
                x = circleRadius + tickSpacing * i;
            }
            tickPoints.add(new Point(x, viewHeight / 2));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制一条线
        canvas.drawLine(tickPoints.get(0).x, viewHeight / 2,
                tickPoints.get(tickPoints.size() - 1).x, viewHeight / 2,
                linePaint);
        //画节点,从左到右;
        for (Point point : tickPoints) {
            makeScale(canvas, point.x, point.x, viewHeight / 2 - tickHeight, viewHeight / 2 + tickHeight);
        }
        //画圆
        if (dragging) {
            // Clamp to [circleRadius, viewWidth-circleRadius] so the whole circle stays visible
            // while dragging.
            if(touchX < circleRadius) {
                touchX = circleRadius;
            }
            if(touchX > (viewWidth - circleRadius)) {
                touchX = viewWidth - circleRadius;
            }
            circleX = touchX;
        } else {
            // When not dragging, the circle snaps to the selected tick.
            circleX = tickPoints.get(currentIndex).x;
        }
        canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);

    }

    /**
     * 画一条刻度线
     */
    private void makeScale(Canvas canvas,float x, float x1, float y, float y1) {
        canvas.drawLine(x, y, x1, y1, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // Dragging starts only when the press falls within one radius horizontally of the
                // selected tick; the Y position is ignored.
                dragging = isOnCircle(downX);
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    touchX = event.getX();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Redraws requested below run after this handler, when dragging is already false,
                // so the circle is drawn at the snapped tick rather than at touchX.
                touchX = 0;
                float upX = event.getX();
                if(dragging){
                    // findTickAt updates currentIndex as a side effect. If no tick is within half
                    // a spacing, the index stays the same and no redraw is requested here.
                    if(findTickAt(upX) != null) {
                        invalidate();
                    }
                } else {
                    // A tap needs both a movement under 30px and a tick within 30px of the release
                    // point; otherwise the selection is unchanged.
                    if (Math.abs(downX - upX) <30 && findTickNear(upX) != null) {
                        invalidate();
                    }
                }
                if (listener != null) {
                    listener.onPointResult(currentIndex);
                }
                downX = 0;
                dragging = false;
                break;
            default:

                break;
        }

        return true;
    }

    /**
     * 拖动结束时，查找半个间隔范围内的节点
     */
    private Point findTickAt(float x) {
        for (int i = 0; i < tickPoints.size(); i++) {
            Point point = tickPoints.get(i);
            // Strict comparison with integer tickSpacing/2. With a spacing of 80, a release 39px
            // from a tick selects it, and the first tick in the list that matches wins.
            if (Math.abs(point.x - x) < tickSpacing / 2) {
                currentIndex = i;
                return point;
            }
        }
        return null;
    }

    private boolean isOnCircle(float downX) {
        // Only the horizontal distance is compared with the radius.
        return Math.abs(tickPoints.get(currentIndex).x - downX) < circleRadius;
    }

    /**
     * 点击时，查找附近的节点
     */
    private Point findTickNear(float x) {
        for (int i = 0; i < tickPoints.size(); i++) {
            Point point = tickPoints.get(i);
            // A fixed 30px window, independent of tick spacing; the first tick within it wins.
            if (Math.abs(point.x - x) < 30) {
                currentIndex = i;
                return point;
            }
        }
        return null;
    }

    /**
     * 设置当前进度
     */
    public void setCurrentProgress(int currentProgress) {
        // The value must be between 0 and tickCount, because onDraw and isOnCircle look it up in
        // tickPoints. No redraw is requested here.
        currentIndex = currentProgress;
    }

    /**
     * 设置节点选择结果的监听
     */
    public void setOnPointResultListener(OnPointResultListener listener) {
        this.listener = listener;
    }

    public interface OnPointResultListener {
        void onPointResult(int currentIndex);
    }
}

/*
 * A view that draws a circular progress ring, or a pie when fill style is set, with a centred
 * text. Attributes from the CircleProgressBar styleable set colours, sizes, text, progress and
 * style, and initPaints builds the paints from them. onMeasure centres a square drawing rectangle
 * in the smaller side of the view, and onDraw paints the track, the progress arc and the text.
 * updateProgress, setTextColor and setProgressColor change state and request a redraw.
 */
package com.briletec.company.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.briletec.company.R;

public class StatisticsCircleView extends View {
    //圆弧的宽度
    private int strokeWidth = 5;
    //圆弧的颜色
    private int trackColor = parseColor("");
    //圆弧进度的颜色
    private int progressColor = parseColor("");
    //文本的颜色
    private int textColor = trackColor;
    //文本的尺寸
    private float textSize = 20;
    /**
     * Taken from the measure specs in onMeasure and used in onDraw to centre the text.
     */
    private int viewWidth;
    private int viewHeight;

    public StatisticsCircleView(Context context) {
        this(context, null);
    }

    /** A colour given as text; none when the text is empty (the layout's attributes then decide). */
    private static int parseColor(String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read.
        return color.isEmpty() ? Color.TRANSPARENT : Color.parseColor(color);
    }

    public StatisticsCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatisticsCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fields declared further down still hold their initial values here, because all field
        // initializers run before the constructor body.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        textSize = typedArray.getDimension(7, textSize);
        textColor = typedArray.getColor(6, textColor);
        // With no text attribute the text stays at its initial value.
        text = typedArray.getString(5) == null ? text : typedArray.getString(5);
        strokeWidth = typedArray.getInteger(4, strokeWidth);
        trackColor = typedArray.getColor(0, trackColor);
        progressColor = typedArray.getColor(2, progressColor);
        progress = typedArray.getInt(1, progress);
        // Attribute value 0 means stroke; any other value means fill.
        paintStyle = typedArray.getInt(3, 0) == 0 ? Paint.Style.STROKE : Paint.Style.FILL;
        typedArray.recycle();
        // Paints are built only after every attribute is read, so they take the final values.
        initPaints();
    }

    //画圆弧的画笔
    private Paint progressPaint;
    //当前的进度
    private int progress = 0;
    //显示的文本内容
    private String text = "0";
    //绘制显示的文本
    private Paint textPaint = null;
    //最大进度
    private int maxProgress = 100;
    //设置内部是否填充 // 描边 填充
    private Paint.Style paintStyle = Paint.Style.STROKE;
    //绘制的圆形布局的范围
    private RectF arcRect;
    Paint.FontMetrics fontMetrics = null;

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setColor(trackColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(paintStyle);
        progressPaint.setStrokeWidth(strokeWidth);
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
    }

    /**
     * 设置显示文本的颜色
     */
    public void setTextColor(int color){
        this.textColor = color;
        // The paint must be updated too, because onDraw does not reset the text colour.
        textPaint.setColor(textColor);
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        //以宽高中较小的一边为直径，居中计算圆弧的范围
        if (viewHeight > viewWidth) {
            // Tall view: for 200x300 with strokeWidth 5 the rect is (5, 55, 195, 245), a circle
            // across the width, centred vertically and inset by the stroke width; integer division
            // drops odd halves.
            arcRect = new RectF(strokeWidth, viewHeight / 2 - viewWidth / 2 + strokeWidth, viewWidth - strokeWidth, viewHeight / 2 + viewWidth / 2 - strokeWidth);
        } else if (viewWidth > viewHeight) {
            arcRect = new RectF(viewWidth / 2 - viewHeight / 2 + strokeWidth, strokeWidth, viewWidth / 2 + viewHeight / 2 - strokeWidth, viewHeight - strokeWidth);
        } else {
            arcRect = new RectF(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);
        }
        // super.onMeasure sets the measured size from the specs; the rectangle above depends only
        // on the spec sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One paint is shared by the two arcs, so its colour is reset before each.
        progressPaint.setColor(trackColor);
        if (progress < 360){
            // Angles are in degrees clockwise from 3 o'clock, so 270 is the top; useCenter is true
            // in fill style so the arcs become pie wedges.
            canvas.drawArc(arcRect, 270 + progress, 360 - progress, paintStyle == Paint.Style.FILL, progressPaint);
        }
        progressPaint.setColor(progressColor);
        // Sweep is 360*progress/maxProgress in integer maths, multiplied first, so progress 25 of
        // 100 gives 90 degrees.
        canvas.drawArc(arcRect, 270, 360 * progress / maxProgress, paintStyle == Paint.Style.FILL, progressPaint);
        fontMetrics = textPaint.getFontMetrics();

        //计算字符串长度
        float fontTextWidth = textPaint.measureText(text);
        //计算字符串的高度
        float fontTextHeight = textPaint.ascent()+textPaint.descent();
        //绘制文本
        canvas.drawText(text, viewWidth / 2 - fontTextWidth / 2, viewHeight / 2 - fontTextHeight / 2, textPaint);
    }

    /**
     * 更新圆弧值
     *
     * @param progressCount 当前的进度
     * @param progressText  显示的文本内容
     */
    public void updateProgress(int progressCount, String progressText) {
        // The value is not clamped; postInvalidate lets this be called off the UI thread.
        this.progress = progressCount;
        this.text = progressText;
        postInvalidate();
    }

    /**
     * 设置圆弧的颜色
     *
     * @param color
     */
    public void setProgressColor(int color) {

        // Only the field changes; onDraw applies it to the paint on each draw.
        this.progressColor = color;
        postInvalidate();
    }
}

/*
 * Draws a circular progress indicator made of a background ring, a progress arc over it, a filled
 * center circle and the progress text. The constructor reads sizes and colors from XML attributes
 * first, because initPaints builds its paints and text size from those values. setProgress stores
 * the value and schedules a redraw, and onDraw rebuilds the geometry from the current view size on
 * each pass.
 */
package api;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galvitia.spsetia.MyActivity;
import com.galvitia.sp_setia.R;

/**
 * 类说明 环形进度条
 */
public class TasksCompletedView extends View {

    // 画实心圆的画笔
    private Paint centerPaint;
    // 画圆环的画笔
    private Paint ringPaint;
    // 画进度圆弧的画笔
    private Paint progressPaint;
    // 圆形颜色
    private int centerColor;
    // 圆环颜色
    private int ringColor;
    // 进度圆弧颜色
    private int progressColor;
    // 半径
    private float radius;
    // 圆弧半径
    private float arcRadius;
    // 圆环的宽度
    private float strokeWidth;
    // 字的长度
    private float textWidth;
    // 字的高度
    private float textHeight;
    // 总进度
    private int max = 100;
    // 当前进度
    private int progress;

    // 画字体的画笔
    private Paint textPaint;

    private int centerX;

    private int centerY;
	
    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before initPaints, which reads the colors, radius and stroke width set here.
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(centerColor);
        centerPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
        textPaint.setTextSize(radius / 2);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full line height, used in onDraw to place the text baseline near the vertical center.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);

    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // Division happens before the multiply: a 1080 px wide screen gives 1080 / 54 * 10 = 200.
        int width_circle_big = (MyActivity.screenWidth / 54 * 10);
        Log.v("INFO", "circle big = " + width_circle_big);
        radius = a.getDimension(R.styleable.TasksCompletedView_radius, width_circle_big);
        strokeWidth = a.getDimension(R.styleable.TasksCompletedView_strokeWidth, 20);
        // 获取自定义属性和默认值
        centerColor = a.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
        progressColor = a.getColor(R.styleable.TasksCompletedView_progressColor, 0xFF3D4670);
        ringColor = a.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFB0E2F5);
        // Puts the stroke's centerline half a stroke outside the filled circle, so the ring's
        // inner edge meets it: 200 + 20 / 2 = 210.
        this.arcRadius = radius + strokeWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        Log.v("INFO", "width = " + this.getWidth());
        Log.v("INFO", "height = " + this.getHeight());
        // With zero or negative progress nothing is drawn, not even the ring or the center circle.
        if(progress > 0)
        {
        	RectF oval = new RectF();
        	oval.left = centerX - arcRadius;
        	oval.top = centerY - arcRadius;
        	// Right and bottom work out to center plus arcRadius, giving a square box of side 2 *
        	// arcRadius around the center.
        	oval.right = centerX - arcRadius + arcRadius * 2;
        	oval.bottom = centerY - arcRadius + arcRadius * 2;
        	 //绘制圆弧
        	canvas.drawArc(oval, 0, (float)100/(float)max * 360, false, ringPaint); 
        	// The sweep starts at 0 degrees, the 3 o'clock position, and runs clockwise: progress
        	// 25 of 100 gives 90 degrees.
        	canvas.drawArc(oval, 0, (float)progress/(float)max * 360, false, progressPaint);

        	// max stays 100, so the raw value reads as a percent.
        	String text = progress + "%";
        	//算进度字符串长度 字符串
        	textWidth = textPaint.measureText(text, 0, text.length());

        	// 画实心圆
        	canvas.drawCircle(centerX, centerY, radius, centerPaint);
        	
        	// 画字
        	canvas.drawText(text, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
        }
        
    	
    	
    }

    /**
     * 设置当前进度并重绘
     * 
     * @param progress
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate only queues a redraw, so this may be called from a thread other than the
        // UI thread.
        postInvalidate();
    }
}

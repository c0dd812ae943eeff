/*
 * Draws a two-state slide switch from three bitmaps and lets the user drag its knob. Touch events
 * update nowX and onSlip, and onDraw turns them into a background choice and a knob offset, while
 * open and close set the state from code. A set listener hears every open or close call, but only
 * those touch releases that change the state.
 */
package api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galvitia.sp_setia.R;

public class SlidButton extends View implements View.OnTouchListener
{
	// 开关状态与是否正在拖动
	private boolean nowChoose = false;
	/**
	 * True only between an accepted press and its release; meanwhile onDraw follows nowX rather
	 * than nowChoose.
	 */
	private boolean onSlip = false;
	private float downX, nowX;

	private Rect leftRect, rightRect;
	private Bitmap onBg;
	private Bitmap offBg;
	private Bitmap slipBtn;
	private int widthBtn = 0;
	private int heightBtn = 0;
	private ToggleListener listener;// 回调的接口

	private boolean isChangedListener = false;

	public SlidButton(Context context)
	{
		super(context);
		init();
	}

	public SlidButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	/**
	 * 初始化组件
	 */
	private void init()
	{
		onBg = BitmapFactory.decodeResource(getResources(), R.drawable.testyes);
		// The drawing math relies on these sizes: a 152 px background and a 116 px knob leave 36
		// px of travel.
		onBg = Bitmap.createScaledBitmap(onBg, 152, 124, false);

		offBg = BitmapFactory.decodeResource(getResources(), R.drawable.testno);
		offBg = Bitmap.createScaledBitmap(offBg, 152, 124, false);

		slipBtn = BitmapFactory.decodeResource(getResources(), R.drawable.toogle);
		slipBtn = Bitmap.createScaledBitmap(slipBtn, 116, 124, false);

		widthBtn = 116;
		heightBtn = 124;		

		leftRect = new Rect(0, 0, slipBtn.getWidth(), slipBtn.getHeight());
		rightRect = new Rect(offBg.getWidth() - slipBtn.getWidth(), 0, offBg.getWidth(), slipBtn.getHeight());

		setOnTouchListener(this);
	}

	/**
	 * 打开开关
	 */
	public void open()
	{
		nowChoose = true;
		nowX = onBg.getWidth();
		invalidate();
		if (isChangedListener)
		{
			listener.onToggle(nowChoose);
		}
	}

	/**
	 * 设置变化监听器
	 * 
	 * @param listener
	 */
	public void setListener(ToggleListener listener)
	{
		isChangedListener = true;
		this.listener = listener;
	}

	/**
	 * 关闭开关
	 */
	public void close()
	{
		nowChoose = false;
		// Integer division gives 152 / 3 = 50, below the 76 px midpoint, so the off background is
		// drawn.
		nowX = (onBg.getWidth()) / 3;
		invalidate();
		if (isChangedListener)
		{
			listener.onToggle((nowChoose));
		}
	}

	/**
	 * 重写OnDraw函数,滑块位置左右各偏移10像素
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x = 0;

		// 根据开关状态选择图片
		if (nowX < (onBg.getWidth() / 2))
		{
			canvas.drawBitmap(offBg, matrix, paint);
		}
		else
		{
			canvas.drawBitmap(onBg, matrix, paint);
		}

		if (onSlip)
		{
			if (nowX >= onBg.getWidth())
			{
				x = onBg.getWidth() - slipBtn.getWidth() / 2;
			}
			else
			{
				// Centers the knob on the finger: nowX 80 gives x 80 - 58 = 22, drawn at 32 after
				// the shift below.
				x = nowX - slipBtn.getWidth() / 2;
			}
		}
		else
		{
			if (nowChoose)
			{
				x = rightRect.left;
			}
			else
			{
				x = -10f;
			}
		}
		// The clamp and the 10 px shift keep the knob between 0 when off and 46 when on, since
		// rightRect.left is 36.
		if (x < 0)
		{
			x = -10f;
		}
		else if (x > onBg.getWidth() - slipBtn.getWidth())
		{
			x = onBg.getWidth() - slipBtn.getWidth();
		}
		x += 10f;
		canvas.drawBitmap(slipBtn, x, 0F, paint);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// 根据不同的操作做不同的变化
		switch (event.getAction())
		{
		// 按下
		case MotionEvent.ACTION_DOWN:
			// Returning false for a press outside the 152x124 background means this view gets no
			// further events of that gesture.
			if (event.getX() > onBg.getWidth() || event.getY() > onBg.getHeight())
			{
				return false;
			}
			onSlip = true;
			downX = event.getX();
			nowX = downX;
			break;

		// 移动
		case MotionEvent.ACTION_MOVE:
			nowX = event.getX();
			break;

		// 松开
		case MotionEvent.ACTION_UP:
			onSlip = false;
			boolean wasOn = nowChoose;
			// Only the release position decides the state: at 76 px or further right the switch
			// turns on.
			if (event.getX() >= (onBg.getWidth() / 2))
			{
				nowChoose = true;
			}
			else
			{
				nowChoose = false;
			}
			if (isChangedListener && (wasOn != nowChoose))
			{
				listener.onToggle(nowChoose);
			}
			break;
		default:
			break;
		}
		// 重画组件
		invalidate();
		return true;
	}

}

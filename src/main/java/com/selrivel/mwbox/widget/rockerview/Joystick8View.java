/*
 * Eight-way joystick view that draws a filled knob inside a circle and reports which of eight
 * 45-degree sectors it points at. The inherited callbacks onTouchDown, onTouchMove and onTouchUp
 * supply a point and an angle in degrees, where 0 points right and 90 points down. Each touch
 * moves the knob, clamped to a circle of radius backgroundRadius - rockerRadius. Outside a central
 * dead zone of radius backgroundRadius / 3 the angle is mapped to a sector, and the listener hears
 * only sector changes plus every release. Both regions are computed once, in the constructor,
 * around getCenterPoint().
 */
package com.selrivel.mwbox.widget.rockerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selrivel.mwbox.R;

/**
 * 八方向摇杆
 *
 */
public class Joystick8View extends RockerView {
    /**
     * 背景圆的半径
     */
    public int backgroundRadius;
    /**
     * 摇杆半径
     */
    public int rockerRadius;
    /**
     * 摇杆可移动区域的半径(摇杆圆轨迹的半径)
     */
    public int moveRadius;
    /**
     * 背景的中心坐标
     */
    public Point center;
    /**
     * 摇杆的中心坐标
     */
    public float rockerX;
    public float rockerY;
    /**
     * 摇杆可移动区域, 以及摇杆不可移动的死区
     */
    public Region outerRegion;
    public Region innerRegion;
    /**
     * 画笔
     */
    public Paint paint = new Paint();
    /**
     * 摇杆颜色
     */
    public int rockerColor;
    /**
     * 八个方向: 默认NO
     */
    public Direction direction = Direction.NO;
    /**
     * 当前角度
     */
    public double angle;
    /**
     * 监听器
     */
    public AngleUpdateListener listener;
    /**
     * 最后一次回调的时间戳
     */
    public long lastTime;

    public Joystick8View(Context context) {
        this(context, null);
    }

    public Joystick8View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read before the regions are built, because the region radii come from
     * backgroundRadius and rockerRadius.
     */
    public Joystick8View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化自定义属性
        initAttributes(context, attrs);
        // 初始化区域
        initRegions();
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.l2);
        // With no attributes set, backgroundRadius is 200 px and rockerRadius falls back to half
        // of that, 100 px, which leaves a 100 px travel radius.
        backgroundRadius = typedArray
            .getDimensionPixelSize(R.styleable.l2_backgroundRadius, 200);
        rockerRadius = typedArray
            .getDimensionPixelSize(R.styleable.l2_rockerRadius, backgroundRadius / 2);
        rockerColor = typedArray.getColor(R.styleable.l2_rockerColor,
            getResources().getColor(R.color.a3));
        // The TypedArray is recycled once both sizes and the color have been read.
        typedArray.recycle();
    }

    private void initRegions() {
        // 摇杆可移动区域的半径长度
        moveRadius = backgroundRadius - rockerRadius;

        // 初始状态下,背景的中心坐标即摇杆的中心坐标
        center = getCenterPoint();
        // 摇杆的中心坐标
        rockerX = center.x;
        rockerY = center.y;

        // 创建一个圆形的区域，作为摇杆可移动区域的轨迹
        Region globalRegion = new Region(center.x - moveRadius,
            center.y - moveRadius,
            center.x + moveRadius,
            center.y + moveRadius);

        // 创建路径 path
        Path path = new Path();
        // The bounding square clips the circular path into a pixel region so contains() can test
        // touch points; with the defaults it spans 100 px on each side of the center.
        path.addCircle((float) center.x, (float) center.y, moveRadius, Path.Direction.CW);
        // 设置一个区域为 region
        outerRegion = new Region();
        // 设置 region 的路径为 指定 path, 以及 global 限制范围
        outerRegion.setPath(path, globalRegion);

        // 摇杆的不可移动区域
        int deathRadius = backgroundRadius / 3;
        // The dead zone depends only on backgroundRadius and not on the knob size: 200 / 3 gives
        // 66 px with the defaults.
        globalRegion = new Region(center.x - deathRadius,
            center.y - deathRadius,
            center.x + deathRadius,
            center.y + deathRadius);
        path = new Path();
        path.addCircle(center.x, center.y, deathRadius, Path.Direction.CW);
        innerRegion = new Region();
        innerRegion.setPath(path, globalRegion);
        // -1 stands for no active angle, the same value a release leaves behind.
        angle = -1;
    }

    /**
     * A move reports actionState 1, a press 0 and a release -1. A touch inside the dead zone moves
     * the knob but keeps the previous direction and angle.
     */
    @Override
    public void onTouchMove(float x, float y, double angle) {
        // 显示控制杆运动
        moveRocker(x, y);
        // 不在死区时才回调
        if (!innerRegion.contains((int) x, (int) y)) {
            updateDirection(angle, 1);
        }
    }

    @Override
    public void onTouchDown(float x, float y, double angle) {
        // 显示控制杆运动
        moveRocker(x, y);
        // 不在死区时才回调
        if (!innerRegion.contains((int) x, (int) y)) {
            // A press inside the dead zone sends nothing, so the first sector is reported only
            // when a later move leaves the zone.
            updateDirection(angle, 0);
        }
    }

    @Override
    public void onTouchUp(float x, float y, double angle) {
        // Release always notifies, even from the dead zone. The reset comes after it, so the
        // current angle is back to -1 once the finger is up.
        updateDirection(angle, -1);
        resetRocker();
    }

    /**
     * Returns the angle last passed to updateDirection, or -1 after a release or before any touch
     * outside the dead zone.
     */
    public double getCurrentAngle() {
        return angle;
    }

    /**
     * 重新回到默认居中位置
     */
    public final void resetRocker() {
        // Direction is left as it is; onTouchUp sets it to NO just before calling this.
        angle = -1;
        rockerX = center.x;
        rockerY = center.y;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        // 绘制背景圆
        drawBackground(canvas);
        // 绘制摇杆
        drawRocker(canvas);
    }

    /**
     * 绘制背景圆
     */
    public void drawBackground(Canvas canvas) {
        // Both draw methods share one Paint, so each one resets it before setting its own color
        // and style.
        paint.reset();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawCircle(center.x, center.y, backgroundRadius, paint);
    }

    /**
     * 绘制摇杆
     */
    public void drawRocker(Canvas canvas) {
        paint.reset();
        paint.setColor(rockerColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(rockerX, rockerY, rockerRadius, paint);
    }

    /**
     * 是否过于频繁
     */
    public boolean isTooFrequent() {
        long current = System.currentTimeMillis();
        // Returns true within 100 ms of the last accepted call. lastTime moves only on accepted
        // calls, so calls every 50 ms are accepted at 0, 100 and 200 ms.
        if (0 < current - lastTime && current - lastTime < 100) {
            return true;
        }
        lastTime = current;
        return false;
    }

    /**
     * 通知更新方向
     */
    public final void notifyDirectionChanged(Direction direction, Direction lastDirection, double angle, int actionState) {
        // Without a listener, direction changes are still tracked but no one is told.
        if (listener != null) {
            listener.onAngleChanged(direction, lastDirection, angle, actionState);
        }
    }

    /**
     * 角度范围校验
     */
    public boolean inRange(double angle, double start, double end) {
        // The interval is open at start and closed at end, so 22.5 falls in the RIGHT sector, not
        // DOWN_AND_RIGHT.
        return start < angle && angle <= end;
    }

    /**
     * 更新方向，通知监听器
     */
    public final void updateDirection(double angle, int actionState) {
        // 赋值给当前角度
        this.angle = angle;

        Direction lastDirection = direction;
        // On release the listener gets NO as both the current and the previous direction.
        if (actionState == -1) {
            direction = Direction.NO;
            notifyDirectionChanged(direction, direction, angle, actionState);
        } else if (inRange(angle, 337.5, 360.0) || angle == 0.0 || inRange(angle, 0, 22.5)) {
            if (direction != Direction.RIGHT) {
                direction = Direction.RIGHT;
                notifyDirectionChanged(direction, lastDirection, angle, actionState);
            }
        } else if (inRange(angle, 22.5, 67.5)) {
            if (direction != Direction.DOWN_AND_RIGHT) {
                direction = Direction.DOWN_AND_RIGHT;
                notifyDirectionChanged(direction, lastDirection, angle, actionState);
            }
        } else if (inRange(angle, 67.5, 112.5)) {
            if (direction != Direction.DOWN) {
                direction = Direction.DOWN;
                notifyDirectionChanged(direction, lastDirection, angle, actionState);
            }
        } else if (inRange(angle, 112.5, 157.5)) {
            if (direction != Direction.DOWN_AND_LEFT) {
                direction = Direction.DOWN_AND_LEFT;
                notifyDirectionChanged(direction, lastDirection, angle, actionState);
            }
        } else if (inRange(angle, 157.5, 202.5)) {
            if (direction != Direction.LEFT) {
                direction = Direction.LEFT;
                notifyDirectionChanged(direction, lastDirection, angle, actionState);
            }
        } else if (inRange(angle, 202.5, 247.5)) {
            if (direction != Direction.UP_AND_LEFT) {
                direction = Direction.UP_AND_LEFT;
                notifyDirectionChanged(direction, lastDirection, angle, actionState);
            }
        } else if (inRange(angle, 247.5, 292.5)) {
            if (direction != Direction.UP) {
                direction = Direction.UP;
                notifyDirectionChanged(direction, lastDirection, angle, actionState);
            }
        } else if (inRange(angle, 292.5, 337.5)) {
            if (direction != Direction.UP_AND_RIGHT) {
                direction = Direction.UP_AND_RIGHT;
                notifyDirectionChanged(direction, lastDirection, angle, actionState);
            }
        }
    }

    /**
     * 移动摇杆，超出可移动区域时限制在区域边缘上
     */
    public final void moveRocker(float eventX, float eventY) {
        // Inside the travel circle the knob follows the finger exactly.
        if (outerRegion.contains((int) eventX, (int) eventY)) {
            rockerX = eventX;
            rockerY = eventY;
        } else {
            // Outside it, the offset is scaled to length moveRadius along the same ray: a touch
            // 200 px right of the center with moveRadius 100 puts the knob 100 px right of the
            // center.
            float x = eventX - center.x;
            float y = eventY - center.y;
            float distance = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
            rockerX = x * moveRadius / distance + center.x;
            rockerY = y * moveRadius / distance + center.y;
        }
        invalidate();
    }

    public void setAngleUpdateListener(AngleUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the new sector, the previous one, the raw angle, and actionState 0 for a press, 1
     * for a move or -1 for a release.
     */
    public interface AngleUpdateListener {
        void onAngleChanged(Direction direction, Direction lastDirection, double angle, int actionState);
    }
}

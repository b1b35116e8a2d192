package com.gestruelock;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExpandLockView (com.gestruelock, a local module with no published artifact): a 3x3
 * gesture pattern lock. The pattern is the order of the touched points ("0".."8") and is kept in
 * this view's own SharedPreferences; the app keeps only its "a pattern is set" flag.
 * Modes: 0 set (draw twice, then save and onSetPassword), 1 unlock (compare, onOpenLock; after
 * 5 wrong patterns onLockPanel), 2 modify (unlock with the old pattern, then as mode 0).
 */
public class ExpandLockView extends View {

    public interface OnLockPanelListener {
        /** 输错次数达到上限 */
        void onLockPanel();
    }

    public interface OnUpdateIndicatorListener {
        /** 设置时第一次绘制的图案变了（记下或清掉） */
        void onUpdateIndicator();
    }

    public interface OnUpdateMessageListener {
        void onUpdateMessage(String message);

        /** "short" 点中一个点，"long" 出错 */
        void vibration(String type);
    }

    public interface OnFinishDrawPasswordListener {
        void onSetPassword();

        void onOpenLock();
    }

    private static final String PREFS = "gesture_lock";
    private static final String KEY_PASSWORD = "password";
    private static final int MIN_POINTS = 4;
    private static final int MAX_ERRORS = 5;
    private static final long ERROR_SHOW_MS = 1000;

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF3F8EF7;
    private static final int COLOR_ERROR = 0xFFEA4E3D;

    private int actionMode = 0;
    private boolean showError;
    private OnLockPanelListener lockPanelListener;
    private OnUpdateIndicatorListener indicatorListener;
    private OnUpdateMessageListener messageListener;
    private OnFinishDrawPasswordListener finishListener;

    /** 设置模式第一次画的图案，尚未画时为 null */
    private String firstPassword;
    /** 修改模式下旧图案已验证 */
    private boolean oldVerified;
    private int errorCount;
    private boolean locked;

    private final PointF[] points = new PointF[9];
    private float radius;
    private final List<Integer> selected = new ArrayList<>();
    private float touchX;
    private float touchY;
    private boolean drawing;
    private boolean error;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private final Runnable clearRunnable = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public ExpandLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(1.5f * density);
        dotPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3f * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        for (int i = 0; i < points.length; i++) {
            points[i] = new PointF();
        }
    }

    /** 0 设置密码，1 解锁，2 修改密码 */
    public void setActionMode(int actionMode) {
        this.actionMode = actionMode;
        firstPassword = null;
        oldVerified = false;
        errorCount = 0;
        locked = false;
        clearPattern();
        message(prompt());
    }

    /** 画错时是否把图案标红停留片刻 */
    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public void setOnLockPanelListener(OnLockPanelListener listener) {
        this.lockPanelListener = listener;
    }

    public void setOnUpdateIndicatorListener(OnUpdateIndicatorListener listener) {
        this.indicatorListener = listener;
    }

    public void setOnUpdateMessageListener(OnUpdateMessageListener listener) {
        this.messageListener = listener;
        message(prompt());
    }

    public void setOnFinishDrawPasswordListener(OnFinishDrawPasswordListener listener) {
        this.finishListener = listener;
    }

    private String prompt() {
        if (actionMode == 2 && !oldVerified) {
            return "请绘制原开锁图案";
        }
        if ((actionMode == 0 || actionMode == 2) && firstPassword != null) {
            return "再次输入密码";
        }
        return actionMode == 2 ? "请输入新密码" : "请绘制开锁图案";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : resolveSize(width, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        float cell = Math.min(contentW, contentH) / 3f;
        float left = getPaddingLeft() + (contentW - cell * 3) / 2f;
        float top = getPaddingTop() + (contentH - cell * 3) / 2f;
        for (int i = 0; i < points.length; i++) {
            points[i].set(left + cell * (i % 3 + 0.5f), top + cell * (i / 3 + 0.5f));
        }
        radius = cell * 0.3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int active = error ? COLOR_ERROR : COLOR_SELECTED;
        for (int i = 0; i < points.length; i++) {
            boolean on = selected.contains(i);
            circlePaint.setColor(on ? active : COLOR_NORMAL);
            canvas.drawCircle(points[i].x, points[i].y, radius, circlePaint);
            if (on) {
                dotPaint.setColor(active);
                canvas.drawCircle(points[i].x, points[i].y, radius / 3f, dotPaint);
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        path.reset();
        PointF first = points[selected.get(0)];
        path.moveTo(first.x, first.y);
        for (int i = 1; i < selected.size(); i++) {
            PointF p = points[selected.get(i)];
            path.lineTo(p.x, p.y);
        }
        if (drawing) {
            path.lineTo(touchX, touchY);
        }
        linePaint.setColor(active);
        canvas.drawPath(path, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || !isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(clearRunnable);
                selected.clear();
                error = false;
                drawing = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                hitTest();
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    hitTest();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    drawing = false;
                    if (!selected.isEmpty()) {
                        onPatternDone(patternString());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                clearPattern();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hitTest() {
        for (int i = 0; i < points.length; i++) {
            if (selected.contains(i)) {
                continue;
            }
            float dx = touchX - points[i].x;
            float dy = touchY - points[i].y;
            if (dx * dx + dy * dy <= radius * radius) {
                if (!selected.isEmpty()) {
                    // 跨过中间点时把中间点一并连上
                    int last = selected.get(selected.size() - 1);
                    int rowSum = last / 3 + i / 3;
                    int colSum = last % 3 + i % 3;
                    if (rowSum % 2 == 0 && colSum % 2 == 0) {
                        int middle = rowSum / 2 * 3 + colSum / 2;
                        if (!selected.contains(middle)) {
                            selected.add(middle);
                        }
                    }
                }
                selected.add(i);
                vibrate("short");
                return;
            }
        }
    }

    private String patternString() {
        StringBuilder sb = new StringBuilder();
        for (int index : selected) {
            sb.append(index);
        }
        return sb.toString();
    }

    private void onPatternDone(String password) {
        if (actionMode == 1 || (actionMode == 2 && !oldVerified)) {
            checkOldPassword(password);
        } else {
            setPassword(password);
        }
    }

    private void checkOldPassword(String password) {
        if (password.equals(storedPassword())) {
            errorCount = 0;
            message("密码正确");
            clearPattern();
            if (actionMode == 1) {
                if (finishListener != null) {
                    finishListener.onOpenLock();
                }
            } else {
                oldVerified = true;
                message("请输入新密码");
            }
            return;
        }
        errorCount++;
        if (errorCount >= MAX_ERRORS) {
            locked = true;
            showWrong("密码错误次数过多");
            if (lockPanelListener != null) {
                lockPanelListener.onLockPanel();
            }
        } else {
            showWrong("密码错误，还可以输入" + (MAX_ERRORS - errorCount) + "次");
        }
    }

    private void setPassword(String password) {
        if (firstPassword == null) {
            if (password.length() < MIN_POINTS) {
                showWrong("至少连接" + MIN_POINTS + "个点，请重新绘制");
                return;
            }
            firstPassword = password;
            clearPattern();
            message("再次输入密码");
            updateIndicator();
            return;
        }
        if (!password.equals(firstPassword)) {
            firstPassword = null;
            updateIndicator();
            showWrong("与上次绘制不一致，请重新绘制");
            return;
        }
        getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_PASSWORD, password).apply();
        firstPassword = null;
        clearPattern();
        message("密码已设置");
        if (finishListener != null) {
            finishListener.onSetPassword();
        }
    }

    private String storedPassword() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString(KEY_PASSWORD, null);
    }

    private void showWrong(String text) {
        message(text);
        vibrate("long");
        if (showError) {
            error = true;
            invalidate();
            removeCallbacks(clearRunnable);
            postDelayed(clearRunnable, ERROR_SHOW_MS);
        } else {
            clearPattern();
        }
    }

    private void clearPattern() {
        removeCallbacks(clearRunnable);
        selected.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    private void message(String text) {
        if (messageListener != null) {
            messageListener.onUpdateMessage(text);
        }
    }

    private void vibrate(String type) {
        if (messageListener != null) {
            messageListener.vibration(type);
        }
    }

    private void updateIndicator() {
        if (indicatorListener != null) {
            indicatorListener.onUpdateIndicator();
        }
    }
}

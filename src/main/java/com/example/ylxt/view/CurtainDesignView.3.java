package com.example.ylxt.view;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import com.example.ylxt.model.event.StatusEvent;
import com.example.ylxt.tools.OnStickerActionListener;
import com.example.ylxt.tools.Point2;
import com.example.ylxt.tools.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Touch handling dispatches on the integer mode. Mode 31 and shade mode each handle down and move
 * separately and stop early. All other modes share the press capture and then pick a matrix to
 * drag, scale or reshape.
 */
public class CurtainDesignView extends View {


    private Matrix mTransMatrix;
    private Matrix mSoftMatrix;
    /**
     * 墙纸所有的的按钮的矩阵
     */
    private Matrix mWallMatrix;
    //布按钮矩阵
    private Matrix mWallBuMAtrix;

    private float downX;
    private float downY;
    private long downTime;
    private float moveX;
    private float moveY;
    private Matrix moveMatrix = new Matrix();
    private Matrix downMatrix = new Matrix();
    private int GestureMode;

    // 拖动图标
    private StickerActionIcon dragIcon;

    private float oldDistance;
    private PointF midPoint = new PointF();
    public OnStickerActionListener listener;
   public Matrix mFurnitureMatrix;
    //贴图模式
    public int mode;
    public int modes;
    private long moveTime;
    private Bitmap mBitmap;
    private boolean mIsChangBuOrMove = false;
    private boolean toushi = false;
    private boolean isNew;//区分是新增和重置
    private boolean isShowLine = false;//是否绘制虚线（短按）
    private long startClickTime;//单击的起始时间
    private Matrix mTouCurtainBianHuanMatrix;
    private Point2 downPoint = null;
    private int position = -1;
    private List<Point2> pointLine = new ArrayList<>();//存储墙纸的角点
    private Point2 besidePointLine = null;
    private Point2 orgBesidePointLine = null;

    private boolean isClose = false;//是否画墙纸是闭环状态

    private Matrix mScalematrix;//缩放操作的矩阵
    //分段移动
    private StickerActionIcon fenduanIcon;//分段移动（左边）
    private StickerActionIcon fenduanIconRight;//分段移动(右边)
    float fenduanLeftX = -1;
    float fenduanRightX = -1;

    //分段移动 用于存储按下的点的位置
    float fenduanDownX = -1;

    /**
     * 图片按钮显示的位置
     */
    public float bitmapWidth;
    public float bitmapLeft;

    private long lastdownTime = -1;//上次点下去的时间

    /**
     * 是否是长按
     */
    private boolean mIsLongPressed = false;
    private boolean isShadeNew;

    private boolean isAdjust = false;//是否拖动点
    private boolean isSelect = false;//是否选择拖动类型
    private boolean isIssale = false;//是否缩放操作
    private boolean isMask = false;//是否有蒙版


    //蒙版画布的点
    List<Point2> MzpointLine = new ArrayList<>();
    private boolean isdrage = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The masked action drops the pointer index, so a second finger matches
        // ACTION_POINTER_DOWN.
        int actionMasked = MotionEventCompat.getActionMasked(event);
        float eventX = event.getX();
        float eventY = event.getY();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                startClickTime = Calendar.getInstance().getTimeInMillis();//记录单击事件发生时的时间
                if (mode == 31) {
                    downX = event.getX();
                    downY = event.getY();
                    downTime = event.getDownTime();
                    downPoint = new Point2(eventX, eventY);
                    besidePointLine = null;
                    startClickTime = Calendar.getInstance().getTimeInMillis();
                    if (mode == 31) {
                        if (isNew) {
                            if (isMask && !isSelect) {
                                // Adjustment is prepared only while DesignLayout.isDown is clear
                                // and adjust mode is on.
                                if (!DesignLayout.isDown && isAdjust) {
                                    getAdjustNearPoint();
                                    isdrage = false;
                                    getAdjustPathNearPoint();
                                }
                            } else {
                                besidePointLine = null;
                                if (mBitmap != null && mode == 31) {
                                    //蒙版画布
                                    getMzPointNearPoint();

                                } else {
                                    getPointNearPoint();
                                }
                            }

                        } else {
                            if (isSelect) {
                                getSelectNearPoint();
                            } else {
                                if (isInWallpaperArea(event)) {
                                    if (isAdjust) {
                                        getAdjustNearPoint();
                                        isdrage = false;
                                        // modes = 5 sends the next move to MoveWallAdjust. modes
                                        // == 1 would send it to MoveWallTrans instead.
                                        modes = 5;
                                        getAdjustPathNearPoint();
                                    }
                                } else {
                                    modes = 5;

                                    if (!DesignLayout.isDown) {
                                        if (isAdjust) {
                                            getAdjustNearPoint();
                                            isdrage = false;
                                            getAdjustPathNearPoint();
                                        }

                                    }
                                }

                            }

                        }

                    }
                    // This break skips the shared down-state capture below. Mode 31 records its
                    // own down fields above.
                    break;
                } else if (isShadeNew) {//打开蒙版画布发生以下事件
                    startClickTime = Calendar.getInstance().getTimeInMillis();//记录单击事件发生时的时间
                    downPoint = new Point2(eventX, eventY);
                    besidePointLine = null;
                    if (pointLine.size() != 0) {//选取蒙版画布上离按下点最近的点
                        double distance = 0;
                        for (int i = 0; i < pointLine.size(); i++) {
                            // The first pass seeds the search with index 0. Later passes replace
                            // it only on a strictly smaller distance, so the earlier point wins a
                            // tie. An empty list leaves besidePointLine null.
                            if (besidePointLine == null) {
                                besidePointLine = pointLine.get(0);
                                distance = ViewUtil.distanceBetween(pointLine.get(0), downPoint);
                            } else {
                                double distanceBetween = ViewUtil.distanceBetween(pointLine.get(i), downPoint);
                                if (distanceBetween < distance) {
                                    besidePointLine = pointLine.get(i);
                                    distance = distanceBetween;
                                }
                            }
                        }
                        if (besidePointLine != null) {
                            // This copy keeps the press-time coordinates. The move handler
                            // measures drags from it and also uses it to find the point's index in
                            // pointLine.
                            orgBesidePointLine = new Point2(besidePointLine.x, besidePointLine.y);
                        }
                    }
                    // This break also skips the shared capture, so downX, downY and downTime keep
                    // their previous values in this mode.
                    break;
                }
                downX = event.getX();
                downY = event.getY();
                downTime = event.getDownTime();
                downPoint = new Point2(eventX, eventY);
                besidePointLine = null;


                // In these modes, touching dragIcon starts a matrix translation (GestureMode 1).
                // Any other touch starts the DownTouShi path (GestureMode 5).
                if (mode == 2 || mode == 8 || mode == 9 || mode == 35) {
                    if (toushi) {
                        //判断图标是否被点到
                        if (dragIcon.isInActionCheck(event)) {
                            GestureMode = 1;
                            // The matrix is snapshotted at press so every move rebuilds from it.
                            downMatrix.set(mTransMatrix);

                        } else {
                            GestureMode = 5;
                            DownTouShi(event, eventX, eventY);
                        }
                    } else {
                        // Only the press x is stored. The move handler works out which icon is
                        // held.
                        if (fenduanIcon.isInActionCheck(event)) {//判断左按钮是否按下
                            fenduanDownX = event.getX();//记录按下的位置
                        } else {
                            //判断右按钮是否按下
                            if (fenduanIconRight.isInActionCheck(event)) {
                                fenduanDownX = event.getX();//记录按下的位置
                            }
                        }
                    }
                } else if (mode == 1 || mode == 5 || mode == 4) {
                    //判断图标是否被点到
                    if (dragIcon.isInActionCheck(event)) {
                        GestureMode = 1;
                        downMatrix.set(mTransMatrix);

                    } else {
                        GestureMode = 5;
                        DownTouShi(event, eventX, eventY);
                    }
                } else if (mode == 6 || mode == 22) {
                    if (toushi) {
                        if (dragIcon.isInActionCheck(event)) {
                            GestureMode = 1;
                            downMatrix.set(mTransMatrix);
                        } else {
                            GestureMode = 5;
                            DownTouShi(event, eventX, eventY);
                        }
                    } else {
                        if (isInStickerArea(event)) {
                            //拖动贴图
                            GestureMode = 1;
                            downMatrix.set(mFurnitureMatrix);
                        }
                    }

                } else if (mode == 21) {
                    //判断图标是否被点到
                    if (dragIcon.isInActionCheck(event)) {
                        GestureMode = 1;
                        downMatrix.set(mTransMatrix);

                    } else {
                        GestureMode = 5;
                        DownTouShi(event, eventX, eventY);
                    }

                } else if (mode == 19) {
                    if (toushi) {
                        //判断图标是否被点到
                        if (dragIcon.isInActionCheck(event)) {
                            GestureMode = 1;
                            downMatrix.set(mTransMatrix);

                        } else {
                            GestureMode = 5;
                            DownTouShi(event, eventX, eventY);
                        }
                    } else {
                        if (isInStickerArea(event)) {
                            //拖动贴图
                            GestureMode = 1;
                            downMatrix.set(mFurnitureMatrix);
                        }
                    }

                } else if (mode == 3) {
                    //判断图标是否被点到
                    if (dragIcon.isInActionCheck(event)) {
                        GestureMode = 1;
                        downMatrix.set(mTransMatrix);

                    } else {
                        GestureMode = 5;
                        DownTouShi(event, eventX, eventY);
                    }

                } else if (mode == 7 || mode == 11 || mode == 12 || mode == 13) {
                    // This mode family has no drag icon, so every touch takes the DownTouShi path.
                    if (toushi) {
                        //此模式无拖拽
                        GestureMode = 5;
                        DownTouShi(event, eventX, eventY);

                    } else {
                        if (isInStickerAreaBu(event)) {
                            GestureMode = 1;
                            downMatrix.set(mWallBuMAtrix);
                        }
                    }
                } else if (mode == 14) {
                    if (toushi) {
                        //判断图标是否被点到
                        if (dragIcon.isInActionCheck(event)) {
                            GestureMode = 1;
                            downMatrix.set(mTransMatrix);

                        } else {
                            GestureMode = 5;
                            DownTouShi(event, eventX, eventY);
                        }
                    }

                } else if (mode == 10) {
                    if (toushi) {
                        GestureMode = 5;
                        DownTouShi(event, eventX, eventY);
                    } else {
                        GestureMode = 1;
                    }

                } else {
                    // Modes not listed above fall back to rectangle handling, and MoveRectF
                    // handles their moves.
                    setDownRectF(event, eventX, eventY);
                }

                break;
            case MotionEvent.ACTION_UP:


                if (mode == 31) {
                    long ups = Calendar.getInstance().getTimeInMillis();
                    long diff = ups - startClickTime;//计算单击时间,使得长按时不做处理
                    lastdownTime = downTime;
                    // A tap is a press shorter than 350 ms, timed with the wall clock from
                    // startClickTime. Longer presses and drags skip the tap handling.
                    if (diff < 350) {//短于350毫秒视为单击
                        if (!isDownImageWall(event)) {
                            isShowLine = false;
                        } else {
                            isShowLine = false;
                        }
                        this.invalidate();
                    }

                    if (mode == 2) {

                        boolean wasLongPressed = mIsLongPressed;

                        mIsLongPressed = false;

                        position = -1;
                        mode = 0;
                    } else if (mode == 31) {

                        isdrage = false;
                        position = -1;

                    }
                    if (isNew) {
                        if (mBitmap != null && mode == 31) {
                            position = -1;
                            // The time is read again here, so a point is added only for a press
                            // shorter than 350 ms. Drags and long presses add no corner.
                            if (Calendar.getInstance().getTimeInMillis() - startClickTime < 350) {
                                //蒙版画布按下
                                MzpointLine.add(downPoint);
                            }
                        } else {
                            position = -1;
                            if (Calendar.getInstance().getTimeInMillis() - startClickTime < 350) {
                                //快速点击
                                if (mode == 31) {
                                    //先判断时候闭合
                                    if (isClose) {
                                        pointLine.add(downPoint);
                                    } else {
                                        pointLine.add(downPoint);
                                        //如果点数达到两个
                                        if (pointLine.size() == 2) {

                                            //向组件发送通知，让其不允许点击
                                            EventBus.getDefault().post(new StatusEvent(0));
                                        }
                                    }
                                } else {

                                    //蒙版画笔
                                    MzpointLine.add(downPoint);
                                    if (MzpointLine.size() == 2) {
                                        EventBus.getDefault().post(new StatusEvent(0));
                                    }
                                }

                            }
                        }
                    } else {

                        // When not in new mode, taps add points only while isSelect is set.
                        if (isSelect) {
                            //判断是否快速点击
                            if (mode == 31) {
                                if (Calendar.getInstance().getTimeInMillis() - startClickTime < 350) {
                                    if (isClose) {
                                        pointLine.add(downPoint);
                                    } else {
                                        pointLine.add(downPoint);

                                    }
                                }
                            }

                        }
                    }
                    // The listener hears of an edit after every mode-31 release, taps and drags
                    // alike.
                    if (listener != null) {
                        listener.onEdit(this, true);
                    }

                } else {
                    long ups = Calendar.getInstance().getTimeInMillis();
                    long diff = ups - startClickTime;//计算单击时间,使得长按时不做处理
                    if (diff < 350) {//短于350毫秒视为单击
                        if (!isDownImage(event)) {
                            isShowLine = false;
                        } else {
                            isShowLine = false;
                        }
                        this.invalidate();
                    }

                    // Releasing clears the selected index, so no point counts as dragged after
                    // lift.
                    position = -1;

                    // Clearing the gesture stops the gesture branches from acting on a move until
                    // the next press sets GestureMode again.
                    GestureMode = 0;
                    // A quick tap in shade mode both picks the nearest point on press and appends
                    // the press point here.
                    if (isShadeNew) {
                        long diffTime = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        if (diffTime < 350) {
                            //单击时记录下
                            pointLine.add(downPoint);
                            this.invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 31) {
                    moveX = event.getX();
                    moveY = event.getY();
                    moveTime = event.getEventTime();
                    if (mode == 31) {
                        if (!isNew) {
                            if (isSelect) {
                                MoveWallSelect(eventX, eventY);
                            } else if (isIssale) {
                                MoveWallScale(event);
                            } else if (isAdjust) {
                                if (modes == 5) {
                                    isdrage = true;
                                    MoveWallAdjust(event, eventX, eventY);
                                    System.out.println("\u6b63\u5e38\u8c03\u6574");
                                } else if (modes == 1) {
                                    System.out.println("\u5e73\u79fb");
                                    MoveWallTrans(event, eventX, eventY);
                                }
                            }
                        } else if (mBitmap != null && mode == 31) {
                            MoveWallHaveNew(eventX, eventY);
                        } else {
                            MoveWallNewNo(eventX, eventY);
                        }
                    }
                    break;
                } else if (isShadeNew) {
                    if (orgBesidePointLine != null) {
                        //找到被拖动的点的位置
                        for (int i = 0; i < pointLine.size(); i++) {
                            // Exact float equality against the press-time copy finds the dragged
                            // point's index. The loop does not stop at a match, so with duplicate
                            // coordinates the last match wins.
                            if (orgBesidePointLine.x == pointLine.get(i).x
                                    && orgBesidePointLine.y == pointLine.get(i).y) {
                                position = i;
                            }
                        }
                        // position is a field and this loop never resets it. After the entry is
                        // replaced with moved coordinates, later moves keep using the index found
                        // earlier.
                        if (position != -1) {
                            Log.d("onTouchEvent", "\u62d6\u62fd");
                            // The dragged point is rebuilt from its position at press time plus
                            // the finger's total travel since press, so no error builds up across
                            // moves. For example, original (100,200), press at (110,210) and
                            // finger now at (130,205) give (120,195).
                            besidePointLine.x = orgBesidePointLine.x + (eventX - downPoint.x);
                            besidePointLine.y = orgBesidePointLine.y + (eventY - downPoint.y);
                            pointLine.set(position, new Point2(besidePointLine.x, besidePointLine.y));
                            postInvalidate();
                        }
                    }
                    break;
                }

                if (mode == 2) {
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        }
                    } else if (fenduanIcon.isInActionCheck(event)) {
                        float x1 = event.getX();
                        // Segment icons move incrementally. The offset since the last move is
                        // added, then fenduanDownX advances to the current x. For example, 100 to
                        // 104 adds 4. The icon hit test runs on every move, so sliding off the
                        // icon stops the drag.
                        float f = x1 - fenduanDownX;
                        fenduanLeftX += f;
                        fenduanDownX = x1;
                        invalidate();
                    } else if (fenduanIconRight.isInActionCheck(event)) {
                        float x1 = event.getX();
                        float f = x1 - fenduanDownX;
                        fenduanRightX += f;
                        fenduanDownX = x1;
                        invalidate();
                    }
                } else if (mode == 1 || mode == 5 || mode == 4) {
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mWallMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mWallMatrix);
                        }
                    }
                } else if (mode == 6 || mode == 22) {
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mWallMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mWallMatrix);
                        }
                    } else if (GestureMode == 4) {
                        //双指缩放
                        moveMatrix.set(downMatrix);
                        // Scale is the current finger spread divided by the spread at the second
                        // finger's press. For example, 300 / 200 gives 1.5. It is applied to the
                        // snapshot in downMatrix around midPoint, so each move sets the absolute
                        // scale for the gesture. A zero scale is skipped because it would collapse
                        // the matrix.
                        float scale = getMultiTouchDistance(event) / oldDistance;
                        if (scale != 0.0F) {
                            moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            mFurnitureMatrix.set(moveMatrix);
                            invalidate();
                        }
                    } else if (GestureMode == 1) {
                        //单指平移
                        moveMatrix.set(downMatrix);
                        // The translation uses the total offset from the press point on top of the
                        // press-time snapshot, not the offset since the last move.
                        moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                        mFurnitureMatrix.set(moveMatrix);
                        invalidate();
                    }
                } else if (mode == 21 || mode == 3) {
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mWallMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mWallMatrix);
                        }
                    }
                } else if (mode == 19) {
                    if (toushi) {
                        MoveTouShi(event, eventX, eventY, mWallMatrix);
                    } else if (GestureMode == 4) {
                        moveMatrix.set(downMatrix);
                        float scale = getMultiTouchDistance(event) / oldDistance;
                        if (scale != 0.0F) {
                            moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            mFurnitureMatrix.set(moveMatrix);
                            invalidate();
                        }
                    } else if (GestureMode == 1) {
                        moveMatrix.set(downMatrix);
                        moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                        mFurnitureMatrix.set(moveMatrix);
                        invalidate();
                    }
                } else if (mode == 7 || mode == 11 || mode == 12 || mode == 13) {
                    if (toushi) {
                        if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mWallBuMAtrix);
                        }
                    } else if (GestureMode == 4) {
                        moveMatrix.set(downMatrix);
                        float scale = getMultiTouchDistance(event) / oldDistance;
                        if (scale != 0.0F) {
                            moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            mWallBuMAtrix.set(moveMatrix);
                            invalidate();
                        }
                    } else if (GestureMode == 1) {
                        moveMatrix.set(downMatrix);
                        moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                        mWallBuMAtrix.set(moveMatrix);
                        invalidate();
                    }
                } else if (mode == 14) {
                    if (toushi) {
                        if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        } else if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        }
                    } else {
                        // This flag is set while scaling and cleared when a one-finger translate
                        // runs.
                        mIsChangBuOrMove = true;
                        if (GestureMode == 4) {
                            moveMatrix.set(downMatrix);
                            float scale = getMultiTouchDistance(event) / oldDistance;
                            if (scale != 0.0F) {
                                moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                                mSoftMatrix.set(moveMatrix);
                                invalidate();
                            }
                        } else if (GestureMode == 1) {
                            mIsChangBuOrMove = false;
                            moveMatrix.set(downMatrix);
                            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                            mSoftMatrix.set(moveMatrix);
                            invalidate();
                        }
                    }
                } else if (mode == 8 || mode == 9 || mode == 35) {
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        }
                    } else if (fenduanIcon.isInActionCheck(event)) {
                        //左分段按钮只能在图片范围内移动，且与右分段保持间距
                        float x1 = event.getX();
                        float f = x1 - fenduanDownX;
                        // For example, with bitmapLeft 50, bitmapWidth 400 and the right segment
                        // at 300, the left segment may sit anywhere from 50 to 270. A rejected
                        // step leaves fenduanDownX unchanged, so the next move measures from the
                        // last accepted x.
                        if (fenduanLeftX + f >= bitmapLeft && fenduanLeftX + f <= bitmapLeft + bitmapWidth
                                && fenduanLeftX + f <= fenduanRightX - 30.0F) {
                            fenduanLeftX += f;
                            fenduanDownX = x1;
                            invalidate();
                        }
                    } else if (fenduanIconRight.isInActionCheck(event)) {
                        //右分段按钮只能在图片范围内移动，且与左分段保持间距
                        float x1 = event.getX();
                        float f = x1 - fenduanDownX;
                        // With the same numbers and the left segment at 100, the right segment may
                        // sit anywhere from 130 to 450.
                        if (fenduanRightX + f <= bitmapLeft + bitmapWidth && fenduanRightX + f >= bitmapLeft
                                && fenduanRightX + f >= fenduanLeftX + 30.0F) {
                            fenduanRightX += f;
                            fenduanDownX = x1;
                            invalidate();
                        }
                    }
                } else if (mode == 10) {
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        }
                    }
                } else {
                    MoveRectF(event, eventX, eventY);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // A second finger starts two-finger scaling. This stores the starting spread, the
                // midpoint and the matrix that later moves scale from.
                if (mode == 6) {
                    if (!toushi) {
                        GestureMode = 4;
                        oldDistance = getMultiTouchDistance(event);
                        midPoint = getMidPoint(event);
                        downMatrix.set(mFurnitureMatrix);
                    }
                } else if (mode == 22) {
                    if (!toushi) {
                        GestureMode = 4;
                        oldDistance = getMultiTouchDistance(event);
                        midPoint = getMidPoint(event);
                        downMatrix.set(mFurnitureMatrix);
                    }
                } else if (mode == 21) {
                    if (!toushi) {
                        GestureMode = 4;
                        oldDistance = getMultiTouchDistance(event);
                        midPoint = getMidPoint(event);
                        downMatrix.set(mFurnitureMatrix);
                    }
                } else if (mode == 7) {
                    if (!toushi) {
                        GestureMode = 4;
                        oldDistance = getMultiTouchDistance(event);
                        midPoint = getMidPoint(event);
                        downMatrix.set(mWallBuMAtrix);
                    }
                } else if (mode == 19) {
                    // Unlike the modes above, mode 19 starts scaling whatever the value of toushi.
                    GestureMode = 4;
                    oldDistance = getMultiTouchDistance(event);
                    midPoint = getMidPoint(event);
                    downMatrix.set(mFurnitureMatrix);
                } else if (mode == 31 && isIssale) {
                    oldDistance = ViewUtil.getMultiTouchDistance(event);
                    midPoint = ViewUtil.getMidPoint(event);
                    // 记录当前矩阵.
                    downMatrix.set(mScalematrix);
                }


                break;

        }
        // Returning true for every event keeps this view receiving the rest of each gesture.
        return true;
    }


}

/*
 * Overlays a material image on a room photo, lets the user warp it by dragging four corners, and
 * offers a click-to-outline polygon editor. Setters such as setWallPaper choose mode and store the
 * images, and the next onLayout turns the image size into corner arrays and the mWallsrc/mWalldst
 * pair fed to Matrix.setPolyToPoly. onTouchEvent routes gestures by mode, toushi, GestureMode and
 * the isNew/isSelect/isAdjust/isIssale flags to Move helpers that edit this shared state, which
 * onDraw paints. Colour setters need setRGBFloat to run after the image setter. Outcomes go out as
 * EventBus StatusEvent posts and listener calls.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.example.ylxt.App;
import com.example.ylxt.R;
import com.example.ylxt.model.entity.PathBean;
import com.example.ylxt.model.event.StatusEvent;
import com.example.ylxt.tools.DimenUtils;
import com.example.ylxt.tools.FunctionMode;
import com.example.ylxt.tools.MyUtil;
import com.example.ylxt.tools.OnStickerActionListener;
import com.example.ylxt.tools.Point2;
import com.example.ylxt.tools.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 窗帘绘制的专门view
 * <p>
 * Holds one bitmap under adjustment at a time. The value of mode selects which field that is, and
 * each setter also points mTiaoZhengSaveBitmap at it.
 */
public class CurtainDesignView extends View {
    /**
     * Receives onDelete from setDel and onEdit(this, true) after every ACTION_UP while mode is 31.
     * Both calls are skipped while it is null.
     */
    public OnStickerActionListener listener;
    /**
     * Filled from App.width and App.hight, not from the view's measured size, by onLayout and the
     * initRectF overloads. They size the default selection and the scratch bitmap in
     * SetCrutainToushi.
     */
    private int screenWidth;
    private int screenHeight;

    public void setOnStickerActionListener(OnStickerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Chooses the band WallPaiBanBu fills: 1 fills the up band, 2 the middle and 3 the down band.
     * initVariable and initVariableChangeBu set it to -1, after which WallPaiBanBu fills no band.
     */
    private int mPaitype = 1;
    /**
     * Vertices of the outline polygon in view coordinates, appended on short taps and moved by
     * drags. buildGallyLinePath and buildGallyLinePathWall turn it into mPath, and SetPathBean can
     * swap in another list.
     */
    private List<Point2> pointLine = new ArrayList<>();
    /**
     * The list element nearest the down point, edited in place during a drag. orgBesidePointLine
     * keeps its coordinates from down time; it is both the drag origin and the key that finds the
     * element's index by exact float equality.
     */
    private Point2 besidePointLine = null;
    private Point2 orgBesidePointLine = null;
    private Point2 CurrentCirclePonit = null;
    /**
     * Becomes true inside the path builders once the last point lands within 30 px of the first
     * with at least three points. setShadeIsNew clears it.
     */
    private boolean isClose = false;
    /**
     * init runs with App.getContext() instead of the given context and with mode still at its
     * default 0, so a new view starts in mode 0. initObject must follow it: it reads the context
     * field that init sets, and it replaces mPath, mimagePaint and paintEdge, so its settings are
     * the ones that stay.
     */
    public CurtainDesignView(Context context) {
        super(context);
        init(App.getContext(), mode);
        initObject();
    }

    /**
     * Same sequence as the one-argument constructor; attrs reaches only the View superclass.
     */
    public CurtainDesignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(App.getContext(), mode);
        initObject();
    }

    public void setDel(){
        // The delete is only forwarded; the view itself removes nothing here.
        if(listener != null){
            listener.onDelete();
        }
    }

    //删除点
    public void setDelPoint(){
        // MzpointLine has priority: while it holds points only its last point is removed, and
        // pointLine is touched only once MzpointLine is empty. One call removes one point, and the
        // current marker moves to the new last point when any remain.
        if (MzpointLine.size()!=0){
            MzpointLine.remove(MzpointLine.size()-1);
            if (MzpointLine.size()!=0){
                MzCurrentCirclePonit =MzpointLine.get(MzpointLine.size()-1);
            }   if (!isNew){   buildGallyLinePath();}
            invalidate();
        }else {
            if (pointLine.size()!=0) {
                pointLine.remove(pointLine.size() - 1);
                if (pointLine.size()!=0){
                    CurrentCirclePonit =pointLine.get(pointLine.size()-1);
                }   if (!isNew){   buildGallyLinePath();}
                invalidate();
            }
        }
    }
    //渲染墙纸
    public void setXuanran(){
            // With isChangeWall false, onDraw in WALLPAPER mode draws through ChangeWall, blending
            // the wall into the room photo, instead of drawing the wall alone.
            isChangeWall=false;
        invalidate();
    }
    //取消渲染墙纸
    public void cancleXuanran() {
        // Restores the plain wall draw in onDraw.
        isChangeWall=true;
        invalidate();
    }
    /**
     * True from a setRender call with a non-null bitmap until setRevoke.
     */
    public boolean isRender = false;//是否是渲染
    /**
     * Room photo for the render step: DrawRender reads its size and draws it. The BG and BG_Bu
     * setters and the colour setters also store their image here.
     */
    public Bitmap mBgBitmap;
    private Rect mBgRect;
    private int mBgwidth;
    private int mBgHeight;

    //渲染
    public void setRender(boolean isRender,Bitmap renderBitmap,Rect rect) {
        // A second call while already rendering only posts StatusEvent 4. Otherwise rect and
        // bitmap are stored even when the bitmap is null; a null bitmap posts StatusEvent 2 and
        // changes no flags. StatusEvent 5 is posted on every path, after the others.
        if(this.isRender){
            EventBus.getDefault().post(new StatusEvent(4));
        }else {
            this.mBgRect = rect;
            this.mBgBitmap = renderBitmap;
            if (this.mBgBitmap==null){
                EventBus.getDefault().post(new StatusEvent(2));
            }else {
                // Records one active tool before clearing all three: isAdjust gives 1, else
                // isSelect gives 2, else isIssale gives 3, else 0. With several flags set, only
                // the first in that order comes back in setRevoke. The isRender argument takes
                // effect only on this branch.
                lastFunction = isAdjust ? 1 : isSelect ? 2 : isIssale ? 3 : 0;
                isSelect=false;
                isIssale=false;
                isAdjust=false;
                this.isRender = isRender;
                isChangeWall = false;
                invalidate();
            }
        }
        EventBus.getDefault().post(new StatusEvent(5));
    }

    /**
     * Written by setRender and read by setRevoke; the encoding is described in setRender.
     */
    private int lastFunction;//上一次操作功能
    //撤销渲染
    public void setRevoke(){
        // Does nothing unless rendering. It turns back on only the single tool that lastFunction
        // recorded (0 restores none), and sets isChangeWall so the wall is drawn unblended again.
        if(isRender){
            isRender=false;
            if (lastFunction==1){
                isAdjust=true;
            }else if(lastFunction==2){
                isSelect=true;
            }else if(lastFunction==3){
                isIssale=true;
            }
            isChangeWall=true;
            invalidate();
        }
    }

    //设置遮罩
    public void setScaleWalls() {
        // With mBitmap set, isIssale turns on; in the new-outline state the mask flags also turn
        // on, otherwise select and adjust are cleared. Without mBitmap only the new-outline state
        // reacts, and isIssale stays as it was. setScaleWall follows the same branches.
        if (mBitmap!=null){
            isIssale = true;
            if (isNew){
                isAllMask=true;
                isMask = true;
                isSelect=false;
            }else {
                isSelect=false;
                isAdjust=false;
            }
            invalidate();
        }else {
            if (isNew){
                isAllMask=true;
                isMask = true;
                isSelect=false;
                invalidate();
            }
        }
    }


    /**
     * Press length limit in milliseconds. An ACTION_UP less than 350 ms after ACTION_DOWN counts
     * as a tap that adds a point; a longer press is a drag or hold and adds none.
     */
    private static final int MAX_CLICK_DURATION=350;
    /**
     * Wall-clock time from Calendar at ACTION_DOWN, not the MotionEvent time; ACTION_UP compares
     * it with a fresh clock read.
     */
    private long startClickTime;
    /**
     * When true, onDraw skips the outline in WALLPAPER mode even if isEdit and isShowLine are set.
     */
    private boolean ifShade = false;

    public void setIfShade(boolean ifShade) {
            this.ifShade = ifShade;
    }

    /**
     * Set together by setIsFuzhiBitmap. When ifFizhi is true, onLayout copies corner geometry from
     * fuzhiView instead of centring the image, and recomputes nothing while fuzhiView is null.
     */
    private boolean ifFizhi = false;
    private CurtainDesignView fuzhiView;

    /**
     * Clears every curtain, head, panel and change flag and sets mPaitype and mScaleType to -1.
     */
    public void initVariable() {
        isChangeCurtain=false;
        isChangeCurtainSha=false;
        isChangeHead = false;
        isChangeSoftMo = false;
        CurtainHeadType_1 = false;
        CurtainHeadType_2 = false;
        CurtainHeadType_3 = false;
        CurtainHeadType_4 = false;
        CurtainHeadType_5 = false;
        CurtainHeadType_6 = false;
        CurtainShenType_0 = false;
        CurtainShenType_1 = false;
        CurtainShenType_2 = false;
        CurtainShenType_3 = false;
        CurtainShenType_4 = false;
        CurtainShenType_5 = false;
        CurtainShenType_6 = false;
        CurtainShenType_7 = false;
        CurtainShenType_8 = false;
        mPaitype=-1;
        Wall_Panban_up = false;
        Wall_Panban_middle = false;
        Wall_Panban_down = false;
        mScaleType = -1;
    }

    /**
     * Same resets as initVariable except for isChangeCurtain, isChangeCurtainSha, isChangeHead and
     * isChangeSoftMo, which keep their values.
     */
    public void initVariableChangeBu() {
        CurtainHeadType_1 = false;
        CurtainHeadType_2 = false;
        CurtainHeadType_3 = false;
        CurtainHeadType_4 = false;
        CurtainHeadType_5 = false;
        CurtainHeadType_6 = false;
        CurtainShenType_0 = false;
        CurtainShenType_1 = false;
        CurtainShenType_2 = false;
        CurtainShenType_3 = false;
        CurtainShenType_4 = false;
        CurtainShenType_5 = false;
        CurtainShenType_6 = false;
        CurtainShenType_7 = false;
        CurtainShenType_8 = false;
        mPaitype=-1;
        Wall_Panban_up = false;
        Wall_Panban_middle = false;
        Wall_Panban_down = false;
        mScaleType = -1;

    }
    /**
     * 初始化matrix
     */
    private void initObject() {
        // Only these matrices and rects are created here. The head, sha, left and right matrices
        // are not; those that MoveRectFAll shifts start as identity where they are declared.
        mFurnitureMatrix = new Matrix();
        mAllMatrix = new Matrix();
        mWallMatrix = new Matrix();
        mSoftMatrix = new Matrix();
        mPaiBanMatrix_down = new Matrix();
        mPaiBanMatrix_up = new Matrix();
        mPaiBanMatrix_middle = new Matrix();
        mMatrix_softMo = new Matrix();
        mTransMatrix = new Matrix();
        mShaDstrect = new RectF();
        mDstrect = new RectF();
        mHeaDstrect = new RectF();
        // Replaces the paint that init made. setApath sets its alpha, and the blend helpers give
        // it a MULTIPLY xfermode for one draw and then clear it, so every draw using this paint
        // shares that alpha.
        mControlPaint = new Paint();
        mControlPaint.setAntiAlias(true);
        mPath = new Path();
        // Fill colours for the up, middle and down panel bands and the soft-model frame, read from
        // resources with anti-aliasing off.
        mPaintUP = new Paint();
        mPaintUP.setColor(getResources().getColor(R.color.gray_color));
        mPaintUP.setAntiAlias(false);
        mPaintMiddle = new Paint();
        mPaintMiddle.setColor(getResources().getColor(R.color.item_bg));
        mPaintMiddle.setAntiAlias(false);
        mPaintDown = new Paint();
        mPaintDown.setColor(getResources().getColor(R.color.gray_text));
        mPaintDown.setAntiAlias(false);
        mPaintSoftMo = new Paint();
        mPaintSoftMo.setColor(getResources().getColor(R.color.gray_color));
        mPaintSoftMo.setAntiAlias(false);
        // Replaces the yellow 5 px paint that init created. This blue 4 px round-joined stroke is
        // what onDraw uses for the selection outline and the shade polygon.
        mimagePaint =new Paint();
        mimagePaint.setColor(Color.BLUE);
        mimagePaint.setAntiAlias(true);
        mimagePaint.setStyle(Paint.Style.STROKE);
        mimagePaint.setStrokeJoin(Paint.Join.ROUND);
        // 设置笔刷宽度
        mimagePaint.setStrokeWidth(4f);
        // The view starts with the wall drawn unblended and with corner warping off.
        isChangeWall=true;
        toushi = false;

        paintEdge = new Paint();

        paintEdgeFenDuan = new Paint();
        // StickerActionIcon gets the context field that init set, which is why both constructors
        // call init before this method.
        dragIcon = new StickerActionIcon(context);
        fenduanIcon = new StickerActionIcon(context);
        fenduanIconRight=new StickerActionIcon(context);
    }

    private boolean mIsLongPressed = false;
    private long lastdownTime = -1L;
    private Context context;
    /**
     * GestureMode 1 translates the whole image or quad, 4 pinch-scales and 5 drags the nearest
     * corner. ACTION_UP outside mode 31 resets it to 0.
     */
    private int GestureMode;
    private Paint brush;
    public Paint mCommonPaint;
    /**
     * Adjust paint
     */
    private Paint mControlPaint;
    /**
     * First touch X Y
     */
    private float downX, downY;
    /**
     * Down time of the gesture from the event; in mode 31, ACTION_UP copies it to lastdownTime.
     */
    private long downTime;
    private float moveX, moveY;
    private long moveTime;
    /**
     * Finger spacing captured at ACTION_POINTER_DOWN. Pinch moves divide the current spacing by
     * it: fingers 200 px apart at the start and 300 px apart now give a scale of 1.5.
     */
    private float oldDistance;
    /**
     * Touch slop from ViewConfiguration, stored by init.
     */
    private int isMove;
    private boolean isDrawLine;

    /**
     * A hit on dragIcon at ACTION_DOWN selects GestureMode 1 in the warp modes. fenduanIcon and
     * fenduanIconRight are the handles for the left and right split lines.
     */
    private StickerActionIcon dragIcon;
    private StickerActionIcon fenduanIcon;
    private StickerActionIcon fenduanIconRight;

    /**
     * 描边画笔
     */
    private Paint paintEdge;
    /**
     * 分段画笔
     */
    private Paint paintEdgeFenDuan;

    /**
     * Start as the App screen size in init and then follow onSizeChanged.
     */
    private int width;

    private int height;
    /**
     * True draws the wall bitmap alone; false blends it with the room photo through ChangeWall.
     * MoveTouShi also moves corners only while this is true.
     */
    public boolean isChangeWall;//换墙纸

    /**
     * Both start at -1. The translating setWallPaper overload stores its offset here, and
     * initBitmapData uses transX as the left edge of the drawn corners when a preset pointLeftX is
     * positive.
     */
    float transX = -1,transY = -1;

    /**
     * Split-line x positions in view coordinates. setCurtainMoxingFenduan places them at one third
     * and two thirds of the image width.
     */
    float fenduanLeftX = -1, fenduanLeftY = -1, fenduanRightX = -1, fenduanRightY = -1;
    /**
     * X of the previous split-handle event, advanced after each accepted move so that every move
     * adds only its own dx.
     */
    float fenduanDownX = -1, fenduanDownXlast = -1;
    public boolean curtainMoxingFenDuan = false;

    /**
     * mPath outlines pointLine. toushipath joins the four pointPaintArr corners and clips
     * ChangeWall and the related blends. mAdjustpath joins pointAdjustArrPath.
     */
    private Path mPath, toushipath = new Path(), mAdjustpath;
    /**
     * Closed outline of pointArr built by buildPath. onDraw strokes it for a new selection in NONE
     * mode, and SetCrutainToushi clips its scratch canvas with it.
     */
    private Path path = new Path();
    RectF mDstrect,mHeaDstrect,mShaDstrect;
    RectF mSrcrect, mShaSrcrect, mHeadSrcrect, mHeadShaSrcrect;
    RectF mLeftSrcrect, mRightSrcrect, mLeftShaSrcrect, mRightShaSrcrect;
    RectF mHeadCenterSrcrect, mHeadLeftSrcrect, mHeadRightSrcrect;
    RectF mHeadShaLeftSrcrect, mHeadShaRightSrcrect;
    RectF mRectUp, mRectMiddle, mRectDown, mRectSoftMo;
    RectF bounds;
    RectF tempRects;
    Bitmap tempbmp;
    /**
     * mBitmap is the fabric image set by setSelectImageBitmap. Once it is non-null, taps in the
     * new-outline state go to MzpointLine instead of pointLine.
     */
    private Bitmap mBitmap, mBitmapLeft, mBitmapRight, mBitmapHead, mBitmapSha;
    /**
     * Room photo stored by each setter; ChangeWall draws it scaled into the centred background
     * rectangle.
     */
    private Bitmap mKjBitmap;
    public Bitmap mFurniture;
    public Bitmap mFloorBitmap;
    public Bitmap mWallBitmap;
    public Bitmap mWallBuBitmap;
    public Bitmap mSoftBitmap;
    public Bitmap mSoftBuBitmap;
    /**
     * One bitmap per panel band, each with its own mPaiBanMatrix. WallPaiBanBu fills them and the
     * SetCrutainToushi methods crop them in place.
     */
    private Bitmap Wall_Panban_Bitmap_up, Wall_Panban_Bitmap_middle, Wall_Panban_Bitmap_down;
    private boolean Wall_Panban_up, Wall_Panban_middle, Wall_Panban_down;
    private Bitmap mSoftMoBitmap;

    private boolean mIsChangBuOrMove;


    private Bitmap CurtainBu_0;
    private Bitmap CurtainBu_1;
    private Bitmap CurtainBu_2;
    private Bitmap CurtainBu_3;
    private Bitmap CurtainBu_4;
    private Bitmap CurtainBu_5;
    private Bitmap CurtainBu_6;
    private Bitmap CurtainBu_7;
    private Bitmap CurtainBu_8;

    private Bitmap HeadBu_1;
    private Bitmap HeadBu_2;
    private Bitmap HeadBu_3;
    private Bitmap HeadBu_4;
    private Bitmap HeadBu_5;
    private Bitmap HeadBu_6;

    private Bitmap HeadBu_left_1;
    private Bitmap HeadBu_left_2;
    private Bitmap HeadBu_left_3;
    private Bitmap HeadBu_left_4;

    private Bitmap HeadBu_right_1;
    private Bitmap HeadBu_right_2;
    private Bitmap HeadBu_right_3;
    private Bitmap HeadBu_right_4;

    private Bitmap CurtainShaBu_0;//沙类

    private boolean CurtainShenType_0 =false;
    private boolean CurtainShenType_1 =false;
    private boolean CurtainShenType_2 =false;
    private boolean CurtainShenType_3 =false;
    private boolean CurtainShenType_4 =false;
    private boolean CurtainShenType_5 =false;
    private boolean CurtainShenType_6 =false;
    private boolean CurtainShenType_7 =false;
    private boolean CurtainShenType_8 =false;

    private boolean CurtainHeadType_1 =false;
    private boolean CurtainHeadType_2 =false;
    private boolean CurtainHeadType_3 =false;
    private boolean CurtainHeadType_4 =false;
    private boolean CurtainHeadType_5 =false;
    private boolean CurtainHeadType_6 =false;

    private boolean CurtainShaType_0 =false;

    /**
     * Image edited in the curtain, model, panel and soft-model modes. DrawTouShi draws it through
     * mTouCurtainBianHuanMatrix, and setR, setG, setB and setRuiHua replace it in those modes.
     */
    public Bitmap mTouCurtainBitmap;
    /**
     * moveMatrix is a scratch matrix reset from downMatrix on every move. A pinch or drag
     * therefore applies the total change since the gesture began instead of stacking per-event
     * changes.
     */
    private Matrix moveMatrix = new Matrix(), moveLeftMatrix = new Matrix(),moveRightMatrix = new Matrix()
            ,shaDownMatrix = new Matrix()
            ;

    private Matrix mHeadMatrix, mALeftMatrix = new Matrix(), mRightMatrix = new Matrix(), mRightShaMatrix,mALeftShaMatrix, mShaMatrix;
    private Matrix mScalematrix,mHeadCenterMatrix,mHeadLeftMatrix = new Matrix(),mHeadRightMatrix = new Matrix();
    public Matrix mFurnitureMatrix;
    private Matrix mHeadShaMiddleMatrix,mHeadShaLeftMatrix = new Matrix(),mHeadShaRightMatrix = new Matrix();

    /**
     * mAllTranslateMatrix only collects the horizontal shifts from setTranslateLeft and
     * setTranslateRight.
     */
    private Matrix mAllMatrix,mAllTranslateMatrix = new Matrix(),mSoftMatrix,mWallMatrix,mPaiBanMatrix_down,mPaiBanMatrix_up,mPaiBanMatrix_middle;
    private Matrix mSoftBuMAtrix,mWallBuMAtrix;
    private Matrix mTouCurtainBianHuanMatrix;
    private float paibanbitmapLeft,paibanbitmapTop;
    private boolean isFirstSha=false;//第一次打开沙类
    /**
     * mTiaoZhengSaveBitmap is the unchanged source for every colour, feather and sharpen step.
     * mTiaoZhengAfterBitmap is its same-size copy that setR, setG and setB redraw into.
     */
    private Bitmap mScaleBitmap,mTiaoZhengSaveBitmap,mTiaoZhengAfterBitmap;
    private Canvas mTiaoZhengCanvas;
    /**
     * 4x5 row-major colour matrix created by setRGBFloat; setR, setG and setB write indexes 0, 6
     * and 12.
     */
    private float[] mTiaoZhengFloats;
    private Paint mTiaoZhengPaint;
    private Matrix mMatrix_softMo;
    private Matrix mTouCurtainTransMatrix;
    /**
     * downPoint is the last handled touch point. MoveTouShi, MoveRectF, MoveWallAdjust,
     * MoveWallTrans and MoveCurtainTrans move it after each event to take incremental deltas,
     * while the point-list drags keep it at the down position. pianyi holds the delta just
     * applied.
     */
    private Point2 downPoint = null,pianyi=null;
    private PointF midPoint = new PointF();
    private float scale = 0f;
    /**
     * Snapshot of the matrix under edit, taken when a drag or pinch starts.
     */
    private Matrix downMatrix = new Matrix();
    private Point2 allBitmapPoint = null;
    /**
     * Placed image rectangle in view coordinates. getRectWH derives it from pointArr, onLayout and
     * the split handles use it, and getTestBiap crops to it.
     */
    public float bitmapWidth, bitmapHeight, bitmapLeft, bitmapTop;
    private float mShaBitmapWidth = 0;
    /**
     * Size of the incoming image, set by the image setters; onLayout centres a rectangle of this
     * size.
     */
    public float sendBitmapWidth, sendBitmapHeight;
    /**
     * Chooses a FunctionMode branch throughout. The value 31 is set in this class only by
     * SetIsNewWall, and it routes touches to the outline editor.
     */
    public int mode;
    /**
     * Set to 5 on ACTION_DOWN in mode 31 outside the new-outline state. While adjusting, a move
     * with 5 drags one adjust corner and a move with 1 pans the adjust quad.
     */
    public int modes;
    private float mAllBitmapWidth,mAllBitmapHeight;
    private float mShaScale = 1.0f,mSaveShaLeftWidth = 0;
    private boolean isCurtain = false;
    private boolean isHead = false;
    private boolean isChangeCurtain = false;
    private int isChangeCurtainChengpin = -1;
    private boolean isChangeCurtainSha = false;
    private int isChangeWhich = -1;
    private Matrix mTransMatrix;
    private boolean isVoice,toushi;
    private int isAddOrCutdown = -1;
    private boolean isScaleHead = false;
    private boolean isChangeHead = false;
    private boolean isChangeSoftMo = false;
    private boolean isFirstchoiceSoftMo = true;
    private Paint mPaintUP,mPaintMiddle,mPaintDown,mPaintSoftMo,mimagePaint;
    /**
     * Band last filled by WallPaiBanBu, 1 to 3, or -1 for none.
     */
    private int mScaleType = -1;
    private List listSort = new ArrayList();
    private int mLeftRightDistance = 0;
    private int mHeadcount = 1;
    private int mOverCount = 0;
    private List<Matrix> headListMarix = new ArrayList<Matrix>();
    private int mHeadShacount = 1;
    private int mOverShaCount = 0;


    private List<Matrix> headShaListMarix = new ArrayList<Matrix>();
    private int mCurrtentHead = -1;


    private int headType = -1;

    /**
     * Slider positions handed back by the getters below. setApath, setYuHua, setRuiHua and setR,
     * setG and setB store the value they receive.
     */
    private int lithtCount = 40, transCount = 205, ScaleCount = 420, yuhuaCount = 100, ruihuaCount = 50, RCount = 50, GCount = 50, BCount = 50;

    /**
     * Four x,y corner pairs each; MoveRectFAll subtracts its (x, y) from every pair.
     */
    private float[] dstLeft = new float[8];
    private float[] dstRight = new float[8];
    private float[] srcLeft = new float[8];
    private float[] srcRight = new float[8];

    private float[] srcShaLeft = new float[8];
    private float[] srcShaRight = new float[8];
    private float[] dstShaLeft = new float[8];
    private float[] dstShaRight = new float[8];

    String TAG = "DIY作图";

    float headCenterscale = 1.0f;
    float transHeadSha = 0f, transHeadShaLeft = 0f, transHeadShaRight = 0f;

    private PathBean savePathBean;

    /**
     * Four corners ordered top-left, top-right, bottom-right, bottom-left. initRectF fills them in
     * view coordinates; initBitmapData replaces them with image-relative ones starting at (0,0),
     * which setDst copies into mWalldst.
     */
    private Point2[] pointArr;
    /**
     * Optional preset selection from setPointXY. When all four are non-null, onLayout builds the
     * new selection from them instead of the centred default.
     */
    public Float pointLeftX, pointRightX, pointTopY, pointBottomY;
    float transtantX, transtantY;

    /**
     * The same four corners in view coordinates, as the user drags them; buildTouShiPath outlines
     * them as toushipath.
     */
    public Point2[] pointPaintArr;

    /**
     * pointAdjustArr holds the adjust corners relative to the outline bounds and becomes
     * adjustPolymatrix's target. pointAdjustArrPath holds them in view coordinates and outlines
     * mAdjustpath.
     */
    public Point2[] pointAdjustArr;
    public Point2[] pointAdjustArrPath;

    /**
     * Kept in step with pointArr by MoveRectF. The initRectF overloads fill it with the same
     * Point2 objects, so in-place edits show in both arrays until an entry is replaced.
     */
    private Point2[] pointArrSave = new Point2[4];

    /**
     * The outline in WALLPAPER mode is drawn only while isEdit and isShowLine are both true; short
     * taps set isShowLine to false.
     */
    private boolean isEdit = true;
    private boolean isShowLine=false;


    /*********************************添加后编辑********************************************************/

    private Point2 besidePoint = null;
    /**
     * Copy of the nearest quad corner, taken at down time; besidePoint is that corner's own
     * object. Drags match the corner by exact equality against this copy.
     */
    private Point2 orgBesidePoint = null;
    /**
     * position is the index of the dragged point, or -1 when there is none, and ACTION_UP resets
     * it. The Move helpers set it only on a match and do not reset it, so a value found on one
     * move carries over to the next. setItemPosition only stores itemPosition and CurStyle.
     */
    private int position = -1, itemPosition=-1;
    private boolean isNeedNew = true;
    private int CurStyle = -1;    //样式
    /**
     * Eight floats each, as four x,y pairs: mWallsrc is the image rectangle and mWalldst the
     * edited corners. setPolyToPoly with a count of 4 maps one onto the other as a perspective
     * warp, and equal arrays give identity.
     */
    private float[] mWallsrc = new float[8];
    private float[] mWalldst = new float[8];
    private boolean isZnztLinVisiable =false;

    /**
     * isNew marks a new outline being drawn; isNewAdd stops onLayout from building the default
     * selection.
     */
    private boolean isNew,isNewAdd;
    /**
     * Turned on by setShadeIsNew. Outside mode 31, taps then collect pointLine and onDraw draws
     * that polygon.
     */
    private boolean isShadeNew; //沙正在新增

    /**
     * Tool flags for the mode 31 editor: select drags outline points, isIssale pinch-scales and
     * adjust moves warp corners. isMask and isAllMask mark the mask state set by setScaleWalls and
     * setScaleWall.
     */
    private boolean isAdjust = false;
    private boolean isSelect = false;
    private boolean isIssale = false;
    private boolean isMask = false;
    private boolean isAllMask = false;

    List<List<Point2>> AllMzpointLine = new ArrayList<>();
    /**
     * Second point list, used instead of pointLine once a fabric image is set;
     * buildSecondGallyLinePath turns it into MzmPath and MzCurrentCirclePonit.
     */
    List<Point2> MzpointLine = new ArrayList<>();
    Path MzmPath = new Path();
    Point2 MzCurrentCirclePonit = null;
    boolean MzisClose = false;
    /**
     * Warp from the outline bounds rectangle to the moved adjust corners. MoveWallAdjust rebuilds
     * it, and DrawRender uses it to draw mBitmap.
     */
    Matrix adjustPolymatrix = new Matrix();

    private boolean isdrage = false;
    private Point2 madjustPoint = null;
    private Point2 orgBesidePointAdjust = null;
    /**
     * src stays the bounds-size rectangle set by setAdjust; setWallperDst replaces dst from
     * pointAdjustArr.
     */
    private float[] src = new float[8];
    private float[] dst = new float[8];

    /**
     * Offsets that MoveRectFAll shifts alongside the curtain matrices.
     */
    private float leftXTrans, leftYTrans, rightXTrans, rightYTrans, leftShaXTrans, leftShaYTrans, rightShaXTrans, rightShaYTrans;


	/**
	 * Runs on every layout pass, so each pass rebuilds the corner arrays from sendBitmapWidth and
	 * sendBitmapHeight, replacing corners dragged earlier. In FURNITURE, LIGHT and FURNITURE_Bu,
	 * the postTranslate adds bitmapLeft and bitmapTop to whatever mFurnitureMatrix already holds,
	 * so it is applied again on each pass.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		System.out.println("onLayout" + mode);

		// Screen size from App, used by the default and centred selections.
		screenWidth = App.width;
		screenHeight = App.hight;

		// 第一次进入，绘制窗帘范围
		if (isNew && !toushi && !isNewAdd) {
			// The default selection is built only while a new outline is drawn with warping off
			// and isNewAdd false. The setPointXY preset wins over the centred default.
			if (pointLeftX != null && pointTopY != null && pointRightX != null && pointBottomY != null) {
				initRectF(pointLeftX, pointTopY, pointRightX, pointBottomY);
			} else {
				initRectF();
			}

			// 给定四个点，生成直线
			buildPath();
		}
		// 窗帘的图像绘制范围
		if (mode == FunctionMode.WALLPAPER) {
			// Each mode branch either copies the other view's corners when ifFizhi is set or
			// centres an image of the incoming size. ifFizhi with a null fuzhiView leaves the
			// corners as they were.
			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();

			}
		} else if (mode == FunctionMode.BG) {

			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();
			}
		} else if (mode == FunctionMode.SOFT) {
			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();
			}
		} else if (mode == FunctionMode.FLOOR) {
			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();
			}
		} else if (mode == FunctionMode.FURNITURE) {

			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					// initRectF(float, float) sets bitmapLeft and the other rectangle fields only
					// in CURTAIN mode, so getRectWH fills them here from the centred corners
					// before the translation below uses them.
					getRectWH();
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				getRectWH();
				initBitmapData();
			}

			// Moves the furniture matrix to the rectangle's top-left; postTranslate adds to the
			// current value rather than replacing it.
			mFurnitureMatrix.postTranslate(bitmapLeft, bitmapTop);

		} else if (mode == FunctionMode.LIGHT) {

			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					getRectWH();
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				getRectWH();
				initBitmapData();
			}

			mFurnitureMatrix.postTranslate(bitmapLeft, bitmapTop);

		} else if (mode == FunctionMode.DINGZHI) {

			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();
			}
		} else if (mode == FunctionMode.FURNITURE_Bu) {

			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();
			}

			mFurnitureMatrix.postTranslate(bitmapLeft, bitmapTop);
		}

	}

	private void initRectF() {

		// Half-size rectangle centred on the screen, using integer division: a 1080 x 1920 screen
		// gives left 270, top 480, width 540 and height 960.
		int left = screenWidth / 2 / 2;
		int width = screenWidth / 2;
		int top = screenHeight / 2 / 2;
		int height = screenHeight / 2;

		System.out.println("新建选区" + "screenWidth" + screenWidth + "screenHeight" + screenHeight);
		System.out.println("新建选区" + "mleft" + left + "mtop" + top);
		Point2 point0 = new Point2(left, top);
		Point2 point1 = new Point2(left + width, top);
		Point2 point2 = new Point2(left + width, top + height);
		Point2 point3 = new Point2(left, top + height);

		pointArr = new Point2[4];
		pointArr[0] = point0;
		pointArr[1] = point1;
		pointArr[2] = point2;
		pointArr[3] = point3;

		// pointArrSave receives the same Point2 objects as pointArr, not copies.
		pointArrSave[0] = point0;
		pointArrSave[1] = point1;
		pointArrSave[2] = point2;
		pointArrSave[3] = point3;

	}

	private void initRectF(int mode) {
		// Middle third horizontally and 30% to 70% vertically: on a 1080 x 1920 screen that is
		// left 360, width 360, top 576 and height 768. Unlike the no-argument version, it also
		// sets bitmapLeft, bitmapTop, bitmapWidth and bitmapHeight.
		screenWidth = App.width;
		screenHeight = App.hight;
		int left = screenWidth / 3;
		int width = screenWidth / 3;
		int top = screenHeight * 3 / 10;
		int height = screenHeight * 4 / 10;

		System.out.println("新建选区" + "screenWidth" + screenWidth + "screenHeight" + screenHeight);
		System.out.println("新建选区" + "mleft" + left + "mtop" + top);
		Point2 point0 = new Point2(left, top);
		Point2 point1 = new Point2(left + width, top);
		Point2 point2 = new Point2(left + width, top + height);
		Point2 point3 = new Point2(left, top + height);

		bitmapLeft = left;
		bitmapTop = top;
		bitmapWidth = width;
		bitmapHeight = height;

		pointArr = new Point2[4];
		pointArr[0] = point0;
		pointArr[1] = point1;
		pointArr[2] = point2;
		pointArr[3] = point3;

		pointArrSave[0] = point0;
		pointArrSave[1] = point1;
		pointArrSave[2] = point2;
		pointArrSave[3] = point3;

	}

	private void initRectF(float sendBitmapWidth, float sendBitmapHeight) {
		screenWidth = App.width;
		screenHeight = App.hight;

		// Centres the image horizontally on the screen. Vertically, the centre line is half of
		// 14/20 of the screen height minus 50 dp. On a 1920 px screen with 50 dp = 150 px that is
		// roughly 617 px, so a 400 px tall image starts near 417.
		int left = (int) (screenWidth / 2 - sendBitmapWidth / 2);
		int width = (int) sendBitmapWidth;
		int top = (int) ((screenHeight - DimenUtils.dp2px(50.0F)) / 20 * 14 / 2 - sendBitmapHeight / 2);
		int height = (int) sendBitmapHeight;

		System.out.println("新建选区" + "screenWidth" + screenWidth + "screenHeight" + screenHeight);
		System.out.println("新建选区" + "mleft" + left + "mtop" + top);
		Point2 point0 = new Point2(left, top);
		Point2 point1 = new Point2(left + width, top);
		Point2 point2 = new Point2(left + width, top + height);
		Point2 point3 = new Point2(left, top + height);

		// The rectangle fields change here only in CURTAIN mode; other modes get them from
		// getRectWH.
		if (mode == FunctionMode.CURTAIN) {
			bitmapLeft = left;
			bitmapTop = top;
			bitmapWidth = width;
			bitmapHeight = height;
		}

		pointArr = new Point2[4];
		pointArr[0] = point0;
		pointArr[1] = point1;
		pointArr[2] = point2;
		pointArr[3] = point3;

		pointArrSave[0] = point0;
		pointArrSave[1] = point1;
		pointArrSave[2] = point2;
		pointArrSave[3] = point3;
	}

	private void initRectF(Float left, Float top, Float right, Float bottom) {
		if (left != null && top != null && right != null && bottom != null) {
			// intValue truncates toward zero, so 10.7 becomes 10, and the width is computed from
			// the truncated ends.
			int mleft = left.intValue();
			int width = right.intValue() - left.intValue();
			int mtop = top.intValue();
			int height = bottom.intValue() - top.intValue();

			System.out.println("新建选区" + "screenWidth" + screenWidth + "screenHeight" + screenHeight);
			System.out.println("新建选区" + "mleft" + mleft + "mtop" + mtop);
			Point2 point0 = new Point2(mleft, mtop);
			Point2 point1 = new Point2(mleft + width, mtop);
			Point2 point2 = new Point2(mleft + width, mtop + height);
			Point2 point3 = new Point2(mleft, mtop + height);

			pointArr = new Point2[4];
			pointArr[0] = point0;
			pointArr[1] = point1;
			pointArr[2] = point2;
			pointArr[3] = point3;

			pointArrSave[0] = point0;
			pointArrSave[1] = point1;
			pointArrSave[2] = point2;
			pointArrSave[3] = point3;
		}
	}

	// 清空Matrix
	public void clearData() {
		// Afterwards the three head-sha matrices stay null until something assigns them again, so
		// code that reads them must run only after that.
		if (mHeadShaMiddleMatrix != null) {
			mHeadShaMiddleMatrix = null;
		}

		if (mHeadShaLeftMatrix != null) {
			mHeadShaLeftMatrix = null;
		}

		if (mHeadShaRightMatrix != null) {
			mHeadShaRightMatrix = null;
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		// All drawing is skipped while mode is 31. Only WALLPAPER mode paints an image here, and
		// only once mWallBitmap exists.
		super.onDraw(canvas);
		System.out.println("OnDraw（）");
		if (mode != 31) {
			if (mode == FunctionMode.WALLPAPER && mWallBitmap != null) {
				if (isChangeWall) {
					canvas.save();
					// concat keeps the view's own offset in the window, so the wall is drawn in this
					// view's coordinates on software canvases too. The restore that follows undoes it.
					canvas.concat(mTransMatrix);
					canvas.drawBitmap(mWallBitmap, mWallMatrix, mControlPaint);
					canvas.restore();
				} else {
					// Blend path: the room photo is drawn first and the wall is multiplied on top,
					// both inside toushipath.
					ChangeWall(canvas, mKjBitmap, mWallBitmap, mWallMatrix);
				}

				if (isEdit && !ifShade) {
					// The outline is drawn only while the view is editable, not shaded, and
					// isShowLine is set.
					if (isShowLine) {
						showPoints(canvas);
					}
				}
			}

			// 新建编辑选区
			if (isNew) {// 新建选区
				// New selections draw their closed path only in NONE mode.
				if (mode == FunctionMode.NONE) {
					canvas.drawPath(path, mimagePaint);
				}

			}

			// 多边形阴影修复
			if (isShadeNew && pointLine.size() > 0) {
				// The polygon is rebuilt from pointLine on every frame, so points added or moved
				// since the last frame show without a separate rebuild. The yellow dot marks
				// CurrentCirclePonit.
				buildGallyLinePath();
				canvas.drawPath(mPath, mimagePaint);
				showApoint(canvas);
			}
		}
	}

	private void DrawTouShi(Canvas canvas) {
		// Draws nothing until a curtain image is set.
		if (mTouCurtainBitmap != null) {

			canvas.save();
			mTouCurtainTransMatrix = new Matrix();
			mTouCurtainTransMatrix.setTranslate(bitmapLeft, bitmapTop);
			// setMatrix replaces the whole canvas matrix, including the view's own offset, with a
			// plain translation to the rectangle's top-left. mTouCurtainBianHuanMatrix then places
			// the bitmap inside it, and restore undoes both.
			canvas.setMatrix(mTouCurtainTransMatrix);
			canvas.drawBitmap(mTouCurtainBitmap, mTouCurtainBianHuanMatrix, mControlPaint);

			canvas.restore();
		}
	}

	/**
	 * 建立四点连线的路径，用来生成选区
	 */
	protected void buildPath() {
		// Creates a new Path on each call because a Path keeps its earlier segments; pointArr must
		// be non-null. The corners are joined in array order and the path is closed.
		if (path != null) {
			path = new Path();
		}

		int num = 0;
		for (Point2 point2 : pointArr) {
			if (num == 0) {
				path.moveTo(point2.x, point2.y);
			} else {
				path.lineTo(point2.x, point2.y);
			}
			num++;
		}

		path.close();// 封闭

	}

	/**
	 * 建立四点连线的路径，用来生成透视
	 */
	protected void buildTouShiPath() {
		// Same as buildPath, but over pointPaintArr and into toushipath.
		if (toushipath != null) {
			toushipath = new Path();
		}

		int num = 0;
		for (Point2 point2 : pointPaintArr) {
			if (num == 0) {
				toushipath.moveTo(point2.x, point2.y);
			} else {
				toushipath.lineTo(point2.x, point2.y);
			}
			num++;
		}

		toushipath.close();// 封闭

	}

	private void ChangeBu(Canvas canvas, Bitmap bitmap, Bitmap pinBitmap, Matrix mMatrix) {
		// saveLayer isolates this blend, so MULTIPLY combines only with what was drawn in this
		// layer. Multiply gives base x pin / 255 per channel: a base grey of 200 under a pin value
		// of 128 ends near 100. The base is drawn desaturated only when a pin image exists;
		// without one it is drawn with mControlPaint and nothing is multiplied.
		int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));// ColorMatrix的颜色作为滤镜
		if (pinBitmap != null) {
			canvas.drawBitmap(bitmap, mMatrix, paint);// 画底图
		} else {
			canvas.drawBitmap(bitmap, mMatrix, mControlPaint);// 画底图
		}

		mControlPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		if (pinBitmap != null) {
			canvas.drawBitmap(pinBitmap, mMatrix, mControlPaint);// 画Pin图
		}
		// 清空图像合并模式
		mControlPaint.setXfermode(null);
		// 恢复画布
		canvas.restoreToCount(layerId);
	}

	private void ChangeWall(Canvas canvas, Bitmap bitmap, Bitmap pinBitmap, Matrix mMatrix) {

		// The room photo goes into a centred rectangle of its own size, (App.width - mBgwidth) / 2
		// from the left: a 1000 px wide photo on a 1080 px screen starts at 40.
		int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		// The colour matrix that reaches the paint scales red, green and blue by 1.25, so a
		// channel of 160 becomes 200 and anything above 204 clamps at 255.
		cm.setScale(1.25F, 1.25F, 1.25F, 1.0F);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));

		canvas.save();
		// Only the part of the photo inside the dragged quad is drawn, so the wall blends against
		// that region alone.
		canvas.clipPath(toushipath);
		// 画图
		canvas.drawBitmap(bitmap, null, new RectF((App.width - mBgwidth) / 2, (App.hight - mBgHeight) / 2,
				(App.width - mBgwidth) / 2 + mBgwidth, (App.hight - mBgHeight) / 2 + mBgHeight), paint);
		canvas.restore();
		// 添加正片叠底合并模式
		mControlPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		canvas.save();
		// setMatrix discards the current canvas transform and uses mTransMatrix alone, which
		// places the wall at the quad's origin; mWallMatrix then applies the warp.
		canvas.setMatrix(mTransMatrix);
		canvas.drawBitmap(pinBitmap, mMatrix, mControlPaint);// 画Pin图
		// 清空图像合并模式
		mControlPaint.setXfermode(null);
		canvas.restore();

		// 恢复画布
		canvas.restoreToCount(layerId);

	}

	private void ChangeBuAndTend(Canvas canvas, Bitmap bitmap, Bitmap pinBitmap, Matrix mMatrix) {
		// Same steps as ChangeWall, except that the photo is fully desaturated and has no 1.25
		// gain.
		int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));

		canvas.save();
		canvas.clipPath(toushipath);
		// 画图
		canvas.drawBitmap(bitmap, null, new RectF((App.width - mBgwidth) / 2, (App.hight - mBgHeight) / 2,
				(App.width - mBgwidth) / 2 + mBgwidth, (App.hight - mBgHeight) / 2 + mBgHeight), paint);
		canvas.restore();
		// 添加正片叠底合并模式
		mControlPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		canvas.save();
		canvas.setMatrix(mTransMatrix);
		canvas.drawBitmap(pinBitmap, mMatrix, mControlPaint);// 画Pin图
		// 清空图像合并模式
		mControlPaint.setXfermode(null);
		canvas.restore();

		// 恢复画布
		canvas.restoreToCount(layerId);

	}

	private void PaibanChangeBuAndTend(Canvas canvas, Bitmap bitmap, Bitmap pinBitmap, Matrix mMatrix) {
		// Same steps as ChangeBuAndTend.
		int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));// ColorMatrix的颜色作为滤镜

		canvas.save();
		canvas.clipPath(toushipath);
		// 画图
		canvas.drawBitmap(bitmap, null, new RectF((App.width - mBgwidth) / 2, (App.hight - mBgHeight) / 2,
				(App.width - mBgwidth) / 2 + mBgwidth, (App.hight - mBgHeight) / 2 + mBgHeight), paint);
		canvas.restore();

		// 添加正片叠底合并模式
		mControlPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		canvas.save();
		canvas.setMatrix(mTransMatrix);
		canvas.drawBitmap(pinBitmap, mMatrix, mControlPaint);// 画Pin图
		// 清空图像合并模式
		mControlPaint.setXfermode(null);
		canvas.restore();

		// 恢复画布
		canvas.restoreToCount(layerId);

	}

	private void ChangeWallBu(Canvas canvas, Bitmap bitmap, Bitmap pinBitmap, Matrix mMatrix) {
		System.out.println("画墙纸布料");
		// Unlike the clipped blends, this draws the whole centred photo and the pin image with the
		// canvas transform as it is, with no clip and no setMatrix.
		int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));

		canvas.save();
		// 画图
		canvas.drawBitmap(bitmap, null, new RectF((App.width - mBgwidth) / 2, (App.hight - mBgHeight) / 2,
				(App.width - mBgwidth) / 2 + mBgwidth, (App.hight - mBgHeight) / 2 + mBgHeight), paint);

		canvas.restore();

		mControlPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		canvas.save();
		canvas.drawBitmap(pinBitmap, mMatrix, mControlPaint);// 画Pin图
		// 清空图像合并模式
		mControlPaint.setXfermode(null);
		canvas.restore();

		// 恢复画布
		canvas.restoreToCount(layerId);
	}

    /**
     * Routing order: mode 31 goes to the outline editor first, then an active shade polygon takes
     * the event, and only after both do the per-mode branches run. Every event returns true, so
     * the view keeps receiving the rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = MotionEventCompat.getActionMasked(event);
        float eventX = event.getX();
        float eventY = event.getY();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                startClickTime = Calendar.getInstance().getTimeInMillis();//记录单击事件发生时的时间
                if (mode == 31) {
                    // Mode 31 path: records the down state, then picks what the coming move will
                    // edit.
                    downX = event.getX();
                    downY = event.getY();
                    downTime = event.getDownTime();
                    downPoint = new Point2(eventX, eventY);
                    besidePointLine = null;
                    startClickTime = Calendar.getInstance().getTimeInMillis();
                    if (mode == 31) {
                        if (isNew) {
                            // In the new-outline state with the mask on and select off, adjust
                            // corners are searched only when adjust is active and
                            // DesignLayout.isDown is false; isdrage stays false until a move sets
                            // it.
                            if (isMask && !isSelect) {
                                if (!DesignLayout.isDown && isAdjust) {
                                    getAdjustNearPoint();
                                    isdrage = false;
                                    getAdjustPathNearPoint();
                                }
                            } else {
                                // Reset so the nearest-point search seeds from the first element;
                                // with a stale value left here, the search would keep that value.
                                besidePointLine = null;
                                if (mBitmap != null && mode == 31) {
                                    //蒙版画布
                                    getMzPointNearPoint();

                                } else {
                                    getPointNearPoint();
                                }
                            }

                        } else {
                            // Outside the new-outline state, select mode searches outline points.
                            // Inside the wallpaper bounds, adjust corners are searched and modes
                            // is set to 5 only while adjusting. Outside them, modes is set to 5 in
                            // any case and the search runs only while DesignLayout.isDown is
                            // false.
                            if (isSelect) {
                                getSelectNearPoint();
                            } else {
                                if (isInWallpaperArea(event)) {
                                    if (isAdjust) {
                                        getAdjustNearPoint();
                                        isdrage = false;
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
                    break;
                } else if (isShadeNew) {//打开蒙版画布发生以下事件
                    startClickTime = Calendar.getInstance().getTimeInMillis();//记录单击事件发生时的时间
                    downPoint = new Point2(eventX, eventY);
                    besidePointLine = null;
                    // Nearest-point search: the first element seeds the best distance, and later
                    // ones replace it only when strictly closer, so on a tie the earlier point
                    // wins. Points 12 px and 8 px from the finger select the second.
                    if (pointLine.size() != 0) {//选取蒙版画布上离按下点最近的点
                        double distance = 0;
                        for (int i = 0; i < pointLine.size(); i++) {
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
                            // A copy of the coordinates, so the drag origin stays fixed while the
                            // element itself moves.
                            orgBesidePointLine = new Point2(besidePointLine.x, besidePointLine.y);
                        }
                    }
                    break;
                }
                // Other modes: remember where the finger went down, for the translate deltas.
                downX = event.getX();
                downY = event.getY();
                downTime = event.getDownTime();
                downPoint = new Point2(eventX, eventY);
                besidePointLine = null;


                if (mode == FunctionMode.CURTAIN || mode == FunctionMode.CURTAIN_MOXING || mode == FunctionMode.CURTAIN_MOXING_HEAD || mode == FunctionMode.CURTAIN_MOXING_HEAD_SHA) {
                    // Curtain modes: with warping on, a drag-icon hit moves the whole quad (1) and
                    // any other press drags the nearest corner (5). With warping off, only the
                    // split handles react.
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
                        if (fenduanIcon.isInActionCheck(event)) {//判断左按钮是否按下
                            fenduanDownX = event.getX();//记录按下的位置
                        } else {
                            //判断右按钮是否按下
                            if (fenduanIconRight.isInActionCheck(event)) {
                                fenduanDownX = event.getX();//记录按下的位置
                            }
                        }
                    }
                } else if (mode == FunctionMode.WALLPAPER || mode == FunctionMode.BG || mode == FunctionMode.FLOOR) {
                    //判断图标是否被点到
                    if (dragIcon.isInActionCheck(event)) {
                        GestureMode = 1;
                        downMatrix.set(mTransMatrix);

                    } else {
                        GestureMode = 5;
                        DownTouShi(event, eventX, eventY);
                    }
                } else if (mode == FunctionMode.FURNITURE || mode == FunctionMode.LIGHT) {
                    if (toushi) {
                        if (dragIcon.isInActionCheck(event)) {
                            GestureMode = 1;
                            downMatrix.set(mTransMatrix);
                        } else {
                            GestureMode = 5;
                            DownTouShi(event, eventX, eventY);
                        }
                    } else {
                        // Without warping, the image moves only when the press lands inside its
                        // mapped rectangle; otherwise GestureMode keeps its value, which is 0
                        // after a normal ACTION_UP.
                        if (isInStickerArea(event)) {
                            //拖动贴图
                            GestureMode = 1;
                            downMatrix.set(mFurnitureMatrix);
                        }
                    }

                } else if (mode == FunctionMode.DINGZHI) {
                    //判断图标是否被点到
                    if (dragIcon.isInActionCheck(event)) {
                        GestureMode = 1;
                        downMatrix.set(mTransMatrix);

                    } else {
                        GestureMode = 5;
                        DownTouShi(event, eventX, eventY);
                    }

                } else if (mode == FunctionMode.FURNITURE_Bu) {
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

                } else if (mode == FunctionMode.SOFT) {
                    //判断图标是否被点到
                    if (dragIcon.isInActionCheck(event)) {
                        GestureMode = 1;
                        downMatrix.set(mTransMatrix);

                    } else {
                        GestureMode = 5;
                        DownTouShi(event, eventX, eventY);
                    }

                } else if (mode == FunctionMode.WALLPAPER_Bu || mode == FunctionMode.SOFT_Bu || mode == FunctionMode.BG_Bu || mode == FunctionMode.FLOOR_Bu) {
                    // These modes have no drag icon, so with warping on every press drags the
                    // nearest corner.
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
                } else if (mode == FunctionMode.SOFT_Mo) {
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

                } else if (mode == FunctionMode.WALL_PANBAN) {
                    // Without warping, GestureMode 1 is set, but the move branch for this mode
                    // acts only when warping is on.
                    if (toushi) {
                        GestureMode = 5;
                        DownTouShi(event, eventX, eventY);
                    } else {
                        GestureMode = 1;
                    }

                } else {
                    // Remaining modes pick the nearest pointArr corner; MoveRectF later decides
                    // between moving and resizing.
                    setDownRectF(event, eventX, eventY);
                }

                break;
            case MotionEvent.ACTION_UP:


                if (mode == 31) {
                    // Mode 31 tap handling; the clock is read again, so this measures the press
                    // length up to this event.
                    long ups = Calendar.getInstance().getTimeInMillis();
                    long diff = ups - startClickTime;//计算单击时间,使得长按时不做处理
                    lastdownTime = downTime;
                    // Both branches clear isShowLine, so any short tap hides the outline.
                    if (diff < MAX_CLICK_DURATION) {//短于350毫秒视为单击
                        if (!isDownImageWall(event)) {
                            isShowLine = false;
                        } else {
                            isShowLine = false;
                        }
                        this.invalidate();
                    }

                    if (mode == FunctionMode.CURTAIN) {

                        mIsLongPressed = false;

                        position = -1;
                        mode = FunctionMode.NONE;
                    } else if (mode == 31) {

                        isdrage = false;
                        position = -1;

                    }
                    // New outline: a short tap adds the down point to MzpointLine once a fabric
                    // image exists, and to pointLine otherwise.
                    if (isNew) {
                        if (mBitmap != null && mode == 31) {
                            position = -1;
                            // The elapsed time is read again here, so a press just under 350 ms at
                            // the earlier check can fail this one.
                            if (Calendar.getInstance().getTimeInMillis() - startClickTime < MAX_CLICK_DURATION) {
                                //蒙版画布按下
                                MzpointLine.add(downPoint);
                            }
                        } else {
                            position = -1;
                            if (Calendar.getInstance().getTimeInMillis() - startClickTime < MAX_CLICK_DURATION) {
                                //快速点击
                                if (mode == 31) {
                                    //先判断时候闭合
                                    if (isClose) {
                                        // The point is added whether or not the polygon is closed.
                                        // StatusEvent 0 goes out only when the open polygon
                                        // reaches exactly two points, not for later ones.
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

                        // After the outline exists, taps in select mode keep appending points.
                        if (isSelect) {
                            //判断是否快速点击
                            if (mode == 31) {
                                if (Calendar.getInstance().getTimeInMillis() - startClickTime < MAX_CLICK_DURATION) {
                                    if (isClose) {
                                        pointLine.add(downPoint);
                                    } else {
                                        pointLine.add(downPoint);

                                    }
                                }
                            }

                        }
                    }
                    // Notified after every mode 31 ACTION_UP, whether a tap or a drag.
                    if (listener != null) {
                        listener.onEdit(this, true);
                    }

                } else {
                    long ups = Calendar.getInstance().getTimeInMillis();
                    long diff = ups - startClickTime;//计算单击时间,使得长按时不做处理
                    // As in mode 31, a short tap hides the outline.
                    if (diff < MAX_CLICK_DURATION) {//短于350毫秒视为单击
                        if (!isDownImage(event)) {
                            isShowLine = false;
                        } else {
                            isShowLine = false;
                        }
                        this.invalidate();
                    }

                    position = -1;

                    // Clears the gesture, so a later move without a new press does not keep
                    // translating or pinching in the modes that check GestureMode.
                    GestureMode = 0;
                    // Shade polygon: a short tap adds the down point and redraws, and onDraw then
                    // rebuilds the path.
                    if (isShadeNew) {
                        long diffTime = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        if (diffTime < MAX_CLICK_DURATION) {
                            //单击时记录下
                            pointLine.add(downPoint);
                            this.invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 31) {
                    // Mode 31 moves, in priority order: select drags an outline point, isIssale
                    // pinch-scales, and adjust drags a corner (modes 5) or pans (modes 1). In the
                    // new-outline state the drag goes to MzpointLine when a fabric image is set
                    // and to pointLine otherwise.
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
                    // Drags the shade point chosen at down. The index is found by exact
                    // coordinates, with the last match winning. The point moves by the total
                    // offset from the down point, which is not advanced: origin (100,100), down at
                    // (105,98) and the finger now at (125,118) put it at (120,120).
                    if (orgBesidePointLine != null) {
                        //找到被拖动的点的位置
                        for (int i = 0; i < pointLine.size(); i++) {
                            if (orgBesidePointLine.x == pointLine.get(i).x
                                    && orgBesidePointLine.y == pointLine.get(i).y) {
                                position = i;
                            }
                        }
                        if (position != -1) {
                            Log.d("onTouchEvent", "\u62d6\u62fd");
                            // besidePointLine is mutated, but the list slot gets a fresh Point2
                            // with the same coordinates.
                            besidePointLine.x = orgBesidePointLine.x + (eventX - downPoint.x);
                            besidePointLine.y = orgBesidePointLine.y + (eventY - downPoint.y);
                            pointLine.set(position, new Point2(besidePointLine.x, besidePointLine.y));
                            postInvalidate();
                        }
                    }
                    break;
                }

                if (mode == FunctionMode.CURTAIN) {
                    if (toushi) {
                        // GestureMode 1 shifts the whole quad and 5 drags one corner; both rewrite
                        // mTouCurtainBianHuanMatrix.
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        }
                    } else if (fenduanIcon.isInActionCheck(event)) {
                        // CURTAIN split handles move without limits, unlike the clamped ones in
                        // the model modes below; the handle hit test is repeated on every move
                        // event.
                        float x1 = event.getX();
                        float dx = x1 - fenduanDownX;
                        fenduanLeftX += dx;
                        fenduanDownX = x1;
                        invalidate();
                    } else if (fenduanIconRight.isInActionCheck(event)) {
                        float x1 = event.getX();
                        float dx = x1 - fenduanDownX;
                        fenduanRightX += dx;
                        fenduanDownX = x1;
                        invalidate();
                    }
                } else if (mode == FunctionMode.WALLPAPER || mode == FunctionMode.BG || mode == FunctionMode.FLOOR) {
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mWallMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mWallMatrix);
                        }
                    }
                } else if (mode == FunctionMode.FURNITURE || mode == FunctionMode.LIGHT) {
                    // Furniture: with warping the quad is edited; without it, the furniture matrix
                    // is pinched or dragged from its snapshot.
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mWallMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mWallMatrix);
                        }
                    } else if (GestureMode == 4) {
                        //双指缩放
                        moveMatrix.set(downMatrix);
                        // The scale is relative to the spacing at pointer-down. A zero ratio,
                        // which occurs when getMultiTouchDistance returns 0, is skipped.
                        float scale = getMultiTouchDistance(event) / oldDistance;
                        if (scale != 0.0F) {
                            moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            mFurnitureMatrix.set(moveMatrix);
                            invalidate();
                        }
                    } else if (GestureMode == 1) {
                        //单指平移
                        moveMatrix.set(downMatrix);
                        // The total drag since down is added to the snapshot, so repeated events
                        // do not stack.
                        moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                        mFurnitureMatrix.set(moveMatrix);
                        invalidate();
                    }
                } else if (mode == FunctionMode.DINGZHI || mode == FunctionMode.SOFT) {
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mWallMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mWallMatrix);
                        }
                    }
                } else if (mode == FunctionMode.FURNITURE_Bu) {
                    if (toushi) {
                        // In this mode any gesture other than 1 drags a corner, including 0 and 4.
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mWallMatrix);
                        } else {
                            MoveTouShi(event, eventX, eventY, mWallMatrix);
                        }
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
                } else if (mode == FunctionMode.WALLPAPER_Bu || mode == FunctionMode.SOFT_Bu || mode == FunctionMode.BG_Bu || mode == FunctionMode.FLOOR_Bu) {
                    // Fabric modes: only corner drags while warping; otherwise a pinch or drag
                    // edits mWallBuMAtrix, which the bake step in SetCrutainToushi reads.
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
                } else if (mode == FunctionMode.SOFT_Mo) {
                    if (toushi) {
                        if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        } else if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        }
                    } else {
                        // mIsChangBuOrMove ends true for a pinch and false for a drag.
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
                } else if (mode == FunctionMode.CURTAIN_MOXING || mode == FunctionMode.CURTAIN_MOXING_HEAD || mode == FunctionMode.CURTAIN_MOXING_HEAD_SHA) {
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        }
                    } else if (fenduanIcon.isInActionCheck(event)) {
                        //左分段按钮只能在图片范围内移动，且与右分段保持间距
                        float x1 = event.getX();
                        float dx = x1 - fenduanDownX;
                        // Accepted only if the new left x stays inside the image and at least 30
                        // px left of the right handle: with the image spanning 100 to 700 and the
                        // right handle at 500, the left handle can reach 470. A rejected move
                        // leaves fenduanDownX unchanged, so the next event's dx still includes the
                        // skipped distance.
                        if (fenduanLeftX + dx >= bitmapLeft && fenduanLeftX + dx <= bitmapLeft + bitmapWidth
                                && fenduanLeftX + dx <= fenduanRightX - 30.0F) {
                            fenduanLeftX += dx;
                            fenduanDownX = x1;
                            invalidate();
                        }
                    } else if (fenduanIconRight.isInActionCheck(event)) {
                        //右分段按钮只能在图片范围内移动，且与左分段保持间距
                        float x1 = event.getX();
                        float dx = x1 - fenduanDownX;
                        // Mirror rule: the right handle stays inside the image and at least 30 px
                        // right of the left handle.
                        if (fenduanRightX + dx <= bitmapLeft + bitmapWidth && fenduanRightX + dx >= bitmapLeft
                                && fenduanRightX + dx >= fenduanLeftX + 30.0F) {
                            fenduanRightX += dx;
                            fenduanDownX = x1;
                            invalidate();
                        }
                    }
                } else if (mode == FunctionMode.WALL_PANBAN) {
                    if (toushi) {
                        if (GestureMode == 1) {
                            MoveCurtainTrans(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        } else if (GestureMode == 5) {
                            MoveTouShi(event, eventX, eventY, mTouCurtainBianHuanMatrix);
                        }
                    }
                } else {
                    // Selection rectangle: MoveRectF moves it or one of its sides.
                    MoveRectF(event, eventX, eventY);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                // A second finger down starts a pinch: the spacing, the midpoint and the matrix to
                // scale are saved for the move handlers. FURNITURE_Bu and the mode 31 branch start
                // it regardless of warping; the other modes only without warping.
                if (mode == FunctionMode.FURNITURE) {
                    if (!toushi) {
                        GestureMode = 4;
                        oldDistance = getMultiTouchDistance(event);
                        midPoint = getMidPoint(event);
                        downMatrix.set(mFurnitureMatrix);
                    }
                } else if (mode == FunctionMode.LIGHT) {
                    if (!toushi) {
                        GestureMode = 4;
                        oldDistance = getMultiTouchDistance(event);
                        midPoint = getMidPoint(event);
                        downMatrix.set(mFurnitureMatrix);
                    }
                } else if (mode == FunctionMode.DINGZHI) {
                    if (!toushi) {
                        GestureMode = 4;
                        oldDistance = getMultiTouchDistance(event);
                        midPoint = getMidPoint(event);
                        // DINGZHI snapshots mFurnitureMatrix, the same as the furniture modes.
                        downMatrix.set(mFurnitureMatrix);
                    }
                } else if (mode == FunctionMode.WALLPAPER_Bu) {
                    if (!toushi) {
                        GestureMode = 4;
                        oldDistance = getMultiTouchDistance(event);
                        midPoint = getMidPoint(event);
                        downMatrix.set(mWallBuMAtrix);
                    }
                } else if (mode == FunctionMode.FURNITURE_Bu) {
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
        return true;
    }

    /**
     * True when the point is inside the quad by the area test or inside the quad's bounding box.
     */
    public boolean isDownImage(MotionEvent event) {

        if (isInStickerAreaThree(event) || isInStickerAreaTou(event)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * True when the point is inside the bounds of the current outline path.
     */
    public boolean isDownImageWall(MotionEvent event) {
        if (isInWallpaperArea(event)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 根据点击的位置确定线路
     */
    protected void buildGallyLinePath() {
        // Rebuilds mPath from pointLine and updates CurrentCirclePonit; pointLine must not be
        // empty, since the open branch reads its last element. When closed, the last point is left
        // out and the path closes back to the first point. When open, the last point closes the
        // path if it is within 30 px of the first, and with three or more points this marks the
        // polygon closed; otherwise a line runs to the last point.
        if (mPath != null) {
            mPath = new Path();
        }
        /**
         * 计算出新的点拼成path
         */

        if (isClose) {
            for (int i = 0; i < pointLine.size(); i++) {
                if (i == 0) {
                    mPath.moveTo(pointLine.get(i).x, pointLine.get(i).y);
                } else if (pointLine.size() - 1 == i) {
                    mPath.close();
                } else {
                    mPath.lineTo(pointLine.get(i).x, pointLine.get(i).y);
                }
            }

            if (pointLine != null && pointLine.size() >= 2) {
                CurrentCirclePonit = pointLine.get(pointLine.size() - 2);
            }

        } else {
            if (pointLine.size() == 1) {
                CurrentCirclePonit = pointLine.get(0);
            } else {
                for (int i = 0; i < pointLine.size(); i++) {
                    if (i == 0) {
                        mPath.moveTo(pointLine.get(i).x, pointLine.get(i).y);
                    } else if (pointLine.size() - 1 != i) {
                        mPath.lineTo(pointLine.get(i).x, pointLine.get(i).y);
                    }
                }
            }

            double dubst = ViewUtil.distanceBetween(pointLine.get(pointLine.size() - 1), pointLine.get(0));
            // Example: for (0,0), (100,0), (100,100), then (10,10), the last point is about 14 px
            // from the first, so the path closes and isClose becomes true.
            if (dubst < 30) {
                mPath.close();
                if (pointLine.size() >= 3) {
                    CurrentCirclePonit = pointLine.get(pointLine.size() - 2);
                    isClose = true;
                }
            } else {
                mPath.lineTo(pointLine.get(pointLine.size() - 1).x, pointLine.get(pointLine.size() - 1).y);
                CurrentCirclePonit = pointLine.get(pointLine.size() - 1);
            }
        }


    }


    /**
     * Yellow 6 px dot on CurrentCirclePonit, which must be non-null.
     */
    private void showApoint(Canvas canvas) {

        Paint p = new Paint();
        p.setStrokeWidth(6);
        p.setColor(Color.YELLOW);
        canvas.drawCircle(CurrentCirclePonit.x, CurrentCirclePonit.y, 6, p);
    }


    /**
     * Strokes toushipath in blue at 5 px, changing the shared paintEdge settings for later users.
     */
    private void showPoints(Canvas canvas) {
        paintEdge.setColor(Color.BLUE);
        paintEdge.setAntiAlias(true);
        paintEdge.setStyle(Paint.Style.STROKE);
        paintEdge.setStrokeJoin(Paint.Join.ROUND);
        paintEdge.setStrokeWidth(5);
        canvas.drawPath(toushipath, paintEdge);
    }


    /**
     * Numbers each pointPaintArr corner from 1 inside two circles; the text offset of (-5, +7)
     * roughly centres a single digit.
     */
    private void makPoints(Canvas canvas) {
        if (pointPaintArr == null) {
            return;
        }
        int i = 1;
        for (Point2 p : pointPaintArr) {
            paintEdge.setColor(Color.BLUE);
            paintEdge.setStrokeWidth(4);
            paintEdge.setAlpha(60);
            paintEdge.setStyle(Paint.Style.FILL);
            paintEdge.setColor(Color.BLUE);
            canvas.drawCircle(p.x, p.y, 15, paintEdge);
            paintEdge.setAlpha(60);
            paintEdge.setColor(Color.BLUE);
            canvas.drawCircle(p.x, p.y, 11, paintEdge);
            paintEdge.setAlpha(60);
            paintEdge.setColor(Color.WHITE);
            paintEdge.setTextSize(20);
            canvas.drawText("" + (i++), p.x - 5, p.y + 7, paintEdge);
        }
    }


    /**
     * Midpoint of the first two pointers; the event must have at least two.
     */
    PointF getMidPoint(MotionEvent event) {
        PointF pt = new PointF();
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        pt.set(x / 2, y / 2);
        return pt;
    }

    /**
     * Maps the image's own rectangle through mFurnitureMatrix and tests the mapped bounds. With no
     * furniture image the rectangle is empty and no press hits it.
     */
    private boolean isInStickerArea(MotionEvent event) {
        RectF dst = new RectF();
        RectF src = new RectF(0, 0, getStickerWidth(), getStickerHeight());
        mFurnitureMatrix.mapRect(dst, src);
        return dst.contains(event.getX(), event.getY());
    }


    /**
     * Bounding-box test on pointPaintArr with strict comparisons, so a press exactly on an edge
     * counts as outside: with corners spanning x 100 to 500, x = 100 misses.
     */
    public boolean isInStickerAreaTou(MotionEvent event) {
        List<Float> arrX = new ArrayList<Float>();
        List<Float> arrY = new ArrayList<Float>();

        if (pointPaintArr == null) {
            return false;
        }

        if (pointPaintArr.length != 0) {
            for (Point2 p : pointPaintArr) {
                arrX.add(p.x);
                arrY.add(p.y);
            }
        }

        if (Collections.min(arrX) < event.getX() && event.getX() < Collections.max(arrX) && Collections.min(arrY) < event.getY() && event.getY() < Collections.max(arrY)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断触摸的点是否在4点组成的四边形内
     *
     * @param event
     * @return
     */
    public boolean isInStickerAreaThree(MotionEvent event) {
        // Area test for a point in a convex quad: the four triangles the point forms with the
        // edges sum to the quad's area when the point is inside, and to more when outside. For the
        // square (0,0)-(100,100), (50,50) gives 4 x 2500 = 10000, equal to the quad, while
        // (150,50) gives 2500 + 2500 + 2500 + 7500 = 15000. Needs four corners.
        List<Float> arrX = new ArrayList<Float>();
        List<Float> arrY = new ArrayList<Float>();

        if (pointPaintArr == null) {
            return false;
        }

        if (pointPaintArr.length != 0) {
            for (Point2 p : pointPaintArr) {
                arrX.add(p.x);
                arrY.add(p.y);
            }
        }

        Point2 a = new Point2(arrX.get(0), arrY.get(0));
        Point2 b = new Point2(arrX.get(1), arrY.get(1));
        Point2 c = new Point2(arrX.get(2), arrY.get(2));
        Point2 d = new Point2(arrX.get(3), arrY.get(3));


        Point2 e = new Point2(event.getX(), event.getY());


        double sqe = triangleArea(a, b, e) + triangleArea(b, c, e) + triangleArea(c, d, e) + triangleArea(d, a, e);
        double sqo = triangleArea(a, b, c) + triangleArea(c, d, a);

        if (sqe > sqo) {
            return false;
        } else {
            return true;
        }


    }

    /**
     * 计算一个三角形的面积
     *
     * @param a
     * @param b
     * @param c
     * @return
     */
    private static double triangleArea(Point2 a, Point2 b, Point2 c) {
        // Half the absolute shoelace determinant: (0,0), (100,0), (0,100) gives 5000.
        return Math.abs(((b.x * a.y + c.x * b.y + a.x * c.y) - (b.x * c.y + a.x * b.y + c.x * a.y)) / 2.0);
    }


    /**
     * Axis-aligned rectangle from corners 0 and 2 of pointArr; any skew of the other corners is
     * ignored.
     */
    private boolean isInStickerAreaBu(MotionEvent event) {

        if (pointArr == null) {
            return false;
        }

        RectF drawFurnoitureRectF = new RectF(pointArr[0].x, pointArr[0].y, pointArr[2].x, pointArr[2].y);

        if (drawFurnoitureRectF.contains(event.getX(), event.getY())) {
            return true;
        }
        return false;
    }


    /**
     * Hit test against the placed image rectangle.
     */
    private boolean isInStickerAreaSoftMo(MotionEvent event) {
        RectF rectF = new RectF(bitmapLeft, bitmapTop, bitmapLeft + bitmapWidth, bitmapTop + bitmapHeight);
        return rectF.contains(event.getX(), event.getY());
    }


    /**
     * Band hit tests. Each band rectangle must exist: SetPaiBan builds them and SetPaiBanToushi
     * clears them.
     */
    private boolean isWallUpRect(MotionEvent event) {
        return mRectUp.contains(event.getX(), event.getY());

    }

    private boolean isWallDownRect(MotionEvent event) {

        return mRectDown.contains(event.getX(), event.getY());

    }


    private boolean isWallMiddleRect(MotionEvent event) {

        return mRectMiddle.contains(event.getX(), event.getY());

    }


    /**
     * Zero when no furniture image is set.
     */
    int getStickerWidth() {
        return mFurniture == null ? 0 : mFurniture.getWidth();
    }

    int getStickerHeight() {
        return mFurniture == null ? 0 : mFurniture.getHeight();
    }




    /**
     * Distance between the first two pointers. When the event has fewer pointers, getX(1) throws
     * IllegalArgumentException and the result is 0.
     */
    private float getMultiTouchDistance(MotionEvent event) {
        float x = 0, y = 0;
        try {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            x = 0;
            y = 0;
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Corner drag for the warp. It acts only while isChangeWall is true, and needs DownTouShi and
     * ACTION_DOWN to have set orgBesidePoint, downPoint, downX and downY. The dragged
     * pointPaintArr corner is set to its down position plus the total offset, while the matching
     * pointArr corner takes the per-event delta since downPoint, so both move by the same amount.
     */
    private void MoveTouShi(MotionEvent event, float x, float y, Matrix sMatrix) {
        if (isChangeWall) {
            for (int i = 0; i < pointPaintArr.length; i++) {
                if (orgBesidePoint.x == pointPaintArr[i].x && orgBesidePoint.y == pointPaintArr[i].y) {
                    position = i;
                }
            }

            // Once replaced, the array slot no longer equals orgBesidePoint, so later moves keep
            // the position found on the first move until ACTION_UP resets it.
            if (position != -1) {
                pianyi = new Point2(x - downPoint.x, y - downPoint.y);
                besidePoint.x = orgBesidePoint.x + (event.getX() - downX);
                besidePoint.y = orgBesidePoint.y + (event.getY() - downY);

                pointArr[position] = new Point2(pointArr[position].x + pianyi.x, pointArr[position].y + pianyi.y);

                pointPaintArr[position] = new Point2(besidePoint.x, besidePoint.y);

                downPoint = new Point2(x, y);

            }
            // mWalldst is rebuilt from pointArr even when no corner matched, and the warp maps the
            // untouched mWallsrc onto it.
            setDst();


            if (sMatrix != null) {
                // Warp example: with a 400 x 300 image, dragging corner 2 by (+40, -20) maps
                // (400,300) to (440,280) and bends the rest of the image in perspective.
                sMatrix.setPolyToPoly(mWallsrc, 0, mWalldst, 0, 4);
            }
            invalidate();
        }
    }

    /**
     * Finds the corner of pointPaintArr nearest the press, the earlier corner winning ties.
     * besidePoint is the array element and orgBesidePoint a copy of it. pointPaintArr must be
     * non-null.
     */
    private void DownTouShi(MotionEvent event, float x, float y) {
        downPoint = new Point2(x, y);
        besidePoint = null;
        if (pointPaintArr.length != 0) {
            double record = 0;
            for (Point2 p : pointPaintArr) {
                if (besidePoint == null) {
                    besidePoint = p;
                    record = distanceBetween(besidePoint, downPoint);
                } else {
                    double record2 = distanceBetween(p, downPoint);
                    if (record2 < record) {
                        besidePoint = p;
                        record = record2;
                    }
                }
            }
            if (besidePoint != null) {
                orgBesidePoint = new Point2(besidePoint.x, besidePoint.y);
            }
        }
    }

    /**
     * 更新下面的点
     */
    private void setDst() {
        // Copies pointArr into a fresh mWalldst and rebuilds toushipath from pointPaintArr, so
        // both arrays must be current.
        mWalldst = new float[]{
                pointArr[0].x, pointArr[0].y,
                pointArr[1].x, pointArr[1].y,
                pointArr[2].x, pointArr[2].y,
                pointArr[3].x, pointArr[3].y
        }.clone();
        buildTouShiPath();
    }

    /**
     * Finds the nearest pointArr corner for MoveRectF; when pointArr is null it returns after
     * saving the down position.
     */
    private void setDownRectF(MotionEvent event, float x, float y) {
        downX = event.getX();
        downY = event.getY();

        downPoint = new Point2(x, y);
        besidePoint = null;
        if (pointArr == null) {
            return;
        }
        if (pointArr.length != 0) {
            double record = 0;
            for (Point2 p : pointArr) {
                if (besidePoint == null) {
                    besidePoint = p;
                    record = distanceBetween(besidePoint, downPoint);
                } else {
                    double record2 = distanceBetween(p, downPoint);
                    if (record2 < record) {
                        besidePoint = p;
                        record = record2;
                    }
                }
            }
            if (besidePoint != null) {
                orgBesidePoint = new Point2(besidePoint.x, besidePoint.y);
            }
        }
    }

    /**
     * 在画框中移动矩形
     *
     * @param event
     * @param x
     * @param y
     */
    private void MoveRectF(MotionEvent event, float x, float y) {
        // A press inside the rectangle moves it whole. Outside, each side that the previous finger
        // position lies beyond moves with the finger: a press left of the rectangle drags the left
        // side, and one above-left drags left and top together. downPoint advances on each event,
        // so the deltas are incremental.
        pianyi = new Point2(x - downPoint.x, y - downPoint.y);
        if (pointArr == null) {
            return;
        }
        if (downRectF(event)) {
            // A move that would put the top-left at x or y of 0 or less is dropped without
            // advancing downPoint, so the next event's delta includes it.
            if (pointArr[0].x + pianyi.x <= 0) {
                return;
            }

            if (pointArr[0].y + pianyi.y <= 0) {
                return;
            }
            pointArr[0] = new Point2(pointArr[0].x + pianyi.x, pointArr[0].y + pianyi.y);
            pointArr[1] = new Point2(pointArr[1].x + pianyi.x, pointArr[1].y + pianyi.y);
            pointArr[2] = new Point2(pointArr[2].x + pianyi.x, pointArr[2].y + pianyi.y);
            pointArr[3] = new Point2(pointArr[3].x + pianyi.x, pointArr[3].y + pianyi.y);

            pointArrSave[0] = new Point2(pointArrSave[0].x + pianyi.x, pointArrSave[0].y + pianyi.y);
            pointArrSave[1] = new Point2(pointArrSave[1].x + pianyi.x, pointArrSave[1].y + pianyi.y);
            pointArrSave[2] = new Point2(pointArrSave[2].x + pianyi.x, pointArrSave[2].y + pianyi.y);
            pointArrSave[3] = new Point2(pointArrSave[3].x + pianyi.x, pointArrSave[3].y + pianyi.y);


        } else {
            for (int i = 0; i < pointArr.length; i++) {
                if (orgBesidePoint.x == pointArr[i].x && orgBesidePoint.y == pointArr[i].y) {
                    position = i;
                }
            }

            // A nearest corner must have been found at down, but which corner it is does not
            // affect which sides move.
            if (position != -1) {
                pianyi = new Point2(x - downPoint.x, y - downPoint.y);
                besidePoint.x = orgBesidePoint.x + (event.getX() - downX);
                besidePoint.y = orgBesidePoint.y + (event.getY() - downY);

                // The side choice compares the finger's previous position with the current edges:
                // with the left edge at 100 and the finger at 80 moving 10 px left, the left side
                // goes to 90.
                if (downPoint.x < pointArr[0].x) {
                    pointArr[0] = new Point2(pointArr[0].x + pianyi.x, pointArr[0].y);
                    pointArr[3] = new Point2(pointArr[3].x + pianyi.x, pointArr[3].y);

                    pointArrSave[0] = new Point2(pointArrSave[0].x + pianyi.x, pointArrSave[0].y);
                    pointArrSave[3] = new Point2(pointArrSave[3].x + pianyi.x, pointArrSave[3].y);

                }

                if (downPoint.x > pointArr[1].x) {
                    pointArr[1] = new Point2(pointArr[1].x + pianyi.x, pointArr[1].y);
                    pointArr[2] = new Point2(pointArr[2].x + pianyi.x, pointArr[2].y);

                    pointArrSave[1] = new Point2(pointArrSave[1].x + pianyi.x, pointArrSave[1].y);
                    pointArrSave[2] = new Point2(pointArrSave[2].x + pianyi.x, pointArrSave[2].y);
                }

                if (downPoint.y < pointArr[0].y) {
                    pointArr[0] = new Point2(pointArr[0].x, pointArr[0].y + pianyi.y);
                    pointArr[1] = new Point2(pointArr[1].x, pointArr[1].y + pianyi.y);

                    pointArrSave[0] = new Point2(pointArrSave[0].x, pointArrSave[0].y + pianyi.y);
                    pointArrSave[1] = new Point2(pointArrSave[1].x, pointArrSave[1].y + pianyi.y);
                }

                if (downPoint.y > pointArr[2].y) {
                    pointArr[2] = new Point2(pointArr[2].x, pointArr[2].y + pianyi.y);
                    pointArr[3] = new Point2(pointArr[3].x, pointArr[3].y + pianyi.y);

                    pointArrSave[2] = new Point2(pointArrSave[2].x, pointArrSave[2].y + pianyi.y);
                    pointArrSave[3] = new Point2(pointArrSave[3].x, pointArrSave[3].y + pianyi.y);
                }
            }
        }

        downPoint = new Point2(x, y);
        buildPath();
        invalidate();
    }

    /**
     * 移动全部
     *
     * @param event1
     * @param event2
     * @param x
     * @param y
     */
    private void MoveRectFAll(MotionEvent event1, MotionEvent event2, float x, float y) {
        // CURTAIN only. Subtracts (x, y) from the translation of every curtain part, keeping the
        // parts aligned; a positive x moves content left. setTranslate keeps only the shifted
        // translation and drops any scale or skew those matrices held: a translation of (200, 50)
        // with x = 10 and y = -5 becomes (190, 55).
        if (mode == FunctionMode.CURTAIN) {//头头变化
            float[] headShaLeftMatrix = new float[9];
            float[] headShaRightMatrix = new float[9];
            float[] headLeftMatrix = new float[9];
            float[] headRightMatrix = new float[9];
            float[] rightMatrix = new float[9];
            float[] aLeftMatrix = new float[9];
            mHeadShaLeftMatrix.getValues(headShaLeftMatrix);
            mHeadShaLeftMatrix.setTranslate(headShaLeftMatrix[2] - x, headShaLeftMatrix[5] - y);

            mHeadShaRightMatrix.getValues(headShaRightMatrix);
            mHeadShaRightMatrix.setTranslate(headShaRightMatrix[2] - x, headShaRightMatrix[5] - y);

            mHeadLeftMatrix.getValues(headLeftMatrix);
            mHeadLeftMatrix.setTranslate(headLeftMatrix[2] - x, headLeftMatrix[5] - y);

            mHeadRightMatrix.getValues(headRightMatrix);
            mHeadRightMatrix.setTranslate(headRightMatrix[2] - x, headRightMatrix[5] - y);

            mRightMatrix.getValues(rightMatrix);
            mRightMatrix.setTranslate(rightMatrix[2] - x, rightMatrix[5] - y);

            mALeftMatrix.getValues(aLeftMatrix);
            mALeftMatrix.setTranslate(aLeftMatrix[2] - x, aLeftMatrix[5] - y);


            // headListMarix and headShaListMarix entries are shifted in place.
            if (headListMarix.size() > 0) {
                for (int i = 0; i < headListMarix.size(); i++) {
                    float[] ximg = new float[9];
                    Matrix imgHeadMatrix = headListMarix.get(i);
                    imgHeadMatrix.getValues(ximg);
                    imgHeadMatrix.setTranslate(ximg[2] - x, ximg[5] - y);
                }
            }


            if (headShaListMarix.size() > 0) {
                for (int i = 0; i < headShaListMarix.size(); i++) {
                    float[] ximg = new float[9];
                    Matrix imgHeadMatrix = headShaListMarix.get(i);
                    imgHeadMatrix.getValues(ximg);
                    imgHeadMatrix.setTranslate(ximg[2] - x, ximg[5] - y);
                }
            }


            // The corner arrays shift by the same amount, so later warps line up with the moved
            // matrices.
            dstLeft[0] = dstLeft[0] - x;
            dstLeft[1] = dstLeft[1] - y;
            dstLeft[2] = dstLeft[2] - x;
            dstLeft[3] = dstLeft[3] - y;
            dstLeft[4] = dstLeft[4] - x;
            dstLeft[5] = dstLeft[5] - y;
            dstLeft[6] = dstLeft[6] - x;
            dstLeft[7] = dstLeft[7] - y;

            dstRight[0] = dstRight[0] - x;
            dstRight[1] = dstRight[1] - y;
            dstRight[2] = dstRight[2] - x;
            dstRight[3] = dstRight[3] - y;
            dstRight[4] = dstRight[4] - x;
            dstRight[5] = dstRight[5] - y;
            dstRight[6] = dstRight[6] - x;
            dstRight[7] = dstRight[7] - y;

            srcLeft[0] = srcLeft[0] - x;
            srcLeft[1] = srcLeft[1] - y;
            srcLeft[2] = srcLeft[2] - x;
            srcLeft[3] = srcLeft[3] - y;
            srcLeft[4] = srcLeft[4] - x;
            srcLeft[5] = srcLeft[5] - y;
            srcLeft[6] = srcLeft[6] - x;
            srcLeft[7] = srcLeft[7] - y;

            srcRight[0] = srcRight[0] - x;
            srcRight[1] = srcRight[1] - y;
            srcRight[2] = srcRight[2] - x;
            srcRight[3] = srcRight[3] - y;
            srcRight[4] = srcRight[4] - x;
            srcRight[5] = srcRight[5] - y;
            srcRight[6] = srcRight[6] - x;
            srcRight[7] = srcRight[7] - y;

            //柔软模式
            bitmapLeft = bitmapLeft - x;
            bitmapTop = bitmapTop - y;

            leftXTrans = leftXTrans - x;
            leftYTrans = leftYTrans - y;

            rightXTrans = rightXTrans - x;
            rightYTrans = rightYTrans - y;

            invalidate();// 重画

        }
    }

    //=========柔性系列=======

    /**
     * @param event1 单点1
     * @param event2 单点2
     * @param x      新的x点
     * @param y      新的y点
     */
    public void sendOnTouchEvent(MotionEvent event1, MotionEvent event2, float x, float y) {
        // Public entry point for the shift done by MoveRectFAll.
        MoveRectFAll(event1, event2, x, y);
    }

    /**
     * Axis-aligned rectangle from corners 0 and 2, as in isInStickerAreaBu.
     */
    private boolean downRectF(MotionEvent event) {
        if (pointArr == null) {
            return false;
        }
        RectF drawFurnoitureRectF = new RectF(pointArr[0].x, pointArr[0].y, pointArr[2].x, pointArr[2].y);

        if (drawFurnoitureRectF.contains(event.getX(), event.getY())) {
            return true;
        }
        return false;
    }


    public void setItemPosition(int itemPosition, int curStyle) {
        this.itemPosition = itemPosition;
        this.CurStyle = curStyle;
    }


    /**
     * 设置透明度
     *
     * @param alpha
     * @param transCount
     */
    public void setApath(int alpha, int transCount) {
        // Sets alpha 0 to 255 on mControlPaint, which draws the wall and every multiplied image,
        // so all of them fade together; transCount only records the slider.
        this.transCount = transCount;
        mControlPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * @param yuhua      精度
     * @param yuhuaCount
     */
    public void setYuHua(float yuhua, int yuhuaCount) {
        // Feathering runs only in WALLPAPER mode and reads mTiaoZhengSaveBitmap, so repeated calls
        // replace the result instead of building on it.
        this.yuhuaCount = yuhuaCount;

        if (mode == FunctionMode.WALLPAPER) {
            mWallBitmap = MyUtil.render(mTiaoZhengSaveBitmap, yuhua);
        }
        invalidate();
    }

    /**
     * Left and right shifts accumulate on mAllTranslateMatrix.
     */
    public void setTranslateLeft(float translateOffset) {
        mAllTranslateMatrix.postTranslate(-translateOffset, 0);
        invalidate();
    }

    public void setTranslateRight(float translateOffset) {
        mAllTranslateMatrix.postTranslate(translateOffset, 0);
        invalidate();
    }

	// 是否点选
	public void setSelect() {
		// Both branches turn select on and adjust off; only the branch without the mask also
		// clears isIssale. init calls this during construction, so a new view starts in select
		// mode.
		if (isMask)
		{
			isSelect = true;
			isAdjust = false;
			invalidate();
		}
		else // 点选
		{
			isIssale = false;
			isAdjust = false;
			isSelect = true;
			invalidate();
		}

	}

	/**红色分量**/
	public void setR(float r, int value) {
		RCount = value;
		// Row-major 4x5 color matrix that setRGBFloat starts from identity; index 0 scales red, so
		// r = 1.2 maps a red of 200 to 240 and clamps higher results at 255. Each channel setter
		// changes only its own factor, so red, green and blue adjustments combine.
		mTiaoZhengFloats[0] = r;
		mTiaoZhengPaint.setColorFilter(new ColorMatrixColorFilter(mTiaoZhengFloats));
		// Each call redraws the whole source through the updated filter into the same
		// after-bitmap, so a channel change applies to the source and not to earlier output.
		// mTiaoZhengCanvas, mTiaoZhengPaint and mTiaoZhengFloats must exist, which setRGBFloat
		// ensures.
		mTiaoZhengCanvas.drawBitmap(mTiaoZhengSaveBitmap, new Matrix(), mTiaoZhengPaint);
		// The after-bitmap object itself is assigned to the field for the current mode, so later
		// channel calls update that field in place. Modes not listed still redraw the after-bitmap
		// but change no field.
		if (mode == FunctionMode.WALLPAPER) {
			mWallBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.CURTAIN||mode==FunctionMode.CURTAIN_MOXING||mode==FunctionMode.CURTAIN_MOXING_HEAD) {
			mTouCurtainBitmap = mTiaoZhengAfterBitmap;
		} else if (mode==FunctionMode.WALL_PANBAN||mode==FunctionMode.SOFT_Mo) {
			mTouCurtainBitmap = mTiaoZhengAfterBitmap;
		} else if (mode==FunctionMode.WALLPAPER_Bu) {
			mWallBuBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.SOFT_Bu) {
			mSoftBuBitmap = mTiaoZhengAfterBitmap;
		}else if (mode==FunctionMode.BG_Bu) {
			mBgBitmap=mTiaoZhengAfterBitmap;
		}else if (mode==FunctionMode.FLOOR_Bu) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}
		else if (mode == FunctionMode.FURNITURE||mode==FunctionMode.FURNITURE_Bu) {
			mFurniture = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.BG) {
			mBgBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.SOFT) {
			mSoftBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.FLOOR) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}

		invalidate();
	}
 //绿色分量
	public void setG(float g, int value) {
		// Index 6 is the green-to-green factor of the same matrix.
		GCount = value;
		mTiaoZhengFloats[6] = g;
		mTiaoZhengPaint.setColorFilter(new ColorMatrixColorFilter(mTiaoZhengFloats));
		mTiaoZhengCanvas.drawBitmap(mTiaoZhengSaveBitmap, new Matrix(), mTiaoZhengPaint);
		if (mode == FunctionMode.WALLPAPER) {
			mWallBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.CURTAIN||mode==FunctionMode.CURTAIN_MOXING||mode==FunctionMode.CURTAIN_MOXING_HEAD||mode==FunctionMode.WALL_PANBAN||mode==FunctionMode.SOFT_Mo) {
			mTouCurtainBitmap = mTiaoZhengAfterBitmap;
		} else if (mode==FunctionMode.WALLPAPER_Bu) {
			mWallBuBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.SOFT_Bu) {
			mSoftBuBitmap = mTiaoZhengAfterBitmap;
		}else if (mode==FunctionMode.BG_Bu) {
			mBgBitmap=mTiaoZhengAfterBitmap;
		}else if (mode==FunctionMode.FLOOR_Bu) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}
		else if (mode == FunctionMode.FURNITURE||mode==FunctionMode.FURNITURE_Bu) {
			mFurniture = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.BG) {
			mBgBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.SOFT) {
			mSoftBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.FLOOR) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}
		invalidate();
	}
 //蓝色分量
	public void setB(float b, int value) {
		BCount = value;
		// Index 12 is the blue-to-blue factor.
		mTiaoZhengFloats[12] = b;
		mTiaoZhengPaint.setColorFilter(new ColorMatrixColorFilter(mTiaoZhengFloats));
		mTiaoZhengCanvas.drawBitmap(mTiaoZhengSaveBitmap, new Matrix(), mTiaoZhengPaint);
		if (mode == FunctionMode.WALLPAPER) {
			mWallBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.CURTAIN||mode==FunctionMode.CURTAIN_MOXING||mode==FunctionMode.CURTAIN_MOXING_HEAD||mode==FunctionMode.WALL_PANBAN||mode==FunctionMode.SOFT_Mo) {
			mTouCurtainBitmap = mTiaoZhengAfterBitmap;
		} else if (mode==FunctionMode.WALLPAPER_Bu) {
			mWallBuBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.SOFT_Bu) {
			mSoftBuBitmap = mTiaoZhengAfterBitmap;
		}else if (mode==FunctionMode.BG_Bu) {
			mBgBitmap=mTiaoZhengAfterBitmap;
		}else if (mode==FunctionMode.FLOOR_Bu) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}
		else if (mode == FunctionMode.FURNITURE||mode==FunctionMode.FURNITURE_Bu) {
			mFurniture = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.BG) {
			mBgBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.SOFT) {
			mSoftBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == FunctionMode.FLOOR) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}
		invalidate();

	}

	public void setRGBFloat() {
		// Identity colour matrix, so one call resets red, green and blue to 1. Call it after the
		// image setter and before setR, setG or setB.
		mTiaoZhengFloats = new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
		// The after-bitmap matches the source's size and config; with no source it is not
		// recreated.
		if (mTiaoZhengSaveBitmap != null)
			mTiaoZhengAfterBitmap = Bitmap.createBitmap(mTiaoZhengSaveBitmap.getWidth(),
					mTiaoZhengSaveBitmap.getHeight(), mTiaoZhengSaveBitmap.getConfig());
		mTiaoZhengCanvas = new Canvas(mTiaoZhengAfterBitmap);
		mTiaoZhengPaint = new Paint();
	}

	/**缩放**/
	public void setScaleWall(float scale, int value) {

		// Same branches as setScaleWalls.
		if (mBitmap != null) {

			isIssale = true;
			if (isNew) {
				isAllMask = true;
				isMask = true;
				isSelect = false;
			} 
			else {
				isSelect = false;
				isAdjust = false;
			}
			invalidate();
		} else if (isNew) {
			isAllMask = true;
			isMask = true;
			isSelect = false;
			invalidate();
		}

	}
	
	/**锐化**/
	public void setRuiHua(float ruihua, int hd) {
		// Sharpens from the unchanged source on each call, writing to the field that matches mode;
		// it does not depend on setRGBFloat.
		ruihuaCount = hd;
		if (mode == FunctionMode.WALLPAPER) {
			mWallBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode == FunctionMode.CURTAIN||mode==FunctionMode.CURTAIN_MOXING||mode==FunctionMode.CURTAIN_MOXING_HEAD) {
			mTouCurtainBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} 
		else if (mode==FunctionMode.WALL_PANBAN||mode==FunctionMode.SOFT_Mo) {
			mTouCurtainBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} 
		else if (mode==FunctionMode.WALLPAPER_Bu) {
			mWallBuBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode == FunctionMode.SOFT_Bu) {
			mSoftBuBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode==FunctionMode.BG_Bu) {
			mBgBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode==FunctionMode.FLOOR_Bu) {
			mFloorBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		}
		else if (mode == FunctionMode.FURNITURE||mode==FunctionMode.FURNITURE_Bu) {
			mFurniture = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode == FunctionMode.BG) {
			mBgBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode == FunctionMode.SOFT) {
			mSoftBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode == FunctionMode.FLOOR) {
			mFloorBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		}
		invalidate();
	}

	/**
	 * Slider positions, as last stored by the setters.
	 */
	public int getTrans() {
		return transCount;
	}

	public int getScale() {
		return ScaleCount;
	}

	public int getLight() {
		return lithtCount;
	}

	public int getYuhua() {
		return yuhuaCount;
	}

	public int getRuihua() {
		return ruihuaCount;
	}

	public int getR() {
		return RCount;
	}

	public int getG() {
		return GCount;
	}

	public int getB() {
		return BCount;
	}

	/**
	 * Width is corner 1 minus corner 0 in x and height is corner 2 minus corner 0 in y, so the
	 * first three corners are read as an axis-aligned rectangle: (100,200), (500,200), (500,500)
	 * give 400 x 300 at (100,200). Nothing changes when pointArr is null.
	 */
	private void getRectWH() {
		if (pointArr != null) {
			bitmapWidth = pointArr[1].x - pointArr[0].x;
			bitmapHeight = pointArr[2].y - pointArr[0].y;
			bitmapLeft = pointArr[0].x;
			bitmapTop = pointArr[0].y;
		}

	}

	/** 新增set 方法 **/
	public void setNew() {
		// 畫新的多邊形
		isNew = true;
		// Starts a new outline with warping off and the plain wall draw; the next onLayout builds
		// a fresh selection unless isNewAdd is set.
		isChangeWall=true;
		toushi =false;											
		isFirstchoiceSoftMo=true;
		invalidate();
	}
	/** 设定窗帘图未透视时顶点的位置XY*/
	public void setPointXY(float leftX,float topY,float rightX,float bottomY) {
		// Preset selection edges for onLayout; initBitmapData also checks pointLeftX > 0 to choose
		// its placement.
		pointLeftX=leftX;
		pointTopY=topY;
		pointRightX=rightX;
		pointBottomY=bottomY;
	}

	public void setNewAdd(boolean newAdd) {
		isNewAdd = newAdd;
	}

	public boolean getNew() {
		return isNew;
	}

	public void setIsNeedNew(boolean needNew) {
		isNeedNew = needNew;
	}

	public boolean getIsNeedNew() {
		return isNeedNew;
	}
	public boolean getIsFirstchoiceSoftMo() {
		return isFirstchoiceSoftMo;
	}

	public void setFirstchoiceSoftMo(boolean firstchoiceSoftMo) {
		isFirstchoiceSoftMo = firstchoiceSoftMo;
	}
	/**
	 * Starts a shade polygon from nothing. pointLine is emptied in place, so any other holder of
	 * that list object sees it empty too.
	 */
	public void setShadeIsNew() {
		isClose = false;

		if (mPath != null) {
			mPath = new Path();
		}
		if (pointLine != null)
			pointLine.clear();
		isShadeNew = true;
		invalidate();
	}

	public void setisChangeSoftMoformoxing(boolean isChangeSoftMo) {
		this.isChangeSoftMo=isChangeSoftMo;
	}

	/**
	 * Curtain product: mode CURTAIN, warping on, and the curtain kept as both the drawn image and
	 * the adjust source. mBgwidth and mBgHeight come from bg itself, and the image size sets the
	 * rectangle for the next onLayout. Both bitmaps must be non-null.
	 */
	public void SetCurtainChengPin(Bitmap curtianBitmap, Bitmap bg, int bgWidth, int bgHeight) {
		// 成品
		// 窗帘模型
		mode = FunctionMode.CURTAIN;
		mWallBitmap = curtianBitmap; // 传进来的窗帘的bitmap 放在了mWallBitmap中
		mTiaoZhengSaveBitmap = mWallBitmap; // 传进来的窗帘的bitmap 放在了mTiaoZhengSaveBitmap中

		toushi = true;

		mBgwidth = bg.getWidth();
		mBgHeight = bg.getHeight();
		mKjBitmap = bg;

		sendBitmapWidth = mWallBitmap.getWidth();
		sendBitmapHeight = mWallBitmap.getHeight();
		invalidate();
	}

	/**
	 * Same setup in WALLPAPER mode.
	 */
	public void setWallPaper(Bitmap curtianBitmap, Bitmap bg, int bgWidth, int bgHeight) {
		// 有透视的窗帘
		mode =FunctionMode.WALLPAPER;
		mWallBitmap = curtianBitmap; // 传进来的窗帘的bitmap 放在了mWallBitmap中
		mTiaoZhengSaveBitmap = mWallBitmap; // 传进来的窗帘的bitmap 放在了mTiaoZhengSaveBitmap中

		toushi = true;

		mBgwidth = bg.getWidth();
		mBgHeight = bg.getHeight();
		mKjBitmap = bg;
		
		sendBitmapWidth = mWallBitmap.getWidth();
		sendBitmapHeight = mWallBitmap.getHeight();
		invalidate();
	}

	/**
	 * Also pre-translates mTransMatrix and keeps the offset in transX and transY for
	 * initBitmapData.
	 */
	public void setWallPaper(Bitmap curtianBitmap, Bitmap bg, float translateX, float translateY) {
		// 有透视的窗帘
		mode =FunctionMode.WALLPAPER;
		mWallBitmap = curtianBitmap; // 传进来的窗帘的bitmap 放在了mWallBitmap中
		mTiaoZhengSaveBitmap = mWallBitmap; // 传进来的窗帘的bitmap 放在了mTiaoZhengSaveBitmap中

		toushi = true;

		mBgwidth = bg.getWidth();
		mBgHeight = bg.getHeight();
		mKjBitmap = bg;
		
		sendBitmapWidth = mWallBitmap.getWidth();
		sendBitmapHeight = mWallBitmap.getHeight();
		mTransMatrix.setTranslate(translateX, translateY);
		transX = translateX;
		transY = translateY;
		invalidate();
	}

	// 是否窗帘模型分段
	public void setCurtainMoxingFenduan(boolean fenduan) {
		// Places the handles at thirds of the image width: left 100 and width 600 put them at 300
		// and 500. Turning it off leaves the positions as they were.
		curtainMoxingFenDuan = fenduan;
		if (curtainMoxingFenDuan) {
			fenduanLeftX = bitmapLeft + bitmapWidth / 3;
			fenduanRightX = bitmapLeft + bitmapWidth / 3 * 2;
		} 
		invalidate();

	}

	/**
	 * Base setup shared by both constructors: paints, touch slop, the initial mode, the context
	 * that initObject uses later, and select mode through setSelect. The mPath, mimagePaint and
	 * paintEdge made here are replaced in initObject.
	 */
	private void init(Context ctx, int type) {

		width = App.width;
		height = App.hight;
		mControlPaint = new Paint();
		mControlPaint.setAntiAlias(true);
		mCommonPaint = new Paint();
		mCommonPaint.setAntiAlias(true);
		isMove = ViewConfiguration.get(ctx).getScaledTouchSlop();

		mode = type;
		context = ctx;
		setSelect();
		mPath = new Path();
		MzmPath = new Path();
		mAdjustpath = new Path();
		mimagePaint= new Paint();
		mimagePaint.setColor(Color.YELLOW);
		mimagePaint.setAntiAlias(true);
		mimagePaint.setStyle(Paint.Style.STROKE);
        mimagePaint.setStrokeJoin(Paint.Join.ROUND);
		mimagePaint.setStrokeWidth(5);

		brush = new Paint();
		paintEdge = new Paint();
		mScalematrix = new Matrix();
	}

	public void setIsNew() {
		isNew = true;
		invalidate();
	}

	/**按关键点构建闭合的多边形路径**/
	protected void build4Path() {
		// Closed path through the four adjust corners in order; pointAdjustArrPath must be set, as
		// setAdjust does.
		if (mAdjustpath != null) {
			mAdjustpath = new Path();
		}

		int i = 0;
		for (Point2 point : pointAdjustArrPath) {
			if (i == 0) {
				mAdjustpath.moveTo(point.x, point.y);
			} else {
				mAdjustpath.lineTo(point.x, point.y);
			}
			i++;
		}
		mAdjustpath.close();
	}

	/**画出关键点及其序号**/
	private void makGallyPoints(Canvas canvas) {
		// Numbered markers for the adjust corners, larger than the ones makPoints draws.
		int index = 1;
		for (Point2 point : pointAdjustArrPath) {

			brush.setColor(0xFF0000FF);
			brush.setAntiAlias(true);
			brush.setStrokeWidth(8);
			brush.setAlpha(60);
			brush.setStyle(Paint.Style.FILL);

			brush.setColor(0xFF0000FF);

			canvas.drawCircle(point.x, point.y, 30, brush);
			brush.setAlpha(60);
			brush.setColor(0xFF0000FF);
			canvas.drawCircle(point.x, point.y, 22, brush);
			brush.setAlpha(60);
			brush.setColor(0xFFFFFFFF);
			brush.setTextSize(24);
			canvas.drawText("" + index, point.x - 5, point.y + 7, brush);
			index++;
		}

	}

	/**在路径内绘制黑白底图，并以正片叠底叠加素材*/
	private void DrawRender(Path mAdjustpath, Canvas canvas, Bitmap bitmap, Boolean isTouShi) {

		// Draws the photo first, desaturated inside the clip, then multiplies mBitmap on top
		// through mScalematrix and adjustPolymatrix. The clip is set before setMatrix, so it stays
		// in the coordinates active at that point. mBgBitmap and mBitmap must be non-null; the
		// photo's size is re-read into mBgwidth and mBgHeight.
		if (isTouShi) {
		} else {
		}
		int savecount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
		// 先draw 黑白图案
		// 需要计算出黑白
		mBgHeight = mBgBitmap.getHeight();
		mBgwidth	=mBgBitmap.getWidth();
		RectF rect = new RectF((App.width -mBgwidth) / 2, (App.hight - mBgHeight) / 2, (App.width-mBgwidth) / 2 + mBgwidth, (App.hight - mBgHeight) / 2 + mBgHeight);
		Paint mergePaint = new Paint();
		ColorMatrix cm2 = new ColorMatrix();
		cm2.setSaturation(0);
		mergePaint.setColorFilter(new ColorMatrixColorFilter(cm2));
		canvas.save();
		canvas.clipPath(mAdjustpath);
		canvas.drawBitmap(mBgBitmap, null, rect, mergePaint);
		canvas.restore();
		
		/*png 素材*/
		mControlPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		canvas.save();
		canvas.clipPath(mAdjustpath);
		canvas.setMatrix(mScalematrix);
		canvas.drawBitmap(mBitmap, adjustPolymatrix, mControlPaint);
		canvas.restore();
		mControlPaint.setXfermode(null);
		canvas.restoreToCount(savecount);

	}

	/**剪裁图片*/
	private Bitmap clipBitmap(Bitmap pBitmap, RectF clipArea, Path mBgPath) {
		// The output has mBgRect's size in ARGB_4444, 4 bits per channel. The translation moves
		// clipArea's top-left to the origin, so a point at (150,260) with clipArea at (100,200)
		// lands at (50,60); mBgPath is read in the same coordinates as clipArea.
		Bitmap newBitmap = Bitmap.createBitmap(mBgRect.width(),
				mBgRect.height(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(newBitmap);

		canvas.translate(-clipArea.left, -clipArea.top);
		canvas.save();
		canvas.clipPath(mBgPath);
		canvas.drawBitmap(pBitmap, null, clipArea, mControlPaint);
		canvas.restore();
		return newBitmap;
	}

	/**
	 * Rebuilds MzmPath, strokes it, and shows the dot unless isIssale and isMask are both set;
	 * MzCurrentCirclePonit must be non-null for the log line.
	 */
	private void DrawSecondnewLines(Canvas canvas) {
		// 缘边
		buildSecondGallyLinePath();
		canvas.drawPath(MzmPath, mimagePaint);
		System.out.println("打印红点"+isIssale+"ismask"+isMask+"坐标"+ MzCurrentCirclePonit.x+"y"+ MzCurrentCirclePonit.y);
		if (!isIssale||!isMask) {
			showSecondApoint(canvas);

		}

	}

	/**
	 * Same for pointLine, with the dot hidden while isIssale is set.
	 */
	private void DrawnewLines(Canvas canvas) {
		// 缘边
		buildGallyLinePathWall();
		canvas.drawPath(mPath, mimagePaint);
		if (!isIssale) {
			showApoint(canvas);

		}

	}

	/**
	 * Adopts the bean's closed flag, point list, path and current point, replacing the outline
	 * state.
	 */
	public void SetPathBean(PathBean bean) {
		this.isClose=bean.isClose();
		this.pointLine=bean.getPointLine();
		this.mPath=bean.getmPath();
		this.CurrentCirclePonit=bean.getCurrentCirclePonit();
	}

	/**
	 * 画当前圆点
	 * 
	 */
	private void showSecondApoint(Canvas mCanvas) {
		// The dot is skipped while MzCurrentCirclePonit is null.
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(6);
		mPaint.setColor(Color.YELLOW);
		if (MzCurrentCirclePonit != null) {
			mCanvas.drawCircle(MzCurrentCirclePonit.x, MzCurrentCirclePonit.y, 6, mPaint);
		}
	}
	/**
	 * Works like buildGallyLinePath but on MzpointLine, except that a closed path includes every
	 * point and sets the current point to the last one, or to the only one. MzpointLine must not
	 * be empty. The result is also stored in savePathBean.
	 */
	protected void buildSecondGallyLinePath() {
		if (MzmPath != null) {
			MzmPath = new Path();
		}
		if (MzisClose) {
			for (int i = 0; i < MzpointLine.size(); i++) {
				if (i == 0) {
					MzmPath.moveTo(MzpointLine.get(i).x,MzpointLine.get(i).y);
				} else {
					MzmPath.lineTo(MzpointLine.get(i).x,
							MzpointLine.get(i).y);
				}
			}
			MzmPath.close();
			if (MzpointLine.size()>=2) {
				MzCurrentCirclePonit = MzpointLine.get(MzpointLine.size() - 1);
			} else {
				MzCurrentCirclePonit = MzpointLine.get(0);
			}
		} else {
			if (MzpointLine.size() == 1) {
				MzCurrentCirclePonit = MzpointLine.get(0);
			} else {
				for (int i = 0; i < MzpointLine.size(); i++) {
					if (i == 0) {
						MzmPath.moveTo(MzpointLine.get(i).x,
								MzpointLine.get(i).y);
					} else {
						if ((MzpointLine.size() - 1) != i) {							
							MzmPath.lineTo(
									MzpointLine.get(i).x,
									MzpointLine.get(i).y);
						}
					}
				}
			}
			//如果距离小于指定的距离,代表首尾一样可以闭合
			if (ViewUtil.distanceBetween(MzpointLine.get(MzpointLine.size() - 1), MzpointLine.get(0))<30) {
				MzmPath.close();
				if (MzpointLine.size() >= 3) {
					MzCurrentCirclePonit = MzpointLine.get(MzpointLine.size() - 2);//倒数第2个点赋值给当前点
					MzisClose = true;
				}
			} else {
				MzmPath.lineTo(MzpointLine.get(MzpointLine.size() - 1).x,
						MzpointLine.get(MzpointLine.size() - 1).y);
				MzCurrentCirclePonit = MzpointLine.get(MzpointLine.size() - 1);
			}
		}
		if (savePathBean==null){
			savePathBean=new PathBean();
		}
		savePathBean.setClose(MzisClose);
		savePathBean.setCurrentCirclePonit(MzCurrentCirclePonit);
		savePathBean.setPointLine(MzpointLine);
		savePathBean.setmPath(MzmPath);
	}

	/**
	 * 构建选区的路径
	 */
	protected void buildGallyLinePathWall() {
		// Version of the builder for pointLine that accepts empty and one-point lists; a closed
		// path includes every point, as in buildSecondGallyLinePath. Closing at 30 px with three
		// points works as in buildGallyLinePath, and the result is saved to savePathBean.
		if (mPath != null) {
			mPath = new Path();
		}
		if (isClose) {
			for (int i = 0; i < pointLine.size(); i++) {
				if (i == 0) {
					mPath.moveTo(pointLine.get(i).x, pointLine.get(i).y);
				} else {
					mPath.lineTo(pointLine.get(i).x, pointLine.get(i).y);
				}
			}
			mPath.close();
			if (pointLine.size() >= 2) {
				CurrentCirclePonit = pointLine.get(pointLine.size() - 1);
			} else if (pointLine.size() > 0) {
				CurrentCirclePonit = pointLine.get(0);
			}
		} else {
			if (pointLine.size() == 1) {
				CurrentCirclePonit = pointLine.get(0);
			} else {
				for (int i = 0; i < pointLine.size(); i++) {
					if (i == 0) {
						mPath.moveTo(pointLine.get(i).x, pointLine.get(i).y);
					} else {
						if ((pointLine.size() - 1) != i) {
							mPath.lineTo(
									pointLine.get(i).x,
									pointLine.get(i).y);
						}
					}
				}
			}
			if (pointLine.size() > 1) {
				// 如果距离小于指定的距离,代表首尾一样可以闭合
				if (ViewUtil.distanceBetween(pointLine.get(pointLine.size() - 1), pointLine.get(0)) < 30) {
					mPath.close();
					if (pointLine.size() >= 3) {
						CurrentCirclePonit = pointLine.get(pointLine.size() - 2);// 倒数第2个点赋值给当前点
						isClose = true;
					}
				} else {
					mPath.lineTo(pointLine.get(pointLine.size() - 1).x, pointLine.get(pointLine.size() - 1).y);
					// 画一条动态线连接起来
					CurrentCirclePonit = pointLine.get(pointLine.size() - 1);
				}

			}

		}
		// savePathBean is created on first use and then overwritten by whichever builder ran last.
		if (savePathBean == null) {
			savePathBean = new PathBean();
		}
		savePathBean.setClose(isClose);
		savePathBean.setCurrentCirclePonit(CurrentCirclePonit);
		savePathBean.setPointLine(pointLine);
		savePathBean.setmPath(mPath);
	}
	/**
	 * Null until one of the two saving builders has run.
	 */
	public PathBean getSavePathBean() {
		return savePathBean;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is forced to the measured width, making the view square: 1080 x 1920 becomes
		// 1080 x 1080.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredWidth());
	}

	/**
	 * Finds the pointLine point nearest downPoint. besidePointLine must be null on entry: only
	 * then does the first element seed the search; otherwise the old value stays, with a best
	 * distance of 0 that nothing beats.
	 */
	private void getAdjustNearPoint() {
		if (pointLine.size() != 0) {
			double moren = 0;
			for (int i = 0; i < pointLine.size(); i++) {
				if (besidePointLine == null) {
					besidePointLine = pointLine.get(0);
					// 算出点的距离
					moren = ViewUtil.distanceBetween(pointLine.get(0),downPoint);
				} else {
					double orgdistance = ViewUtil.distanceBetween(
							pointLine.get(i), downPoint);
					if (orgdistance < moren) {
						besidePointLine = pointLine.get(i);
						moren = orgdistance;
					}
				}
			}
			if (besidePointLine != null) {
				orgBesidePointLine = new Point2(besidePointLine.x,
						besidePointLine.y);
			}
		}

	}

	/***
	 * 选中的点附近的点
	 */
	private void getSelectNearPoint() {
		// Same search as getAdjustNearPoint.
		if (pointLine.size() != 0) {
			double moren = 0;
			for (int i = 0; i < pointLine.size(); i++) {
				if (besidePointLine == null) {
					besidePointLine = pointLine.get(0);
					// 算出点的距离
					moren = ViewUtil.distanceBetween(pointLine.get(0),downPoint);
				} else {
					double orgdistance = ViewUtil.distanceBetween(
							pointLine.get(i), downPoint);
					if (orgdistance < moren) {
						besidePointLine = pointLine.get(i);
						moren = orgdistance;
					}
				}
			}
			if (besidePointLine != null) {
				orgBesidePointLine = new Point2(besidePointLine.x,
						besidePointLine.y);
			}
		}

	}

	/**
	 * 找离按下位置最近的点
	 */
	private void getPointNearPoint() {
		// Same search again, used for the open outline.
		if (pointLine.size() != 0) {
			double moren = 0;
			for (int i = 0; i < pointLine.size(); i++) {
				if (besidePointLine == null) {
					besidePointLine = pointLine.get(0);
					// 算出点的距离
					moren = ViewUtil.distanceBetween(pointLine.get(0),downPoint);
				} else {
					double orgdistance = ViewUtil.distanceBetween(
							pointLine.get(i), downPoint);
					if (orgdistance < moren) {
						besidePointLine = pointLine.get(i);
						moren = orgdistance;
					}
				}
			}
			if (besidePointLine != null) {
				orgBesidePointLine = new Point2(besidePointLine.x,
						besidePointLine.y);
			}
		}

	}
	/**
	 * Same search over MzpointLine.
	 */
	private void getMzPointNearPoint() {
		if (MzpointLine.size()!= 0) {
			double moren = 0;
			for (int i = 0; i < MzpointLine.size(); i++) {
				if (besidePointLine == null) {
					besidePointLine = MzpointLine.get(0);
					// 算出点的距离
					moren = ViewUtil.distanceBetween(MzpointLine.get(0),downPoint);
				} else {
					double orgdistance = ViewUtil.distanceBetween(
							MzpointLine.get(i), downPoint);
					if (orgdistance < moren) {
						besidePointLine = MzpointLine.get(i);
						moren = orgdistance;
					}
				}
			}
			if (besidePointLine != null) {
				orgBesidePointLine = new Point2(besidePointLine.x,
						besidePointLine.y);
			}
		}

	}
	/**
	 * 投视点选中
	 */
	private void getAdjustPathNearPoint() {
		// Finds the nearest adjust corner. Unlike the point-list searches it clears madjustPoint
		// itself, so no reset is needed before calling. pointAdjustArrPath must have been set by
		// setAdjust.
		madjustPoint = null;
		if (pointAdjustArrPath.length != 0) {
			double moren = 0;
			for (Point2 point : pointAdjustArrPath) {
				if (madjustPoint == null) {
					madjustPoint = point;
					// 算出点的距离
					moren = ViewUtil.distanceBetween(point, downPoint);
				} else {
					double orgdistance = ViewUtil.distanceBetween(point, downPoint);
					if (orgdistance < moren) {
						madjustPoint = point;
						moren = orgdistance;
					}
				}
			}
			if (madjustPoint != null) {
				orgBesidePointAdjust = new Point2(madjustPoint.x,
						madjustPoint.y);
			}
		}

	}

	/*
	 * 判断是否在壁纸区域内
	 */
	private boolean isInWallpaperArea(MotionEvent event) {
		// Uses the bounding box of mAdjustpath while adjusting and of mPath otherwise, so presses
		// in concave gaps still count.
		RectF outerRect = new RectF();
		if(isAdjust){
			mAdjustpath.computeBounds(outerRect, true);
		}else{
			mPath.computeBounds(outerRect, true);
		}
		
		return outerRect.contains(event.getX(), event.getY());
	}

	/**
	 * 选中的图片
	 */
	public void setSelectImageBitmap(Bitmap mBitmap) {
			// The first image is accepted only when the outline has more than two points; with
			// fewer, StatusEvent 1 is posted and no state changes. Accepting ends the new-outline
			// state and turns select on; later images replace the old one without these checks.
			if (this.mBitmap == null) {
				if (pointLine.size()<=2) {	
					EventBus.getDefault().post(new StatusEvent(1));
				}else {
					isNew = false;
					isSelect = true;
					this.mBitmap = mBitmap;
					mScaleBitmap = mBitmap;
				}
                
			} else {
				this.mBitmap = mBitmap;
				mScaleBitmap = mBitmap;
			}
			invalidate();		
	}

	public void CloseIsNew() {
		isNew = false;
	}

	/*
	 * 校对壁布边框
	 */
	public void setAdjust() {
		// Runs only with a fabric image and the mask off. The outline's bounds become four adjust
		// corners in view coordinates, and the same rectangle from (0,0) becomes both src and dst,
		// so the warp starts as identity. Bounds (100,200)-(400,600) give relative corners (0,0),
		// (300,0), (300,400) and (0,400).
		if(mBitmap!=null){
			if (!isMask) {
				isSelect = false;
				isIssale = false;
				isAdjust = true;
				isRender=false;
				bounds = new RectF();
				mPath.computeBounds(bounds, true);//使用path计算选择区域的坐标位置
				pointAdjustArrPath = new Point2[4];//定义点的数组
				pointAdjustArrPath[0] = new Point2(bounds.left, bounds.top);
				pointAdjustArrPath[1] = new Point2(bounds.right, bounds.top);
				pointAdjustArrPath[2] = new Point2(bounds.right, bounds.bottom);
				pointAdjustArrPath[3] = new Point2(bounds.left,bounds.bottom);//赋值矩形选择的四个点
				pointAdjustArr=new Point2[4]; // 投视的点
				pointAdjustArr[0] = new Point2(0, 0);
				pointAdjustArr[1] = new Point2(bounds.width(), 0);
				pointAdjustArr[2] = new Point2(bounds.width(),
						bounds.height());
				pointAdjustArr[3] = new Point2(0, bounds.height());
				float[] mWall=new float[] { 0, 0, bounds.width(), 0,
						bounds.width(), bounds.height(), 0,
						bounds.height() }; // 宽度和高度，用于矩阵变换
				dst = mWall.clone();
				src = mWall.clone();
				// postTranslate adds the bounds offset to whatever mScalematrix holds, so a second
				// call shifts it again.
				mScalematrix.postTranslate(bounds.left, bounds.top);
				invalidate();
				}		
		}
	}
	
	/**
	 * Pinch-scales mScalematrix around the two-finger midpoint, starting from the snapshot taken
	 * at pointer-down.
	 */
	private void MoveWallScale(MotionEvent event) {
		if (midPoint != null) {
			moveMatrix.set(downMatrix);
			float newDistance = ViewUtil.getMultiTouchDistance(event);// 获取双指间的距离
			scale = newDistance / oldDistance; // 获取新点间的距离并与两点间的距离相除
			if (scale != 0) {
				moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y); // 以双指中点为中心缩放
				mScalematrix.set(moveMatrix);
				invalidate();
			}
		}
	
	}
	/**
	 * Drags the chosen outline point by the total offset from the down point, which stays fixed.
	 */
	private void MoveWallSelect(float x, float y) {
		if (orgBesidePointLine != null) {
			for (int i = 0; i < pointLine.size(); i++) {
				if (orgBesidePointLine.x == pointLine.get(i).x
						&& orgBesidePointLine.y == pointLine.get(i).y) {
					position = i;
				}
			}
			if (position != -1) {
				Log.d("onTouchEvent", "拖拽");
				besidePointLine.x = orgBesidePointLine.x + (x - downPoint.x);
				besidePointLine.y = orgBesidePointLine.y + (y - downPoint.y);
				pointLine.set(position, new Point2(besidePointLine.x,
						besidePointLine.y));
				invalidate();
			}
		}
	}
	/**
	 * The view-space corner takes its down position plus the total offset from downX and downY.
	 * The relative corner takes the per-event delta since downPoint, which is then advanced, so
	 * both move equally. Dragging corner 2 of a 300 x 400 rectangle by (+30, -20) ends dst at
	 * (330, 380) and warps mBitmap toward it.
	 */
	private void MoveWallAdjust(MotionEvent event,float x,float y) {
		for (int i = 0; i < pointAdjustArrPath.length; i++) {
			if (orgBesidePointAdjust.x == pointAdjustArrPath[i].x
					&& orgBesidePointAdjust.y == pointAdjustArrPath[i].y) {
				position = i;
			}
		}
		if (position != -1) {
			pianyi = new Point2(x - downPoint.x, y - downPoint.y);
			madjustPoint.x = orgBesidePointAdjust.x
					+ (event.getX() - downX);
			madjustPoint.y = orgBesidePointAdjust.y
					+ (event.getY() - downY);
			pointAdjustArrPath[position] = new Point2(madjustPoint.x,
					madjustPoint.y);
			pointAdjustArr[position] = new Point2(
					pointAdjustArr[position].x + pianyi.x,
					pointAdjustArr[position].y + pianyi.y); // 设置临时点
		}
		// dst and the warp are rebuilt even when no corner matched.
		setWallperDst();
		downPoint=new Point2(x, y);
		adjustPolymatrix.setPolyToPoly(src, 0, dst, 0, 4);
		invalidate();
	
}
	/**
	 * Flattens pointAdjustArr into a new dst array.
	 */
	private void setWallperDst() {
		dst=new float[] { pointAdjustArr[0].x, pointAdjustArr[0].y,
				pointAdjustArr[1].x, pointAdjustArr[1].y,
				pointAdjustArr[2].x, pointAdjustArr[2].y,
				pointAdjustArr[3].x, pointAdjustArr[3].y }.clone();
		
	}
	/**
	 * Pans the adjust quad: the corners and mAdjustpath move by per-event deltas, while
	 * mScalematrix is set from downMatrix plus the total offset since downX and downY.
	 */
	private void MoveWallTrans(MotionEvent event,float x,float y) {
		pianyi = new Point2(x - downPoint.x, y - downPoint.y);
		for (int i = 0; i < 4; i++) {
			pointAdjustArrPath[i] = new Point2(
					pointAdjustArrPath[i].x + pianyi.x,
					pointAdjustArrPath[i].y + pianyi.y);
			pointAdjustArr[i] = new Point2(pointAdjustArr[i].x
					+ pianyi.x, pointAdjustArr[i].y + pianyi.y); // 设置临时点
		}
		mAdjustpath.offset(pianyi.x, pianyi.y);
		// 此矩阵左乘一个平移的变换。
		moveMatrix.set(downMatrix);// 赋值矩阵
		moveMatrix.postTranslate(event.getX() - downX,
				event.getY() - downY);
		mScalematrix.set(moveMatrix);
		downPoint=new Point2(x, y);
		invalidate();
}
	/**
	 * Drags an open-outline point by the total offset from the down point.
	 */
	private void MoveWallNewNo(float x, float y) {
		if (orgBesidePointLine != null) {
			for (int i = 0; i < pointLine.size(); i++) {
				if (orgBesidePointLine.x == pointLine.get(i).x
						&& orgBesidePointLine.y == pointLine.get(i).y) {
					position = i;
				}
			}
			if (position != -1) {
				besidePointLine.x = orgBesidePointLine.x + (x - downPoint.x);
				besidePointLine.y = orgBesidePointLine.y + (y - downPoint.y);
				pointLine.set(position, new Point2(besidePointLine.x,
						besidePointLine.y));
				invalidate();
			}
		}
	}
	/**
	 * Same drag for MzpointLine, skipping events without a down point or a chosen point.
	 */
	private void MoveWallHaveNew(float x, float y) {
		if (orgBesidePointLine != null) {
			for (int i = 0; i < MzpointLine.size(); i++) {
				if (orgBesidePointLine.x == MzpointLine.get(i).x
						&& orgBesidePointLine.y == MzpointLine.get(i).y) {
					position = i;
				}
			}
			if (position != -1 && downPoint != null&&besidePointLine!=null) {
				besidePointLine.x = orgBesidePointLine.x + (x - downPoint.x);
				besidePointLine.y = orgBesidePointLine.y + (y - downPoint.y);
				MzpointLine.set(position, new Point2(
						besidePointLine.x, besidePointLine.y));
				invalidate();
			}
		}
	}
	public boolean isNoImage() {
		if(mBitmap!=null){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Places this view's quad next to another view's quad. Its top-left takes the source's
	 * top-right x and top-left y, and the other corners keep the source's offsets from its first
	 * corner, so a source spanning x 100 to 400 puts the copy from 400 to 700.
	 */
	public void initRectF(float width2, float height, CurtainDesignView curtainDesignView) {
		this.screenWidth=App.width;
		this.screenHeight=App.hight;
		transtantX = curtainDesignView.pointPaintArr[1].x;
		transtantY = curtainDesignView.pointPaintArr[0].y;

		int mleft = (int) ((screenWidth / 2) - (width2 / 2.0f));
		int mtop = (int)((screenHeight / 2) - (height / 2.0f));
		System.out.println("新建选区screenWidth" + screenWidth + "screenHeight"
				+ screenHeight);
		System.out.println("新建选区mleft" + mleft + "mtop" + mtop);
		
		Point2 pLeftTop = new Point2( transtantX, transtantY);
		Point2 pRightTop = new Point2( transtantX+curtainDesignView.pointPaintArr[1].x-curtainDesignView.pointPaintArr[0].x, curtainDesignView.pointPaintArr[1].y);
		Point2 pRightBottom = new Point2(transtantX+curtainDesignView.pointPaintArr[2].x-curtainDesignView.pointPaintArr[0].x, curtainDesignView.pointPaintArr[2].y);
		Point2 pLeftBottom = new Point2( transtantX+curtainDesignView.pointPaintArr[3].x-curtainDesignView.pointPaintArr[0].x, curtainDesignView.pointPaintArr[3].y);
		pointArr = new Point2[4];// 投视的点
		pointArr[0] = pLeftTop;
		pointArr[1] = pRightTop;
		pointArr[2] = pRightBottom;
		pointArr[3] = pLeftBottom;
		pointArrSave[0] = pLeftTop;
		pointArrSave[1] = pRightTop;
		pointArrSave[2] = pRightBottom;
		pointArrSave[3] = pLeftBottom;
		// The rectangle fields follow the copy only in CURTAIN mode.
		if(mode==FunctionMode.CURTAIN){
		bitmapWidth = pointArr[1].x - pointArr[0].x;
		bitmapHeight = pointArr[2].y - pointArr[0].y;
		bitmapLeft = pointArr[0].x;
		bitmapTop = pointArr[0].y;
		}
	}

    /**初始化bitmap矩阵数据
     * @param curtainDesignView
     */
    public void initBitmapData(CurtainDesignView curtainDesignView) {
		// pointArr becomes the source's corners relative to its first corner, pointPaintArr the
		// shifted view-space copy, and mTransMatrix ends at (transtantX, transtantY). mWallsrc and
		// mWalldst are taken from the source by reference, so both views share those arrays until
		// one side assigns new ones, as setDst does for mWalldst.
		getRectWH();
		float[] mWall =new float[] { 0, 0, bitmapWidth, 0, bitmapWidth,
				bitmapHeight, 0, bitmapHeight }; // 宽度和高度，用于矩阵变换
		mWallsrc = mWall.clone();
		mWalldst = mWall.clone();
		Point2 pLeftTop = new Point2( transtantX, transtantY);
		Point2 pRightTop = new Point2( transtantX+curtainDesignView.pointPaintArr[1].x-curtainDesignView.pointPaintArr[0].x, curtainDesignView.pointPaintArr[1].y);
		Point2 pRightBottom = new Point2(transtantX+curtainDesignView.pointPaintArr[2].x-curtainDesignView.pointPaintArr[0].x, curtainDesignView.pointPaintArr[2].y);
		Point2 pLeftBottom = new Point2( transtantX+curtainDesignView.pointPaintArr[3].x-curtainDesignView.pointPaintArr[0].x, curtainDesignView.pointPaintArr[3].y);
		
		Point2 pLeftTop1 = new Point2(0,0);
		Point2 pRightTop1 = new Point2( curtainDesignView.pointPaintArr[1].x-curtainDesignView.pointPaintArr[0].x, curtainDesignView.pointPaintArr[1].y-curtainDesignView.pointPaintArr[0].y);
		Point2 pRightBottom1 = new Point2(curtainDesignView.pointPaintArr[2].x-curtainDesignView.pointPaintArr[0].x, curtainDesignView.pointPaintArr[2].y-curtainDesignView.pointPaintArr[0].y);
		Point2 pLeftBottom1 = new Point2(curtainDesignView.pointPaintArr[3].x-curtainDesignView.pointPaintArr[0].x, curtainDesignView.pointPaintArr[3].y-curtainDesignView.pointPaintArr[0].y);
		
		pointArr = new Point2[4];// 投视的点
		pointArr[0] = pLeftTop1;
		pointArr[1] = pRightTop1;
		pointArr[2] = pRightBottom1;
		pointArr[3] = pLeftBottom1;
		
		pointPaintArr = new Point2[4];// 画点方块的点
		pointPaintArr[0] = pLeftTop;
		pointPaintArr[1] = pRightTop;
		pointPaintArr[2] = pRightBottom;
		pointPaintArr[3] = pLeftBottom;
		System.out.println("bitmapLeft"+bitmapLeft+"bitmapTop"+bitmapTop);
		mTransMatrix.setTranslate(bitmapLeft, bitmapTop); // 设置平移的参数
		mTransMatrix.setTranslate(transtantX, transtantY); // 设置平移的参数
		mWalldst = curtainDesignView.mWalldst;
		mWallsrc = curtainDesignView.mWallsrc;
		mWallMatrix.setPolyToPoly(mWallsrc, 0, mWalldst, 0, 4);
		buildTouShiPath();
		
		
	}

	/**
	 * Builds corners for an image of bitmapWidth x bitmapHeight; src and dst start equal, so the
	 * warp is identity until a corner moves. With a positive preset pointLeftX, the drawn corners
	 * start at (transX, bitmapTop) and mTransMatrix is left as is. Otherwise they start at
	 * bitmapLeft, raised by 50 dp x 20 / 14 (about 214 px when 50 dp is 150 px), and mTransMatrix
	 * moves to the unraised top-left.
	 */
	private void initBitmapData() {
		getRectWH();
		if (pointLeftX != null && pointLeftX > 0) {
			float[] fs = {0, 0, bitmapWidth, 0, bitmapWidth, bitmapHeight, 0, bitmapHeight};
			mWallsrc = fs.clone();
			mWalldst = fs.clone();
			Point2 point1 = new Point2(0, 0);
			Point2 point2 = new Point2(bitmapWidth, 0);
			Point2 point3 = new Point2(bitmapWidth, bitmapHeight);
			Point2 point4 = new Point2(0, bitmapHeight);
			Point2 paintPoint1 = new Point2(transX, bitmapTop);
			Point2 paintPoint2 = new Point2(bitmapWidth + transX, bitmapTop);
			Point2 paintPoint3 = new Point2(bitmapWidth + transX, bitmapHeight + bitmapTop);
			Point2 paintPoint4 = new Point2(transX, bitmapHeight + bitmapTop);

			pointArr = new Point2[4];
			pointArr[0] = point1;
			pointArr[1] = point2;
			pointArr[2] = point3;
			pointArr[3] = point4;

			pointArrSave = new Point2[4];
			pointArrSave[0] = point1;
			pointArrSave[1] = point2;
			pointArrSave[2] = point3;
			pointArrSave[3] = point4;

			pointPaintArr = new Point2[4];
			pointPaintArr[0] = paintPoint1;
			pointPaintArr[1] = paintPoint2;
			pointPaintArr[2] = paintPoint3;
			pointPaintArr[3] = paintPoint4;
			buildTouShiPath();
		} else {
			float[] fs = {0, 0, bitmapWidth, 0, bitmapWidth, bitmapHeight, 0, bitmapHeight};
			mWallsrc = fs.clone();
			mWalldst = fs.clone();
			Point2 point1 = new Point2(0, 0);
			Point2 point2 = new Point2(bitmapWidth, 0);
			Point2 point3 = new Point2(bitmapWidth, bitmapHeight);
			Point2 point4 = new Point2(0, bitmapHeight);
			// 绘制区域整体上移
			Point2 paintPoint1 = new Point2(bitmapLeft, bitmapTop - DimenUtils.dp2px(50.0F) * 20 / 14);
			Point2 paintPoint2 = new Point2(bitmapWidth + bitmapLeft, bitmapTop - DimenUtils.dp2px(50.0F) * 20 / 14);
			Point2 paintPoint3 = new Point2(bitmapWidth + bitmapLeft, bitmapHeight + bitmapTop - DimenUtils.dp2px(50.0F) * 20 / 14);
			Point2 paintPoint4 = new Point2(bitmapLeft, bitmapHeight + bitmapTop - DimenUtils.dp2px(50.0F) * 20 / 14);

			pointArr = new Point2[4];
			pointArr[0] = point1;
			pointArr[1] = point2;
			pointArr[2] = point3;
			pointArr[3] = point4;

			pointArrSave = new Point2[4];
			pointArrSave[0] = point1;
			pointArrSave[1] = point2;
			pointArrSave[2] = point3;
			pointArrSave[3] = point4;

			pointPaintArr = new Point2[4];
			pointPaintArr[0] = paintPoint1;
			pointPaintArr[1] = paintPoint2;
			pointPaintArr[2] = paintPoint3;
			pointPaintArr[3] = paintPoint4;
			buildTouShiPath();
			System.out.println("bitmapLeft" + bitmapLeft + "bitmapTop" + bitmapTop);
			mTransMatrix.setTranslate(bitmapLeft, bitmapTop);
		}
	}

	/**
	 * Same construction without the raise or the preset check.
	 */
	private void initBitmapData(int i) {
		float[] fs = {0, 0, bitmapWidth, 0, bitmapWidth, bitmapHeight, 0, bitmapHeight};
		mWallsrc = fs.clone();
		mWalldst = fs.clone();
		Point2 point1 = new Point2(0, 0);
		Point2 point2 = new Point2(bitmapWidth, 0);
		Point2 point3 = new Point2(bitmapWidth, bitmapHeight);
		Point2 point4 = new Point2(0, bitmapHeight);
		Point2 paintPoint1 = new Point2(bitmapLeft, bitmapTop);
		Point2 paintPoint2 = new Point2(bitmapWidth + bitmapLeft, bitmapTop);
		Point2 paintPoint3 = new Point2(bitmapWidth + bitmapLeft, bitmapHeight + bitmapTop);
		Point2 paintPoint4 = new Point2(bitmapLeft, bitmapHeight + bitmapTop);

		pointArr = new Point2[4];
		pointArr[0] = point1;
		pointArr[1] = point2;
		pointArr[2] = point3;
		pointArr[3] = point4;

		pointArrSave = new Point2[4];
		pointArrSave[0] = point1;
		pointArrSave[1] = point2;
		pointArrSave[2] = point3;
		pointArrSave[3] = point4;

		pointPaintArr = new Point2[4];
		pointPaintArr[0] = paintPoint1;
		pointPaintArr[1] = paintPoint2;
		pointPaintArr[2] = paintPoint3;
		pointPaintArr[3] = paintPoint4;
		buildTouShiPath();
		System.out.println("bitmapLeft" + bitmapLeft + "bitmapTop" + bitmapTop);
		mTransMatrix.setTranslate(bitmapLeft, bitmapTop);
	}

	/**
	 * Floor setup: mode FLOOR, warping on, the image as adjust source, and the room photo and both
	 * sizes stored. The rectangle is built at the next onLayout. Both bitmaps must be non-null.
	 */
	public void setFloor(Bitmap floorBitmap, Bitmap kjBitmap) {
		mode = FunctionMode.FLOOR;
		mFloorBitmap = floorBitmap;
		mTiaoZhengSaveBitmap = mFloorBitmap;
		toushi = true;
		mKjBitmap = kjBitmap;
		mBgwidth = kjBitmap.getWidth();
		mBgHeight = kjBitmap.getHeight();
		sendBitmapWidth = mFloorBitmap.getWidth();
		sendBitmapHeight = mFloorBitmap.getHeight();

		invalidate();
	}

	/**
	 * Same setup for SOFT.
	 */
	public void setSoft(Bitmap softBitmap, Bitmap kjBitmap) {
		mode = FunctionMode.SOFT;
		mSoftBitmap = softBitmap;
		mTiaoZhengSaveBitmap = mSoftBitmap;
		toushi = true;
		mKjBitmap = kjBitmap;
		mBgwidth = kjBitmap.getWidth();
		mBgHeight = kjBitmap.getHeight();
		sendBitmapWidth = mSoftBitmap.getWidth();
		sendBitmapHeight = mSoftBitmap.getHeight();

		invalidate();
	}


	/**
	 * Same setup for BG, with the image stored in mBgBitmap.
	 */
	public void setBG(Bitmap backgroundBitmap, Bitmap kjBitmap) {
		mode = FunctionMode.BG;
		mBgBitmap = backgroundBitmap;
		mTiaoZhengSaveBitmap = mBgBitmap;
		toushi = true;
		mKjBitmap = kjBitmap;
		mBgwidth = kjBitmap.getWidth();
		mBgHeight = kjBitmap.getHeight();
		sendBitmapWidth = mBgBitmap.getWidth();
		sendBitmapHeight = mBgBitmap.getHeight();
		invalidate();
	}

	/**
	 * Furniture starts without warping and stores no room photo, so presses drag or pinch
	 * mFurnitureMatrix.
	 */
	public void setFurniture(Bitmap mDiban) {
		mode = FunctionMode.FURNITURE;
		mFurniture = mDiban;
		mTiaoZhengSaveBitmap = mFurniture;
		sendBitmapWidth = mFurniture.getWidth();
		sendBitmapHeight = mFurniture.getHeight();
		invalidate();
	}

	/**
	 * Light reuses the mFurniture field but starts with warping on.
	 */
	public void SetLight(Bitmap bitmap, Bitmap kjbitmap,int w,int h) {
		mode = FunctionMode.LIGHT;
		mFurniture = bitmap;
		mTiaoZhengSaveBitmap = mFurniture;
		toushi = true;
		mKjBitmap = kjbitmap;
		mBgwidth = kjbitmap.getWidth();
		mBgHeight = kjbitmap.getHeight();
		sendBitmapWidth = mFurniture.getWidth();
		sendBitmapHeight = mFurniture.getHeight();

		invalidate();
	}

	/**
	 * Custom-wall setup: the image goes to mWallBitmap, with warping on.
	 */
	public void SetDingzhi(Bitmap wallBitmap, Bitmap KJbitmap,int w,int h) {
		mode = FunctionMode.DINGZHI;
		mWallBitmap = wallBitmap;
		mTiaoZhengSaveBitmap = mWallBitmap;
		toushi = true;
        mBgwidth = KJbitmap.getWidth();
        mBgHeight = KJbitmap.getHeight();
		mKjBitmap = KJbitmap;
		sendBitmapWidth = mWallBitmap.getWidth();
		sendBitmapHeight = mWallBitmap.getHeight();
		invalidate();
	}

	/**
	 * Copies another view's quad geometry, placed to its right as in initRectF(float, float,
	 * CurtainDesignView), and ends up sharing that view's mWallsrc and mWalldst. buildPath then
	 * outlines the relative pointArr.
	 */
	public void setImageBitmap(Bitmap bm ,CurtainDesignView detailsView){
		transtantX = detailsView.pointPaintArr[1].x;
		transtantY = detailsView.pointPaintArr[0].y;
		Point2 point1 = new Point2(transtantX, transtantY);
		Point2 point2 = new Point2(transtantX+detailsView.pointPaintArr[1].x-detailsView.pointPaintArr[0].x, detailsView.pointPaintArr[1].y);
		Point2 point3 = new Point2(transtantX+detailsView.pointPaintArr[2].x-detailsView.pointPaintArr[0].x, detailsView.pointPaintArr[2].y);
		Point2 point4 = new Point2(transtantX+detailsView.pointPaintArr[3].x-detailsView.pointPaintArr[0].x, detailsView.pointPaintArr[3].y);

		Point2 gypoint1 = new Point2( 0, 0);
		Point2 gypoint2 = new Point2(detailsView.pointPaintArr[1].x-detailsView.pointPaintArr[0].x, detailsView.pointPaintArr[1].y-detailsView.pointPaintArr[0].y);
		Point2 gypoint3 = new Point2(detailsView.pointPaintArr[2].x-detailsView.pointPaintArr[0].x, detailsView.pointPaintArr[2].y-detailsView.pointPaintArr[0].y);
		Point2 gypoint4 = new Point2(detailsView.pointPaintArr[3].x-detailsView.pointPaintArr[0].x, detailsView.pointPaintArr[3].y-detailsView.pointPaintArr[0].y);

		pointArr = new Point2[4];
		pointArr[0] = gypoint1;
		pointArr[1] = gypoint2;
		pointArr[2] = gypoint3;
		pointArr[3] = gypoint4;

		pointPaintArr = new Point2[4];
		pointPaintArr[0] = point1;		
		pointPaintArr[1] = point2;
		pointPaintArr[2] = point3;
		pointPaintArr[3] = point4;
		
		mWallsrc = new float[]{pointArr[0].x, pointArr[0].y, pointArr[1].x, pointArr[1].y, pointArr[2].x, pointArr[2].y, pointArr[3].x, pointArr[3].y};		
		mWalldst = mWallsrc.clone();
		mTransMatrix.setTranslate(transtantX, transtantY);
		mWalldst = detailsView.mWalldst;
		mWallsrc = detailsView.mWallsrc;
		mWallMatrix.setPolyToPoly( mWallsrc, 0, mWalldst, 0, 4);
		buildPath();
	}
	/**
	 * Takes effect at the next onLayout.
	 */
	public void setIsFuzhiBitmap(boolean ifFuzhi, CurtainDesignView detailsView) {
		this.ifFizhi = ifFuzhi;
		this.fuzhiView = detailsView;
		invalidate();
	}

	/**
	 * Same as setFurniture, but in FURNITURE_Bu mode.
	 */
	public void setFurnitureBu(Bitmap mDibanBu) {
		mode = FunctionMode.FURNITURE_Bu;
		mFurniture = mDibanBu;
		mTiaoZhengSaveBitmap = mFurniture;
		sendBitmapWidth = mFurniture.getWidth();
		sendBitmapHeight = mFurniture.getHeight();
		invalidate();
	}

	/**
	 * Draws the whole view into a screen-size bitmap and crops it to the image rectangle, clamping
	 * a negative left or top to 0. Returns null when the width or height truncates to 0; the crop
	 * must still fit inside the screen size, or createBitmap throws.
	 */
	public Bitmap getTestBiap() {
		isDrawLine = true;
		Bitmap bitmap = Bitmap.createBitmap(App.width, App.hight,
				Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		 
		if ((int) bitmapWidth > 0 && (int) bitmapHeight > 0) {
			if (bitmapLeft < 0) {
				bitmapLeft = 0;
			}
			if (bitmapTop < 0) {
				bitmapTop = 0;
			}
			return Bitmap.createBitmap(bitmap, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
		} else {
			return null;
		}
	}

	/**
	 * Turns warping on and rebuilds the corners through initBitmapData. The curtain image becomes
	 * the adjust source, and its warp matrix starts as identity.
	 */
	public void SetCrutainToushi(Bitmap bitmap) {
		toushi = true;
		initBitmapData();
		mTouCurtainBitmap = bitmap; 
		mTiaoZhengSaveBitmap =bitmap;
		mTouCurtainTransMatrix = new Matrix();
		mTouCurtainTransMatrix.setTranslate(bitmapLeft, bitmapTop);
		mTouCurtainBianHuanMatrix = new Matrix();
		 
		 invalidate();
	}
	/**
	 * Panel or soft-model image with warping on. The band and model rectangles stay cleared until
	 * SetPaiBan or setSoftMo builds them again.
	 */
	public  void SetPaiBanToushi(Bitmap bitmap)
	{
		toushi = true;
		mTouCurtainBitmap = bitmap; 
		mTiaoZhengSaveBitmap =bitmap;
		mTouCurtainTransMatrix = new Matrix();
		mTouCurtainTransMatrix.setTranslate(bitmapLeft, bitmapTop);
		mTouCurtainBianHuanMatrix = new Matrix();
		mRectUp = null;
		mRectMiddle = null;
		mRectDown = null;	
		mRectSoftMo = null;
		invalidate();
	}

	/**
	 * Splits the rectangle into bands of 12/20, 1/20 and 7/20 of its height: with a height of 800
	 * the up band is 480 px, the middle 40 px and the down 280 px.
	 */
	public void SetPaiBan(Bitmap bitmap) {
		mode = FunctionMode.WALL_PANBAN;
		mKjBitmap = bitmap;
		isNeedNew = true;
		initBitmapData();
		mRectUp = new RectF(bitmapLeft, bitmapTop, bitmapLeft + bitmapWidth, bitmapTop + bitmapHeight / 20 * 12);
		mRectMiddle = new RectF(bitmapLeft, bitmapTop + bitmapHeight / 20 * 12, bitmapLeft + bitmapWidth, bitmapTop+ bitmapHeight / 20 * 12 + bitmapHeight / 20 * (float)1.0);
		mRectDown = new RectF(bitmapLeft,bitmapTop + bitmapHeight / 20 * 12+bitmapHeight / 20 *(float) 1.0, bitmapLeft + bitmapWidth,bitmapTop + bitmapHeight);
		paibanbitmapLeft = bitmapLeft;
		paibanbitmapTop = bitmapTop;
		invalidate();
	}

	/**
	 * Bakes the current drag of a fabric or panel image into a new bitmap. The image is drawn with
	 * its matrix onto a screen-size canvas clipped to path, the image rectangle is cropped one
	 * pixel smaller each way, then the matrix resets to identity and the crop becomes the adjust
	 * source. Nothing is baked when either side is 2 px or less, though initBitmapData has already
	 * run by then.
	 */
	public void SetCrutainToushi() {
		toushi = true;
		initBitmapData();
		Bitmap b = Bitmap.createBitmap(screenWidth, screenHeight,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.clipPath(path);
		if (bitmapWidth <= 2 || bitmapHeight <= 2) {
			return;
		}
		if (mode == FunctionMode.WALLPAPER_Bu) { 
			c.drawBitmap(mWallBuBitmap, mWallBuMAtrix, null);
			mWallBuBitmap = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			mWallBuMAtrix = new Matrix();
			mTiaoZhengSaveBitmap = mWallBuBitmap;
		} else if (mode == FunctionMode.SOFT_Bu) {
			c.drawBitmap(mSoftBuBitmap, mWallBuMAtrix, null);
			mSoftBuBitmap = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			mWallBuMAtrix = new Matrix();
			mTiaoZhengSaveBitmap = mSoftBuBitmap;
		} else if (mode == FunctionMode.BG_Bu) {
			// 背景
			c.drawBitmap(mBgBitmap, mWallBuMAtrix, null);
			mBgBitmap = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			
			mWallBuMAtrix = new Matrix();
			mTiaoZhengSaveBitmap = mBgBitmap;

		} else if (mode == FunctionMode.FLOOR_Bu) {
			// 地板
			c.drawBitmap(mFloorBitmap, mWallBuMAtrix, null);
			mFloorBitmap = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			mWallBuMAtrix = new Matrix();
			mTiaoZhengSaveBitmap = mFloorBitmap;
		} else if (mode == FunctionMode.WALL_PANBAN) {
			// 排版
			if (Wall_Panban_Bitmap_up != null) c.drawBitmap(Wall_Panban_Bitmap_up, mPaiBanMatrix_up, null);
			// The three bands are drawn onto the same canvas in turn, cleared before each band, and
			// each crop is taken right after its own draw. A band not set yet crops to transparent.
			Wall_Panban_Bitmap_up = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			b.eraseColor(Color.TRANSPARENT);
			if (Wall_Panban_Bitmap_middle != null) c.drawBitmap(Wall_Panban_Bitmap_middle, mPaiBanMatrix_middle, null);
			Wall_Panban_Bitmap_middle = Bitmap.createBitmap(b,
					(int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			b.eraseColor(Color.TRANSPARENT);
			if (Wall_Panban_Bitmap_down != null) c.drawBitmap(Wall_Panban_Bitmap_down, mPaiBanMatrix_down, null);
			Wall_Panban_Bitmap_down = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			mPaiBanMatrix_up = new Matrix();
			mPaiBanMatrix_middle = new Matrix();
			mPaiBanMatrix_down = new Matrix();

		}
		invalidate();
	}




	/**
	 * Same bake without initBitmapData, without the size guard and with a full-size crop, so the
	 * rectangle must fit inside the screen and be at least 1 px each way.
	 */
	public void SetCrutainToushiNoInit() {
		toushi = true;

		//裁剪透视后的图
		Bitmap pici = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(pici);
		canvas2.clipPath(path);

		if(mode==FunctionMode.WALLPAPER_Bu) {
			//拖动状态时，裁剪再初始化
			canvas2.drawBitmap(mWallBuBitmap, mWallBuMAtrix, null);
			mWallBuBitmap = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			mWallBuMAtrix=new Matrix();
			mTiaoZhengSaveBitmap=mWallBuBitmap;
		}else if(mode==FunctionMode.SOFT_Bu){
			//拖动状态时，裁剪再初始化
			canvas2.drawBitmap(mSoftBuBitmap, mWallBuMAtrix, null);
			mSoftBuBitmap = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			mWallBuMAtrix=new Matrix();
			mTiaoZhengSaveBitmap=mSoftBuBitmap;
		}else if(mode==FunctionMode.BG_Bu){
			//拖动状态时，裁剪再初始化
			canvas2.drawBitmap(mBgBitmap, mWallBuMAtrix, null);
			mBgBitmap = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			mWallBuMAtrix=new Matrix();
			mTiaoZhengSaveBitmap=mBgBitmap;
		}else if(mode==FunctionMode.FLOOR_Bu){
			//拖动状态时，裁剪再初始化
			canvas2.drawBitmap(mFloorBitmap, mWallBuMAtrix, null);
			mFloorBitmap = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			mWallBuMAtrix=new Matrix();
			mTiaoZhengSaveBitmap=mFloorBitmap;
		}
		else if(mode==FunctionMode.WALL_PANBAN){
			//拖动状态时，裁剪再初始化
			if (Wall_Panban_Bitmap_up != null) canvas2.drawBitmap(Wall_Panban_Bitmap_up, mPaiBanMatrix_up, null);
			Wall_Panban_Bitmap_up = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			// Cleared between bands so each crop holds only its own band.
			pici.eraseColor(Color.TRANSPARENT);
			if (Wall_Panban_Bitmap_middle != null) canvas2.drawBitmap(Wall_Panban_Bitmap_middle, mPaiBanMatrix_middle, null);
			Wall_Panban_Bitmap_middle = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			pici.eraseColor(Color.TRANSPARENT);
			if (Wall_Panban_Bitmap_down != null) canvas2.drawBitmap(Wall_Panban_Bitmap_down, mPaiBanMatrix_down, null);
			Wall_Panban_Bitmap_down = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			mPaiBanMatrix_up=new Matrix();
			mPaiBanMatrix_middle=new Matrix();
			mPaiBanMatrix_down=new Matrix();
		}
		invalidate();
	}

	/**
	 * Wall fabric: the image is scaled to a quarter and passed to BitmapCover with the screen
	 * size, and the matrix starts shifted back by a quarter of the result, so a 1080 x 1920 result
	 * starts at (-270, -480).
	 */
	public void setWallBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		mScaleBitmap = bt;
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix=new Matrix();
		mode = FunctionMode.WALLPAPER_Bu;//墙布
		mKjBitmap = bitmap;
		mWallBuBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt, 0.25f), App.width, App.hight);
		mWallBuMAtrix.setTranslate(-mWallBuBitmap.getWidth() / 4, -mWallBuBitmap.getHeight() / 4);
		invalidate();
	}
	/**
	 * Mode 31 hands touches to the outline editor and stops onDraw from painting.
	 */
	public void SetIsNewWall() {
		mode = 31;
		invalidate();
	}

	//定制布设置
	public void SetDingzhiBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		// Same setup as setWallBu, including mode WALLPAPER_Bu.
		mScaleBitmap = bt;
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix=new Matrix();
		mode = FunctionMode.WALLPAPER_Bu;//墙布
		mKjBitmap = bitmap;
		mWallBuBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt, 0.25f), App.width, App.hight);
		mWallBuMAtrix.setTranslate(-mWallBuBitmap.getWidth() / 4, -mWallBuBitmap.getHeight() / 4);
		invalidate();
	}

	/**
	 * 设置软装模型
	 * @param bt		模型图片
	 * @param bitmap	本底图片（图片上平铺）
	 */
	public void setSoftMo(Bitmap bt, Bitmap bitmap, int width, int height) {
		// The selection is centred at half the model's size: an 800 x 600 model gets a 400 x 300
		// rectangle. mode is set before initRectF runs, and getRectWH then fills the rectangle
		// fields that initRectF leaves alone outside CURTAIN.
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();

		//模型背景高亮范围
		sendBitmapWidth=bt.getWidth();
		sendBitmapHeight=bt.getHeight();
		mWallBuMAtrix = new Matrix();
		mSoftMatrix = new Matrix();

		mode = FunctionMode.SOFT_Mo;//软装模型
		mKjBitmap = bitmap;

		//初始化起始位置
		float middleX = sendBitmapWidth/2;
		float middleY = sendBitmapHeight/2;
		initRectF(middleX,middleY);
		getRectWH();
		initBitmapData();
		float scaleSoftWidth=bitmapWidth*1.0f/bt.getWidth();//透视的比例
		float scaleSoftHeight=bitmapHeight*1.0f/bt.getHeight();
		float scaleSoft;
		if(scaleSoftWidth>scaleSoftHeight){
			scaleSoft=scaleSoftHeight;
		}else{
			scaleSoft=scaleSoftWidth;
		}
		mSoftBuBitmap = MyUtil.Scale(bt,0.5f);

		mSoftMoBitmap=MyUtil.Scale(bt,0.5f);
		mRectSoftMo=new RectF(bitmapLeft,bitmapTop,bitmapLeft+bitmapWidth,bitmapTop+bitmapHeight);//模型背景框

		System.out.println("moxing:scale="+scaleSoft+"..."+bitmapLeft+"..."+bitmapTop+"..."+bitmapWidth+"..."+bitmapHeight);
		invalidate();
	}

	/**
	 * Replaces the soft-model fabric with a half-size image passed through BitmapCover at screen
	 * size.
	 */
	public void setSoftMoBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		mScaleBitmap = MyUtil.Scale(bt, 0.5f);

		mode = FunctionMode.SOFT_Mo;//软装模型
		mSoftBuBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt,0.5f), App.width, App.hight);

		System.out.println("moxing:scaleBu="+scale+"..."+bitmapLeft+"..."+bitmapTop+"..."+bitmapWidth+"..."+bitmapHeight);
		invalidate();
	}

	//软装 布
	public void setSoftBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		// Soft fabric, with the same quarter scale and offset as setWallBu.
		mScaleBitmap = MyUtil.Scale(bt, 0.25f);
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix = new Matrix();
		mode = FunctionMode.SOFT_Bu;//软装布
		mKjBitmap = bitmap;
		mSoftBuBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt, 0.25f), App.width, App.hight);
		mWallBuMAtrix.setTranslate(-mSoftBuBitmap.getWidth() / 4, -mSoftBuBitmap.getHeight() / 4);
		invalidate();
	}

	//背景
	public void SetBGBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		// Background fabric; BitmapCover gets the given width and height instead of the screen
		// size.
		mScaleBitmap = MyUtil.Scale(bt, 0.25f);
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix = new Matrix();
		mode = FunctionMode.BG_Bu;//背景
		mKjBitmap = bitmap;
		mBgBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt, 0.25f), width, height);
		mWallBuMAtrix.setTranslate(-mBgBitmap.getWidth() / 4, -mBgBitmap.getHeight() / 4);
		invalidate();
	}

	//地板
	public void SetFloorBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		// Floor fabric, set up the same way as SetBGBu.
		mScaleBitmap = MyUtil.Scale(bt, 0.25f);
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix = new Matrix();
		mode = FunctionMode.FLOOR_Bu;//地板
		mKjBitmap = bitmap;
		mFloorBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt, 0.25f), width, height);
		mWallBuMAtrix.setTranslate(-mFloorBitmap.getWidth() / 4, -mFloorBitmap.getHeight() / 4);
		invalidate();
	}

	/**
	 * Like setWallBu, but without the quarter scale, and it marks isVoice.
	 */
	public void setVoiceWallBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		System.out.println("语音布料");
		isVoice=true;
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix = new Matrix();
		mode = FunctionMode.WALLPAPER_Bu;//墙布
		mKjBitmap = bitmap;
		mWallBuBitmap = MyUtil.BitmapCover(bt, App.width, App.hight);
		mWallBuMAtrix.setTranslate(  -mWallBuBitmap.getWidth() / 4, -mWallBuBitmap.getHeight() / 4);
		invalidate();
	}

	//true 可编辑，false不可编辑
	public void setEdit(boolean editable) {
		// Controls whether onDraw may show the outline.
		isEdit = editable;
		invalidate();
	}

	/**
	 * Clears one head flag; types outside 1 to 6 only redraw.
	 */
	public void ResetCurtainHeadChange(int type) {
		if (type == 1) {
			CurtainHeadType_1 = false;
		} else if (type == 2) {
			CurtainHeadType_2 = false;
		} else if (type == 3) {
			CurtainHeadType_3 = false;
		} else if (type == 4) {
			CurtainHeadType_4 = false;
		} else if (type == 5) {
			CurtainHeadType_5 = false;
		} else if (type == 6) {
			CurtainHeadType_6 = false;
		}
		invalidate();
	}

	public boolean getIsChangeCurtain() {
		return isChangeCurtain;
	}

	public void setIsChangeCurtain(boolean isChange) {
		isChangeCurtain = isChange;
	}
	public void setIsChangeCurtainHead(boolean isChange) {
		isChangeHead = isChange;
	}
	public void setIsChangeSoftMo(boolean isMo){
	}

	public void setZnztLinVisiable(boolean visible){
	}

	/**
	 * isChangeCurtain is set even when type is outside 0 to 8.
	 */
	public void ResetCurtainShenChange(int type) {
		isChangeCurtain = true;
		if (type == 0) {
			CurtainShenType_0 = false;
		} else if (type == 1) {
			CurtainShenType_1 = false;
		} else if (type == 2) {
			CurtainShenType_2 = false;
		} else if (type == 3) {
			CurtainShenType_3 = false;
		} else if (type == 4) {
			CurtainShenType_4 = false;
		} else if (type == 5) {
			CurtainShenType_5 = false;
		} else if (type == 6) {
			CurtainShenType_6 = false;
		} else if (type == 7) {
			CurtainShenType_7 = false;
		} else if (type == 8) {
			CurtainShenType_8 = false;
		}
		invalidate();
	}

	/**
	 * Only type 0 clears a flag; isChangeCurtainSha is set in any case.
	 */
	public void ResetCurtainShaChange(int type) {
		isChangeCurtainSha = true;
		if (type == 0) {
			CurtainShaType_0 = false;
		}
		invalidate();
	}

	/**
	 * 墙布拍版部分 上 mScaleType == 1
	 */
	//中间_竖向窗帘  mScaleType == 2
	//下面_横向窗帘  mScaleType == 3
	public void WallPaiBanBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		// Fills the band chosen by mPaitype, sized to the truncated image rectangle. With mPaitype
		// -1 no band changes, but the source and room photo are still stored.
		mScaleBitmap = bt;
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mKjBitmap = bitmap;
		if(mPaitype==1) {
			Wall_Panban_Bitmap_up = MyUtil.BitmapCover(bt, (int)bitmapWidth, (int)bitmapHeight);
			Wall_Panban_up=true;
			mScaleType = 1;
		}else if(mPaitype==2){
			Wall_Panban_Bitmap_middle = MyUtil.BitmapCover(bt,(int) bitmapWidth, (int)bitmapHeight);
			Wall_Panban_middle=true;
			mScaleType = 2;
		}else if(mPaitype==3){
			Wall_Panban_Bitmap_down = MyUtil.BitmapCover(bt, (int)bitmapWidth, (int)bitmapHeight);
			Wall_Panban_down=true;
			mScaleType = 3;
		}
		invalidate();
	}


	public boolean canIsNew() {
		return true;
	}

	/****
	 *
	 * @param width 当前的宽度
	 * @param height 当前的高度
	 * @param oldWidth 原来的宽度
	 * @param oldHeight 原来的高度
	 */
	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		// Keeps width and height in step with the view's real size.
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		this.width = width;
		this.height = height;
	}

	public boolean isToushi() {
		return toushi;
	}
	/**
	 * Union of the mapped bounds of each curtain part whose matrix is not identity. Identity parts
	 * add nothing, and null is returned when no part contributes; bounds (10,10,100,200) and
	 * (90,0,300,150) give (10,0,300,200). Each contributing part's source rectangle must be set,
	 * and headListMarix must hold at least mHeadcount matrices.
	 */
	public RectF getRect(){
		RectF temp=new RectF();
		List<Float> minX=new ArrayList<Float>();
		List<Float> minY=new ArrayList<Float>();
		List<Float> maxX=new ArrayList<Float>();
		List<Float> maxY=new ArrayList<Float>();
		System.out.println("mAllMatrix"+mAllMatrix.isIdentity());
		if(!mAllMatrix.isIdentity()) {
			mAllMatrix.mapRect(temp, mSrcrect);
			System.out.println("rect.left" + temp.left);
			System.out.println("rect.top" + temp.top);
			System.out.println("rect.right" + temp.right);
			System.out.println("rect.bottom" + temp.bottom);
			minX.add(temp.left);
			minY.add(temp.top);
			maxX.add(temp.right);
			maxY.add(temp.bottom);
		}
		if(mALeftMatrix!=null&&!mALeftMatrix.isIdentity()) {
			mALeftMatrix.mapRect(temp, mLeftSrcrect);
			minX.add(temp.left);
			minY.add(temp.top);
			maxX.add(temp.right);
			maxY.add(temp.bottom);
		}
		if(mRightMatrix!=null&&!mRightMatrix.isIdentity()) {
			mRightMatrix.mapRect(temp, mRightSrcrect);
			minX.add(temp.left);
			minY.add(temp.top);
			maxX.add(temp.right);
			maxY.add(temp.bottom);
		}
		if(headListMarix.size()>0) {
			for(int i=0;i<mHeadcount;i++){
				if(!headListMarix.get(i).isIdentity()) {
					headListMarix.get(i).mapRect(temp, mHeadSrcrect);
					minX.add(temp.left);
					minY.add(temp.top);
					maxX.add(temp.right);
					maxY.add(temp.bottom);
				}
			}

		}

		if(mShaMatrix!=null&&!mShaMatrix.isIdentity()) {
			mShaMatrix.mapRect(temp, mShaSrcrect);
			minX.add(temp.left);
			minY.add(temp.top);
			maxX.add(temp.right);
			maxY.add(temp.bottom);
		}

		if(minX.size()==0){
			return null;
		}
		return new RectF(Collections.min(minX),Collections.min(minY),Collections.max(maxX),Collections.max(maxY));
	}
	/**
	 * 返回true表示窗帘超出边界
	 */
	private boolean isBorderAll(Matrix orMatrix) {
		// True when the mapped curtain touches or passes any screen edge, so 0 and App.width count
		// as outside. A null matrix counts as inside.
		RectF temp;
		if (orMatrix != null) {
			temp = new RectF();
			orMatrix.mapRect(temp, mSrcrect);
			if (temp.left <= 0
					|| temp.top <= 0
					|| temp.right >= App.width
					|| temp.bottom >= App.hight) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}
	/**
	 * Same edge test for the head rectangle; the non-short-circuit | evaluates every comparison
	 * but gives the same result.
	 */
	private boolean isBorderHeadTran(Matrix curtainMatrix) {
		//判断头是否超出边界
		RectF rect=new RectF();
		curtainMatrix.mapRect(rect, mHeadSrcrect);
		System.out.println("mHeadSrcrect.bottom"+mHeadSrcrect.bottom+"top"+mHeadSrcrect.top);
		System.out.println("temp.bottom"+rect.bottom+"hight"+App.hight);
		if(rect.left<=0| rect.top<=0|rect.right>=App.width|rect.bottom>=App.hight){
			return true;
		}
		return false;
	}

	/**
	 * Tests the horizontal edges only.
	 */
	private boolean isSha(Matrix curtainShaMatrix) {
		RectF temp=new RectF();
		curtainShaMatrix.mapRect(temp,mShaSrcrect);
		if(temp.left<=0|temp.right>=App.width){
			return true;
		}
		return false;
	}

	/**
	 * Euclidean distance: (0,0) to (3,4) is 5.
	 */
	public static double distanceBetween(Point2 point1, Point2 point2) {
		return Math.sqrt(Math.pow((point2.x - point1.x), 2) + Math.pow((point2.y - point1.y), 2));
	}

	public int getMode() {
		return mode;
	}

	/**
	 * Same logic as setSelect.
	 */
	public void setSelectWalls() {
		if (isMask) {
			isSelect = true;
			isAdjust = false;
			invalidate();
		} else {
			isIssale=false;
			isAdjust = false;
			isSelect = true;
			invalidate();
		}
	}
	/**
	 * Changes the drag icon image.
	 */
	public void setDragRes(int resId){
		dragIcon.setSrcIcon(resId);
	}

	/**
	 * Moves by the delta since the last touch point, then stores the new point, so each event
	 * applies only its own increment. All four corners of both arrays shift, so pointArr and
	 * pointPaintArr need at least 4 entries. Only the matrix passed in is updated.
	 */
	private void MoveCurtainTrans(MotionEvent event ,float x,float y,Matrix matrix) {
		pianyi = new Point2(x - downPoint.x,y - downPoint.y);
		for (int i = 0; i < 4; i++) {
			pointArr[i] = new Point2(pointArr[i].x + pianyi.x,pointArr[i].y + pianyi.y);
			pointPaintArr[i] = new Point2(pointPaintArr[i].x + pianyi.x,pointPaintArr[i].y + pianyi.y);
		}
		//平移和中心点位都要相同变化
		toushipath.offset(pianyi.x,pianyi.y);
		downPoint = new Point2(x,y);
		setDst();
		// All corners shifted equally, so the new warp equals the old one followed by the
		// translation.
		if(matrix!=null){
			matrix.setPolyToPoly(mWallsrc, 0, mWalldst, 0 , 4);
		}
		invalidate();
	}

	/**
	 * Sets src and dst both to the current pointArr, so the warp restarts as identity from these
	 * corners.
	 */
	private void setDstAndSrc() {
		float[] src = {pointArr[0].x, pointArr[0].y,pointArr[1].x,pointArr[1].y,pointArr[2].x,pointArr[2].y,pointArr[3].x,pointArr[3].y};
		mWalldst = src.clone();
		mWallsrc = src.clone();
		buildTouShiPath();
	}
}

package com.example.ylxt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.example.ylxt.App;
import com.example.ylxt.R;
import com.example.ylxt.model.entity.PathBean;
import com.example.ylxt.model.event.StatusEvent;
import com.example.ylxt.tools.OnStickerActionListener;
import com.example.ylxt.tools.Point2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CurtainDesignView extends View {
    public OnStickerActionListener listener;
    private int screenWidth;
    private int screenHeight;

    public void setOnStickerActionListener(OnStickerActionListener listener) {
        this.listener = listener;
    }

    /**
     * mPaitype starts at 1, but both reset methods set it to -1.
     */
    private int mPaitype = 1;
    private List<Point2> pointLine = new ArrayList<>();
    private Point2 besidePointLine = null;
    private Point2 orgBesidePointLine = null;
    private Point2 CurrentCirclePonit = null;
    private boolean isClose = false;
    public CurtainDesignView(Context context) {
        super(context);
        // At this point mode still holds its field default of 0, because nothing has assigned it
        // yet. initObject runs after init because it reads the context field when it builds the
        // drag and segment icons, and the constructor itself never sets that field.
        init(App.getContext(), mode);
        initObject();
    }

    public CurtainDesignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(App.getContext(), mode);
        initObject();
    }

    /**
     * This only forwards to the listener. With no listener set, nothing happens.
     */
    public void setDel(){
        if(listener != null){
            listener.onDelete();
        }
    }

    //删除点
    public void setDelPoint(){
        // The open polygon in MzpointLine is trimmed first. pointLine loses a point only when
        // MzpointLine is already empty, so each call removes exactly one point from one list.
        if (MzpointLine.size()!=0){
            MzpointLine.remove(MzpointLine.size()-1);
            if (MzpointLine.size()!=0){
                // The current point moves to the new last point. When the list becomes empty,
                // MzCurrentCirclePonit keeps its previous value.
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
            // isChangeWall false means the wallpaper is shown rendered. cancleXuanran sets it back
            // to true.
            isChangeWall=false;
        invalidate();
    }
    //取消渲染墙纸
    public void cancleXuanran() {
        isChangeWall=true;
        invalidate();
    }
    public boolean isRender = false;//是否是渲染
    public Bitmap mBgBitmap;
    private Rect mBgRect;
    private int mBgwidth;
    private int mBgHeight;

    //渲染
    public void setRender(boolean isRender,Bitmap renderBitmap,Rect rect) {
        // This tests the stored isRender field, not the parameter. While a render is already
        // showing, nothing else is set and only status 4 is posted.
        if(this.isRender){
            EventBus.getDefault().post(new StatusEvent(4));
        }else {
            // The rect and bitmap are stored before the null check, so a null renderBitmap still
            // overwrites mBgBitmap and mBgRect.
            this.mBgRect = rect;
            this.mBgBitmap = renderBitmap;
            if (this.mBgBitmap==null){
                EventBus.getDefault().post(new StatusEvent(2));
            }else {
                // Starting a render turns off the select, issale and adjust modes. setRevoke uses
                // lastFunction to restore one of them.
                isSelect=false;
                isIssale=false;
                isAdjust=false;
                this.isRender = isRender;
                isChangeWall = false;
                invalidate();
            }
        }
        // Status 5 is posted after every call, whichever branch ran.
        EventBus.getDefault().post(new StatusEvent(5));
    }

    /**
     * setRevoke reads 1 as adjust, 2 as select and 3 as issale. Any other value restores none of
     * them.
     */
    private int lastFunction;//上一次操作功能
    //撤销渲染
    public void setRevoke(){
        // This does nothing unless a render is active. It always sets isChangeWall back to true,
        // the same value initObject starts with.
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
        // When a bitmap is loaded, isIssale is always set. When there is no bitmap, only the isNew
        // case changes anything, and isIssale stays as it was.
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


    private static final int MAX_CLICK_DURATION=350;
    private long startClickTime;
    private boolean ifShade = false;

    public void setIfShade(boolean ifShade) {
            // This only stores the flag. No redraw is requested, so the change shows on the next
            // invalidate.
            this.ifShade = ifShade;
    }

    private boolean ifFizhi = false;
    private CurtainDesignView fuzhiView;

    /**
     * This is a full reset. It clears the change flags for curtain, sha, head and soft mo as well
     * as every head, body and panel type. mPaitype and mScaleType go to -1, not to mPaitype's
     * starting value of 1.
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
     * This is the same as initVariable but keeps the isChange flags, so only the chosen types are
     * cleared when the cloth changes.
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
        // are not.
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
        mControlPaint = new Paint();
        mControlPaint.setAntiAlias(true);
        mPath = new Path();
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
        mimagePaint =new Paint();
        mimagePaint.setColor(Color.BLUE);
        mimagePaint.setAntiAlias(true);
        mimagePaint.setStyle(Paint.Style.STROKE);
        mimagePaint.setStrokeJoin(Paint.Join.ROUND);
        // 设置笔刷宽度
        mimagePaint.setStrokeWidth(4f);
        // A new view starts with the wallpaper not rendered.
        isChangeWall=true;
        toushi = false;

        paintEdge = new Paint();

        paintEdgeFenDuan = new Paint();
        dragIcon = new StickerActionIcon(context);
        fenduanIcon = new StickerActionIcon(context);
        fenduanIconRight=new StickerActionIcon(context);
    }

    private boolean mIsLongPressed = false;
    private long lastdownTime = -1L;
    private Context context;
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
    private long downTime;
    private float moveX, moveY;
    private long moveTime;
    private float oldDistance;
    private int isMove;
    private boolean isDrawLine;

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

    private int width;

    private int height;
    public boolean isChangeWall;//换墙纸

    float transX = -1,transY = -1;

    float fenduanLeftX = -1, fenduanLeftY = -1, fenduanRightX = -1, fenduanRightY = -1;
    float fenduanDownX = -1, fenduanDownXlast = -1;
    public boolean curtainMoxingFenDuan = false;

    private Path mPath, toushipath = new Path(), mAdjustpath;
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
    private Bitmap mBitmap, mBitmapLeft, mBitmapRight, mBitmapHead, mBitmapSha;
    private Bitmap mKjBitmap;
    public Bitmap mFurniture;
    public Bitmap mFloorBitmap;
    public Bitmap mWallBitmap;
    public Bitmap mWallBuBitmap;
    public Bitmap mSoftBitmap;
    public Bitmap mSoftBuBitmap;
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

    public Bitmap mTouCurtainBitmap;
    private Matrix moveMatrix = new Matrix(), moveLeftMatrix = new Matrix(),moveRightMatrix = new Matrix()
            ,shaDownMatrix = new Matrix()
            ;

    private Matrix mHeadMatrix, mALeftMatrix, mRightMatrix, mRightShaMatrix,mALeftShaMatrix, mShaMatrix;
    private Matrix mScalematrix,mHeadCenterMatrix,mHeadLeftMatrix,mHeadRightMatrix;
    public Matrix mFurnitureMatrix;
    private Matrix mHeadShaMiddleMatrix,mHeadShaLeftMatrix,mHeadShaRightMatrix;

    private Matrix mAllMatrix,mAllTranslateMatrix,mSoftMatrix,mWallMatrix,mPaiBanMatrix_down,mPaiBanMatrix_up,mPaiBanMatrix_middle;
    private Matrix mSoftBuMAtrix,mWallBuMAtrix;
    private Matrix mTouCurtainBianHuanMatrix;
    private float paibanbitmapLeft,paibanbitmapTop;
    private boolean isFirstSha=false;//第一次打开沙类
    private Bitmap mScaleBitmap,mTiaoZhengSaveBitmap,mTiaoZhengAfterBitmap;
    private Canvas mTiaoZhengCanvas;
    private float[] mTiaoZhengFloats;
    private Paint mTiaoZhengPaint;
    private Matrix mMatrix_softMo;
    private Matrix mTouCurtainTransMatrix;
    private Point2 downPoint = null,pianyi=null;
    private PointF midPoint = new PointF();
    private float scale = 0f;
    private Matrix downMatrix = new Matrix();
    private Point2 allBitmapPoint = null;
    public float bitmapWidth, bitmapHeight, bitmapLeft, bitmapTop;
    private float mShaBitmapWidth = 0;
    public float sendBitmapWidth, sendBitmapHeight;
    public int mode;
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

    private int lithtCount = 40, transCount = 205, ScaleCount = 420, yuhuaCount = 100, ruihuaCount = 50, RCount = 50, GCount = 50, BCount = 50;

    /**
     * Each array of eight floats holds four x,y pairs, one per corner, for a four-point mapping.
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

    private Point2[] pointArr;
    public Float pointLeftX, pointRightX, pointTopY, pointBottomY;
    float transtantX, transtantY;

    public Point2[] pointPaintArr;

    public Point2[] pointAdjustArr;
    public Point2[] pointAdjustArrPath;

    /**
     * This holds four saved corner points.
     */
    private Point2[] pointArrSave = new Point2[4];

    private boolean isEdit = true;
    private boolean isShowLine=false;


    /*********************************添加后编辑********************************************************/

    private Point2 besidePoint = null;
    private Point2 orgBesidePoint = null;
    private int position = -1, itemPosition=-1;
    private boolean isNeedNew = true;
    private int CurStyle = -1;    //样式
    private float[] mWallsrc = new float[8];
    private float[] mWalldst = new float[8];
    private boolean isZnztLinVisiable =false;

    private boolean isNew,isNewAdd;
    private boolean isShadeNew; //沙正在新增

    private boolean isAdjust = false;
    private boolean isSelect = false;
    private boolean isIssale = false;
    private boolean isMask = false;
    private boolean isAllMask = false;

    /**
     * AllMzpointLine keeps the finished mask polygons. MzpointLine is the one being drawn, and
     * setDelPoint trims it first.
     */
    List<List<Point2>> AllMzpointLine = new ArrayList<>();
    List<Point2> MzpointLine = new ArrayList<>();
    Path MzmPath = new Path();
    Point2 MzCurrentCirclePonit = null;
    boolean MzisClose = false;
    Matrix adjustPolymatrix = new Matrix();

    private boolean isdrage = false;
    private Point2 madjustPoint = null;
    private Point2 orgBesidePointAdjust = null;
    private float[] src = new float[8];
    private float[] dst = new float[8];

    private float leftXTrans, leftYTrans, rightXTrans, rightYTrans, leftShaXTrans, leftShaYTrans, rightShaXTrans, rightShaYTrans;
}

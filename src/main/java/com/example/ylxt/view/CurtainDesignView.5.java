package com.example.ylxt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewConfiguration;

import com.example.ylxt.App;
import com.example.ylxt.tools.MyUtil;
import com.example.ylxt.tools.Point2;

import java.util.ArrayList;
import java.util.List;

/**
 * 窗帘绘制的专门view
 */
public class CurtainDesignView extends View {
	public int mode;
	/**控件的宽度 高度**/
	private int width, height;

	private boolean isNew;
	// 传进来的底图
	public Bitmap mBgBitmap;

	private Paint mControlPaint;
	public Paint mCommonPaint;

	private Bitmap mBitmap;
	private Rect mBgRect;
	private int mBgHeight, mBgwidth;
	private Context context;
	private int lithtCount = 40;
	private int transCount = 205;
	private int ScaleCount = 420;
	private int yuhuaCount = 100;
	private int ruihuaCount = 50;
	private int RCount = 50;
	private int GCount = 50;
	private int BCount = 50;

	// 调整颜色相关
	private Paint mTiaoZhengPaint;
	private Bitmap mKjBitmap;
	private Bitmap mTiaoZhengAfterBitmap;
	private Canvas mTiaoZhengCanvas;
	public Bitmap mWallBitmap;
	public Bitmap mWallBuBitmap;
	public Bitmap mFloorBitmap;
	public Bitmap mSoftBitmap;
	public Bitmap mSoftBuBitmap;
	public Bitmap mTouCurtainBitmap;
	public Bitmap mFurniture;
	private Bitmap mTiaoZhengSaveBitmap;
	
	// 收到的位图的宽度和高度
	public float sendBitmapWidth, sendBitmapHeight;

	public Float pointLeftX, pointRightX, pointTopY, pointBottomY;
	
	private Matrix mTransMatrix, mScalematrix;
	private float[] mTiaoZhengFloats;

	public float bitmapWidth, bitmapHeight, bitmapLeft, bitmapTop;

	/**排序的关键点  绘制多边形**/
	public Point2[] pointAdjustArrPath;
	// 点击移动状态 范围参数
	private int isMove;
	
	private Paint mimagePaint;

	// 画笔
	private Paint brush;
	private Paint paintEdge;

	private List<Point2> pointLine = new ArrayList<Point2>();

	private Path mPath;
	private Path mAdjustpath;
	private boolean toushi;
	private boolean isChangeSoftMo = false;
	private boolean isShadeNew;
	private boolean isNewAdd;
	public boolean isChangeWall = false;
	private boolean isFirstchoiceSoftMo = true;
	private boolean isNeedNew = true;

	// 窗帘模型分段
	float fenduanLeftX = -1, fenduanRightX = -1;
	float transX = -1, transY = -1;
	public boolean curtainMoxingFenDuan = false;
	// 是否点选
	public void setSelect() {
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

	// 调整倾斜
	private boolean isAdjust = false;
	private boolean isSelect = false;
	// 是否缩放
	private boolean isIssale = false, isMask = false, isAllMask = false;
	Path MzmPath = new Path();
	Point2 MzCurrentCirclePonit = null;
	
	Matrix adjustPolymatrix = new Matrix();
	private Point2[] pointArr;

	/**红色分量**/
	public void setR(float r, int value) {
		RCount = value;
		// Row-major 4x5 color matrix starting from identity; index 0 scales red, so r = 1.2 maps a
		// red of 200 to 240 and clamps higher results at 255. The matrix is rebuilt on every call,
		// so only one channel is ever scaled at a time.
		mTiaoZhengFloats = new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
		mTiaoZhengFloats[0] = r;
		ColorMatrix cm2 = new ColorMatrix();
		cm2.set(mTiaoZhengFloats);
		mTiaoZhengPaint.setColorFilter(new ColorMatrixColorFilter(mTiaoZhengFloats));
		// Always filters from the saved source, so repeated calls do not compound. Requires
		// setRGBFloat to have run first so the canvas and paint exist.
		mTiaoZhengCanvas.drawBitmap(mTiaoZhengSaveBitmap, new Matrix(), mTiaoZhengPaint);
		// The mode's bitmap field is pointed at the shared result buffer, and the next adjustment
		// redraws that buffer in place. Modes not listed here still get the buffer redrawn but no
		// field reassigned.
		if (mode == 1) {
			mWallBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 2||mode==8||mode==9) {
			mTouCurtainBitmap = mTiaoZhengAfterBitmap;
		} else if (mode==10||mode==14) {
			mTouCurtainBitmap = mTiaoZhengAfterBitmap;
		} else if (mode==7) {
			mWallBuBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 11) {
			mSoftBuBitmap = mTiaoZhengAfterBitmap;
		}else if (mode==12) {
			mBgBitmap=mTiaoZhengAfterBitmap;
		}else if (mode==13) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}
		else if (mode == 6||mode==19) {
			mFurniture = mTiaoZhengAfterBitmap;
		} else if (mode == 5) {
			mBgBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 3) {
			mSoftBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 4) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}

		invalidate();
	}
 //绿色分量
	public void setG(float r, int value) {
		GCount = value;
		mTiaoZhengFloats = new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
		// Index 6 is the green-to-green factor of the 4x5 matrix.
		mTiaoZhengFloats[6] = r;
		ColorMatrix cm2 = new ColorMatrix();
		cm2.set(mTiaoZhengFloats);
		mTiaoZhengPaint.setColorFilter(new ColorMatrixColorFilter(mTiaoZhengFloats));
		mTiaoZhengCanvas.drawBitmap(mTiaoZhengSaveBitmap, new Matrix(), mTiaoZhengPaint);
		if (mode == 1) {
			mWallBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 2||mode==8||mode==9||mode==10||mode==14) {
			mTouCurtainBitmap = mTiaoZhengAfterBitmap;
		} else if (mode==7) {
			mWallBuBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 11) {
			mSoftBuBitmap = mTiaoZhengAfterBitmap;
		}else if (mode==12) {
			mBgBitmap=mTiaoZhengAfterBitmap;
		}else if (mode==13) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}
		else if (mode == 6||mode==19) {
			mFurniture = mTiaoZhengAfterBitmap;
		} else if (mode == 5) {
			mBgBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 3) {
			mSoftBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 4) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}
		invalidate();
	}
 //蓝色分量
	public void setB(float r, int value) {
		BCount = value;
		mTiaoZhengFloats = new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
		// Index 12 is the blue-to-blue factor of the 4x5 matrix.
		mTiaoZhengFloats[12] = r;
		ColorMatrix cm2 = new ColorMatrix();
		cm2.set(mTiaoZhengFloats);
		mTiaoZhengPaint.setColorFilter(new ColorMatrixColorFilter(mTiaoZhengFloats));
		mTiaoZhengCanvas.drawBitmap(mTiaoZhengSaveBitmap, new Matrix(), mTiaoZhengPaint);
		if (mode == 1) {
			mWallBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 2||mode==8||mode==9||mode==10||mode==14) {
			mTouCurtainBitmap = mTiaoZhengAfterBitmap;
		} else if (mode==7) {
			mWallBuBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 11) {
			mSoftBuBitmap = mTiaoZhengAfterBitmap;
		}else if (mode==12) {
			mBgBitmap=mTiaoZhengAfterBitmap;
		}else if (mode==13) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}
		else if (mode == 6||mode==19) {
			mFurniture = mTiaoZhengAfterBitmap;
		} else if (mode == 5) {
			mBgBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 3) {
			mSoftBitmap = mTiaoZhengAfterBitmap;
		} else if (mode == 4) {
			mFloorBitmap = mTiaoZhengAfterBitmap;
		}
		invalidate();

	}

	public void setRGBFloat() {
		mTiaoZhengFloats = new float[] { 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 };
		// The result buffer matches the source's size and config, so drawing the source with an
		// identity matrix covers it exactly.
		if (mTiaoZhengSaveBitmap != null)
			mTiaoZhengAfterBitmap = Bitmap.createBitmap(mTiaoZhengSaveBitmap.getWidth(),
					mTiaoZhengSaveBitmap.getHeight(), mTiaoZhengSaveBitmap.getConfig());
		mTiaoZhengCanvas = new Canvas(mTiaoZhengAfterBitmap);
		mTiaoZhengPaint = new Paint();
	}

	/**缩放**/
	public void setScaleWall(float scale, int value) {

		// With no bitmap and no new polygon in progress, this call changes nothing.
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
		ruihuaCount = hd;
		if (mode == 1) {
			// Sharpens from the saved source each time, so a new strength replaces the previous
			// one instead of stacking on it.
			mWallBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode == 2||mode==8||mode==9) {
			mTouCurtainBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} 
		else if (mode==10||mode==14) {
			mTouCurtainBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} 
		else if (mode==7) {
			mWallBuBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode == 11) {
			mSoftBuBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode==12) {
			mBgBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode==13) {
			mFloorBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		}
		else if (mode == 6||mode==19) {
			mFurniture = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode == 5) {
			mBgBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode == 3) {
			mSoftBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		} else if (mode == 4) {
			mFloorBitmap = MyUtil.sharpenImageAmeliorate(mTiaoZhengSaveBitmap, ruihua);
		}
		invalidate();
	}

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

	private void getRectWH() {
		if (pointArr != null) {
			// Assumes point 0 is top-left, point 1 lies to its right and point 2 lies below it.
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
		isChangeWall=true;
		toushi =false;											
		isFirstchoiceSoftMo=true;
		invalidate();
	}
	/** 设定窗帘图未透视时顶点的位置XY*/
	public void setPointXY(float leftX,float topY,float rightX,float bottomY) {
		pointLeftX=leftX;
		pointTopY=topY;
		pointRightX=rightX;
		pointBottomY=bottomY;
	}

	public void setNewAdd(boolean a) {
		isNewAdd = a;
	}

	public boolean getNew() {
		return isNew;
	}

	public void setIsNeedNew(boolean a) {
		isNeedNew = a;
	}

	public boolean getIsNeedNew() {
		return isNeedNew;
	}
	public boolean getIsFirstchoiceSoftMo() {
		return isFirstchoiceSoftMo;
	}

	public void setFirstchoiceSoftMo(boolean a) {
		isFirstchoiceSoftMo = a;
	}
	public void setShadeIsNew() {
		isClose = false;

		if (mPath != null) {
			// The path is replaced only if one already exists.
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

	public void SetCurtainChengPin(Bitmap curtianBitmap, Bitmap bg, int color, int color2) {
		// 成品
		// 窗帘模型
		mode = 2;
		// The same bitmap becomes both the drawn curtain and the source for colour adjustments.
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

	public void setWallPaper(Bitmap curtianBitmap, Bitmap bg, int color, int color2) {
		// 有透视的窗帘
		mode =1;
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

	public void setWallPaper(Bitmap curtianBitmap, Bitmap bg, float color, float color2) {
		// 有透视的窗帘
		mode =1;
		mWallBitmap = curtianBitmap; // 传进来的窗帘的bitmap 放在了mWallBitmap中
		mTiaoZhengSaveBitmap = mWallBitmap; // 传进来的窗帘的bitmap 放在了mTiaoZhengSaveBitmap中

		toushi = true;

		mBgwidth = bg.getWidth();
		mBgHeight = bg.getHeight();
		mKjBitmap = bg;
		
		sendBitmapWidth = mWallBitmap.getWidth();
		sendBitmapHeight = mWallBitmap.getHeight();
		// The offset is kept in transX and transY as well as in the matrix.
		mTransMatrix.setTranslate(color, color2);
		transX = color;
		transY = color2;
		invalidate();
	}

	// 是否窗帘模型分段
	public void setCurtainMoxingFenduan(boolean fenduan) {
		curtainMoxingFenDuan = fenduan;
		if (curtainMoxingFenDuan) {
			// Splits the curtain into thirds; with left 100 and width 300 the cuts are at 200 and
			// 300. This uses the last values from getRectWH; turning the split off leaves the old
			// cut positions in place.
			fenduanLeftX = bitmapLeft + bitmapWidth / 3;
			fenduanRightX = bitmapLeft + bitmapWidth / 3 * 2;
		} 
		invalidate();

	}

	private boolean isClose = false;

	private void init(Context ctx, int type) {

		width = App.width;
		height = App.hight;
		mControlPaint = new Paint();
		mControlPaint.setAntiAlias(true);
		mCommonPaint = new Paint();
		mCommonPaint.setAntiAlias(true);
		// The system touch slop, in pixels, stored as the move threshold.
		isMove = ViewConfiguration.get(ctx).getScaledTouchSlop();

		mode = type;
		context = ctx;
		// The mask flag is still false here, so this only sets point-select.
		setSelect();
		mPath = new Path();
		MzmPath = new Path();
		mAdjustpath = new Path();
		mimagePaint= new Paint();
		// -256 is ARGB 0xFFFFFF00, opaque yellow.
		mimagePaint.setColor(-256);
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
		if (mAdjustpath != null) {
			// A fresh path drops the contours from the previous build.
			mAdjustpath = new Path();
		}

		int i = 0;
		// The first point starts the contour, the rest extend it, and close() joins the last point
		// back to the first. An empty array gives an empty path.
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
			// Labels count from 1; the offset nudges the text toward the circle's centre.
			canvas.drawText("" + index, point.x - 5, point.y + 7, brush);
			index++;
		}

	}

	/**在路径内绘制黑白底图，并以正片叠底叠加素材*/
	private void DrawRender(Path mAdjustpath, Canvas canvas, Bitmap bitmap, Boolean isTouShi) {

		if (isTouShi) {
		} else {
		}
		// An offscreen layer makes the multiply below blend only with the grayscale image drawn
		// into this layer, not with the content already on the canvas.
		int savecount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
		// 先draw 黑白图案
		// 需要计算出黑白
		mBgHeight = mBgBitmap.getHeight();
		mBgwidth	=mBgBitmap.getWidth();
		// Centres the background on the screen using integer division; a 1080 wide screen and an
		// 800 wide image give left = 140.
		RectF rect = new RectF((App.width -mBgwidth) / 2, (App.hight - mBgHeight) / 2, (App.width-mBgwidth) / 2 + mBgwidth, (App.hight - mBgHeight) / 2 + mBgHeight);
		Paint mergePaint = new Paint();
		ColorMatrix cm2 = new ColorMatrix();
		// Saturation 0 makes the background grayscale, so multiplying the material over it keeps
		// the room's shading while taking the material's colour.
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
		// setMatrix replaces the canvas transform instead of adding to it; the restore below
		// undoes it.
		canvas.setMatrix(mScalematrix);
		canvas.drawBitmap(mBitmap, adjustPolymatrix, mControlPaint);
		canvas.restore();
		// mControlPaint is shared with clipBitmap, so the blend mode is cleared to keep later
		// draws normal.
		mControlPaint.setXfermode(null);
		canvas.restoreToCount(savecount);

	}

	/**剪裁图片*/
	private Bitmap clipBitmap(Bitmap pBitmap, RectF clipArea, Path mBgPath) {
		// The output is sized to mBgRect, not to clipArea, and uses 16-bit ARGB_4444.
		Bitmap newBitmap = Bitmap.createBitmap(mBgRect.width(),
				mBgRect.height(), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(newBitmap);

		Paint paint = new Paint();
		// Shifts the canvas so clipArea's top-left lands at the origin; the clip path must use the
		// same coordinates as clipArea.
		canvas.translate(-clipArea.left, -clipArea.top);
		canvas.save();
		canvas.clipPath(mBgPath);
		canvas.drawBitmap(pBitmap, null, clipArea, mControlPaint);
		canvas.restore();
		return newBitmap;
	}

	private void DrawSecondnewLines(Canvas canvas) {
		// 缘边
		buildSecondGallyLinePath();
		canvas.drawPath(MzmPath, mimagePaint);
		// MzCurrentCirclePonit must be set before this runs, because it is dereferenced here.
		System.out.println("打印红点"+isIssale+"ismask"+isMask+"坐标"+ MzCurrentCirclePonit.x+"y"+ MzCurrentCirclePonit.y);
		// Handles are hidden only while scaling and masking are both on.
		if (!isIssale||!isMask) {
			showSecondApoint(canvas);

		}

	}

	private void DrawnewLines(Canvas canvas) {
		// 缘边
		buildGallyLinePathWall();
		canvas.drawPath(mPath, mimagePaint);
		if (!isIssale) {
			showApoint(canvas);

		}

	}

}

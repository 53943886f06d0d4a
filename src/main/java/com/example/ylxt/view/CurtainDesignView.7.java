package com.example.ylxt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.example.ylxt.App;
import com.example.ylxt.tools.Point2;
import com.example.ylxt.tools.DimenUtils;

/**
 * Holds one bitmap under adjustment at a time. The value of mode selects which field that is, and
 * each setter also points mTiaoZhengSaveBitmap at it.
 */
public class CurtainDesignView extends View {

	public Bitmap mWallBitmap;
	private Matrix mWallBuMAtrix;
	public Bitmap mWallBuBitmap;

	public Bitmap mSoftBuBitmap;
	public  Bitmap mSoftBitmap;
	// 背景位图数据
	public Bitmap mBgBitmap;

	// 地板位图数据
	public Bitmap mFloorBitmap;

	// 家具位图数据
	public  Bitmap mFurniture;

	// 背景图位图数据
	private Bitmap mKjBitmap;

	private Context context;

	// 当前编辑的图片类型
	public int mode;


	// 保存当前调整的图片
	private Bitmap mTiaoZhengSaveBitmap;

	// 是否透视
	private boolean toushi;

	private int screenWidth;

	private int screenHeight;

	public float bitmapHeight;
	public float bitmapLeft;
	public float bitmapTop;
	public float bitmapWidth;
	private boolean isDrawLine;
	private int mBgHeight;
	private int mBgwidth;
	private Matrix mTouCurtainBianHuanMatrix;
	public Bitmap mTouCurtainBitmap;
	private Matrix mTouCurtainTransMatrix;
	private Matrix mTransMatrix;
	private Point2[] pointArr;
	public Float pointLeftX;
	public Point2[] pointPaintArr;
	public float sendBitmapHeight;
	public float sendBitmapWidth;
	float transtantX;
	float transtantY;
	private Path path = new Path();
	private Point2[] pointArrSave = new Point2[4];
	private float[] mWallsrc = new float[8];
	private float[] mWalldst = new float[8];
	private boolean isNeedNew = true;
	float transX = -1.0F;

	private void initBitmapData() {
		getRectWH();
		// pointLeftX is a boxed Float, so the null test must run first or unboxing throws. When it
		// is positive, the drawn quad starts at x = transX (-1 unless changed) and mTransMatrix is
		// not touched.
		if (pointLeftX != null && pointLeftX > 0) {
			// Source and destination start equal, so a poly-to-poly mapping built from them is the
			// identity until a corner moves.
			float[] fs = {0, 0, bitmapWidth, 0, bitmapWidth, bitmapHeight, 0, bitmapHeight};
			mWallsrc = fs.clone();
			mWalldst = fs.clone();
			// Corners go top-left, top-right, bottom-right, bottom-left. pointArr and pointArrSave
			// share these same Point2 objects.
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
	 * Same corner setup, but the drawn quad sits exactly at bitmapLeft, bitmapTop, with no upward
	 * shift and no pointLeftX branch.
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
	 * Records the mode, the bitmap under adjustment and its size in sendBitmapWidth/Height. The
	 * second bitmap's size goes to mBgwidth/mBgHeight. A null bitmap throws on getWidth.
	 */
	public void setFloor(Bitmap backgroundBitmap, Bitmap furniture) {
		mode = 4;
		mFloorBitmap = backgroundBitmap;
		mTiaoZhengSaveBitmap = mFloorBitmap;
		toushi = true;
		mKjBitmap = furniture;
		mBgwidth = furniture.getWidth();
		mBgHeight = furniture.getHeight();
		sendBitmapWidth = mFloorBitmap.getWidth();
		sendBitmapHeight = mFloorBitmap.getHeight();

		invalidate();
	}

	public void setSoft(Bitmap backgroundBitmap, Bitmap furniture) {
		mode = 3;
		mSoftBitmap = backgroundBitmap;
		mTiaoZhengSaveBitmap = mSoftBitmap;
		toushi = true;
		mKjBitmap = furniture;
		mBgwidth = furniture.getWidth();
		mBgHeight = furniture.getHeight();
		sendBitmapWidth = mSoftBitmap.getWidth();
		sendBitmapHeight = mSoftBitmap.getHeight();

		invalidate();
	}


	public void setBG(Bitmap backgroundBitmap, Bitmap furniture) {
		mode = 5;
		mBgBitmap = backgroundBitmap;
		mTiaoZhengSaveBitmap = mBgBitmap;
		toushi = true;
		mKjBitmap = furniture;
		mBgwidth = furniture.getWidth();
		mBgHeight = furniture.getHeight();
		sendBitmapWidth = mBgBitmap.getWidth();
		sendBitmapHeight = mBgBitmap.getHeight();
		invalidate();
	}

	public void setFurniture(Bitmap mDiban) {
		mode = 6;
		mFurniture = mDiban;
		mTiaoZhengSaveBitmap = mFurniture;
		sendBitmapWidth = mFurniture.getWidth();
		sendBitmapHeight = mFurniture.getHeight();
		invalidate();
	}

	public void SetLight(Bitmap bitmap, Bitmap kjbitmap,int w,int h) {
		mode = 22;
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

	public void SetDingzhi(Bitmap wallBitmap, Bitmap KJbitmap,int w,int h) {
		mode = 21;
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
	 * Places this quad directly right of detailsView's quad, at the same heights, with pointArr
	 * holding offsets from its first corner. For example, corners
	 * (100,50),(300,50),(300,250),(100,250) give drawn corners
	 * (300,50),(500,50),(500,250),(300,250) and offsets (0,0),(200,0),(200,200),(0,200).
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
		// These assignments share detailsView's arrays rather than copying them, so a later change
		// to either view's corner arrays shows in both.
		mWalldst = detailsView.mWalldst;
		mWallsrc = detailsView.mWallsrc;
		mTransMatrix.setPolyToPoly( mWallsrc, 0, mWalldst, 0, 4);
		buildPath();
	}
	public void setIsFuzhiBitmap(boolean ifFuzhi, CurtainDesignView detailsView) {
		this.ifFizhi = ifFuzhi;
		this.fuzhiView = detailsView;
		invalidate();
	}

	private boolean ifFizhi = false;
	private CurtainDesignView fuzhiView;

	public void setFurnitureBu(Bitmap mDibanBu) {
		mode = 19;
		mFurniture = mDibanBu;
		mTiaoZhengSaveBitmap = mFurniture;
		sendBitmapWidth = mFurniture.getWidth();
		sendBitmapHeight = mFurniture.getHeight();
		invalidate();
	}

	/**
	 * Renders the whole view into an App.width x App.hight bitmap, then crops out the bitmap rect.
	 */
	public Bitmap getTestBiap() {
		isDrawLine = true;
		Bitmap bitmap = Bitmap.createBitmap(App.width, App.hight,
				Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		 
		// A width or height that truncates below 1 returns null instead of a crop.
		if ((int) bitmapWidth > 0 && (int) bitmapHeight > 0) {
			// Bitmap.createBitmap throws on a negative x or y, so the origin is clamped. The
			// clamped value stays in the fields afterwards.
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

	private Bitmap  Wall_Panban_Bitmap_up,Wall_Panban_Bitmap_middle,Wall_Panban_Bitmap_down;
	private Matrix mPaiBanMatrix_up,mPaiBanMatrix_middle,mPaiBanMatrix_down;
	RectF mRectSoftMo = null;
	RectF mRectUp = null;
	RectF mRectMiddle = null;
	RectF mRectDown = null;
	private float paibanbitmapLeft;
	private float paibanbitmapTop;

	/**
	 * Resets the corners from the current rect before storing the bitmap. The translation starts
	 * at bitmapLeft, bitmapTop and mTouCurtainBianHuanMatrix starts as identity.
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
	 * Unlike SetCrutainToushi(Bitmap), this keeps the current corner points and drops the three
	 * band rects and mRectSoftMo.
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

	public void SetPaiBan(Bitmap bitmap) {
		mode = 10;
		mKjBitmap = bitmap;
		isNeedNew = true;
		initBitmapData();
		// Splits the rect into three bands: 12/20, 1/20 and the remaining 7/20. With height 400
		// that is 0–240, 240–260 and 260–400 below bitmapTop.
		mRectUp = new RectF(bitmapLeft, bitmapTop, bitmapLeft + bitmapWidth, bitmapTop + bitmapHeight / 20 * 12);
		mRectMiddle = new RectF(bitmapLeft, bitmapTop + bitmapHeight / 20 * 12, bitmapLeft + bitmapWidth, bitmapTop+ bitmapHeight / 20 * 12 + bitmapHeight / 20 * (float)1.0);
		mRectDown = new RectF(bitmapLeft,bitmapTop + bitmapHeight / 20 * 12+bitmapHeight / 20 *(float) 1.0, bitmapLeft + bitmapWidth,bitmapTop + bitmapHeight);
		paibanbitmapLeft = bitmapLeft;
		paibanbitmapTop = bitmapTop;
		invalidate();
	}

	/**
	 * Draws the current bitmap for mode through the clip path and crops the result, so the
	 * transform ends up in the pixels.
	 */
	public void SetCrutainToushi() {
		toushi = true;
		initBitmapData();
		Bitmap b = Bitmap.createBitmap(screenWidth, screenHeight,
				Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.clipPath(path);
		// Width and height must exceed 2 so that (int) size - 1 is at least 1. A width of 2.5
		// passes and crops to 1 px.
		if (bitmapWidth <= 2 || bitmapHeight <= 2) {
			return;
		}
		if (mode == 7) { 
			c.drawBitmap(mWallBuBitmap, mWallBuMAtrix, null);
			// The crop origin must be non-negative and the rect must fit in screenWidth x
			// screenHeight, or createBitmap throws. The crop drops the last pixel row and column.
			mWallBuBitmap = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			// Back to identity, because the old transform is now part of the pixels.
			mWallBuMAtrix = new Matrix();
			mTiaoZhengSaveBitmap = mWallBuBitmap;
		} else if (mode == 11) {
			c.drawBitmap(mSoftBuBitmap, mWallBuMAtrix, null);
			mSoftBuBitmap = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			mWallBuMAtrix = new Matrix();
			mTiaoZhengSaveBitmap = mSoftBuBitmap;
		} else if (mode == 12) {
			// 背景
			c.drawBitmap(mBgBitmap, mWallBuMAtrix, null);
			mBgBitmap = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			
			mWallBuMAtrix = new Matrix();
			mTiaoZhengSaveBitmap = mBgBitmap;

		} else if (mode == 13) {
			// 地板
			c.drawBitmap(mFloorBitmap, mWallBuMAtrix, null);
			mFloorBitmap = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			mWallBuMAtrix = new Matrix();
			mTiaoZhengSaveBitmap = mFloorBitmap;
		} else if (mode == 10) {
			// 排版
			c.drawBitmap(Wall_Panban_Bitmap_up, mPaiBanMatrix_up, null);
			// The three bands are drawn onto the same canvas in turn without clearing it, and each
			// crop is taken right after its own draw.
			Wall_Panban_Bitmap_up = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			c.drawBitmap(Wall_Panban_Bitmap_middle, mPaiBanMatrix_middle, null);
			Wall_Panban_Bitmap_middle = Bitmap.createBitmap(b,
					(int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			c.drawBitmap(Wall_Panban_Bitmap_down, mPaiBanMatrix_down, null);
			Wall_Panban_Bitmap_down = Bitmap.createBitmap(b, (int) bitmapLeft,
					(int) bitmapTop, (int) bitmapWidth - 1,
					(int) bitmapHeight - 1);
			mPaiBanMatrix_up = new Matrix();
			mPaiBanMatrix_middle = new Matrix();
			mPaiBanMatrix_down = new Matrix();

		}
		// Modes other than 7, 10, 11, 12 and 13 only trigger a redraw.
		invalidate();
	}
}

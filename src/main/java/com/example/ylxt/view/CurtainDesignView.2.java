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
import android.graphics.RectF;
import android.view.View;

import com.example.ylxt.App;
import com.example.ylxt.tools.Point2;
import com.example.ylxt.tools.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class CurtainDesignView extends View {
	// Context
	private Context context;
	
	// Paint
	private Paint mimagePaint;
	private Paint mControlPaint;

	public int mode;// 窗帘样式
	private boolean ifShade, ifFizhi;// 是否套阴影、是否复制窗帘所用

	// 选区路径
	private Path path = new Path();
	// 复制View
	private CurtainDesignView fuzhiView;
	// 选区边界
	public Float pointLeftX, pointTopY;
	public Float pointRightX, pointBottomY;

	
	// 是否新画窗帘区域控制
	private boolean isNew;
	private boolean isShadeNew;// 是否新建阴影修复
	private boolean isNewAdd;

	// 是否可编辑
	private boolean isEdit = true;

	// 显示四个小圆点
	private boolean isShowLine = false;
	
	// 多边形阴影修复用
	private List<Point2> pointLine = new ArrayList<Point2>();
	private Path mPath;

	// 透视
	private boolean toushi;
	private Path toushipath = new Path();
	private Matrix mTouCurtainBianHuanMatrix;
	public Bitmap mTouCurtainBitmap;
	private Matrix mTouCurtainTransMatrix;

	// 屏幕宽高
	private int screenWidth;
	private int screenHeight;

	private Point2[] pointArr;
	private Point2[] pointArrSave = new Point2[4];
	public Point2[] pointPaintArr;

	// 换墙
	public Bitmap mWallBitmap;
	public boolean isChangeWall;
	private Matrix mWallMatrix;
	private Matrix mTransMatrix;

	private Matrix mHeadShaMiddleMatrix;
	private Matrix mHeadShaLeftMatrix;
	private Matrix mHeadShaRightMatrix;
	private int mBgHeight;
	private int mBgwidth;

	// 窗帘位图的位置和宽高
	public float bitmapLeft, bitmapTop;
	public float bitmapWidth, bitmapHeight;
	// 传入的窗帘位图宽高
	public float sendBitmapWidth, sendBitmapHeight;
	// 窗帘矩阵对象
	public Matrix mFurnitureMatrix;
	// 背景图片
	private Bitmap mKjBitmap;

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		System.out.println("onLayout" + mode);

		screenWidth = App.width;
		screenHeight = App.hight;

		// 第一次进入，绘制窗帘范围
		if (isNew && !toushi && !isNewAdd) {
			if (pointLeftX != null && pointTopY != null && pointRightX != null && pointBottomY != null) {
				initRectF(pointLeftX, pointTopY, pointRightX, pointBottomY);
			} else {
				initRectF();
			}

			// 给定四个点，生成直线
			buildPath();
		}
		// 窗帘的图像绘制范围
		if (mode == 1) {
			// When ifFizhi is set but fuzhiView is null, this pass sets up neither the rectangle
			// nor the bitmap data.
			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();

			}
		} else if (mode == 5) {

			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();
			}
		} else if (mode == 3) {
			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();
			}
		} else if (mode == 4) {
			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();
			}
		} else if (mode == 6) {

			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					// Modes 6 and 22 call getRectWH between placing the rectangle and loading the
					// bitmap data.
					getRectWH();
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				getRectWH();
				initBitmapData();
			}

			// mFurnitureMatrix must be non-null after initBitmapData. postTranslate applies the
			// shift after any transform the matrix already holds.
			mFurnitureMatrix.postTranslate(bitmapLeft, bitmapTop);

		} else if (mode == 22) {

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

		} else if (mode == 21) {

			if (ifFizhi) {
				if (fuzhiView != null) {
					initRectF(sendBitmapWidth, sendBitmapHeight, fuzhiView);
					initBitmapData(fuzhiView);
				}
			} else {
				initRectF(sendBitmapWidth, sendBitmapHeight);
				initBitmapData();
			}
		} else if (mode == 19) {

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

		// Default box is half the screen in each direction, centred. For a 1080x1920 screen, the
		// corners are (270,480), (810,480), (810,1440) and (270,1440). Integer division drops odd
		// pixels.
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

		// pointArrSave holds the same Point2 objects as pointArr, not copies, so moving a corner
		// through one array shows in the other.
		pointArrSave[0] = point0;
		pointArrSave[1] = point1;
		pointArrSave[2] = point2;
		pointArrSave[3] = point3;

	}

	private void initRectF(int mode) {
		screenWidth = App.width;
		screenHeight = App.hight;
		// For a 1080x1920 screen, left = 360, width = 360, top = 576 and height = 768. The box
		// covers the middle third across and 30% to 70% down.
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

		// Centres the bitmap horizontally. For a 1080-wide screen and a 400-wide bitmap, left =
		// 540 - 200 = 340.
		int left = (int) (screenWidth / 2 - sendBitmapWidth / 2);
		int width = (int) sendBitmapWidth;
		// Vertically centres the bitmap on the middle of the upper 14/20 of the height left after
		// a 50dp strip.
		int top = (int) ((screenHeight - DimenUtils.dp2px(50.0F)) / 20 * 14 / 2 - sendBitmapHeight / 2);
		int height = (int) sendBitmapHeight;

		System.out.println("新建选区" + "screenWidth" + screenWidth + "screenHeight" + screenHeight);
		System.out.println("新建选区" + "mleft" + left + "mtop" + top);
		Point2 point0 = new Point2(left, top);
		Point2 point1 = new Point2(left + width, top);
		Point2 point2 = new Point2(left + width, top + height);
		Point2 point3 = new Point2(left, top + height);

		// Only mode 2 copies this box into the bitmap position fields. Other modes keep their
		// previous values.
		if (mode == 2) {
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
		// All four bounds are required. If any is null, pointArr keeps whatever it held before.
		if (left != null && top != null && right != null && bottom != null) {
			// intValue truncates toward zero, so 10.9 becomes 10. The width comes from the
			// truncated edges, so the right edge lands exactly on right.intValue().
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
		super.onDraw(canvas);
		System.out.println("OnDraw（）");
		// Mode 31 draws nothing in this view.
		if (mode != 31) {
			if (mode == 1 && mWallBitmap != null) {
				if (isChangeWall) {
					canvas.save();
					// setMatrix replaces the whole canvas matrix, including any transform from the
					// parent. The restore that follows undoes it.
					canvas.setMatrix(mTransMatrix);
					canvas.drawBitmap(mWallBitmap, mWallMatrix, mControlPaint);
					canvas.restore();
				} else {
					// Without isChangeWall, the wall is blended over the background through the
					// toushipath clip.
					ChangeWall(canvas, mKjBitmap, mWallBitmap, mWallMatrix);
				}

				if (isEdit && !ifShade) {
					if (isShowLine) {
						showPoints(canvas);
					}
				}
			}

			// 新建编辑选区
			if (isNew) {// 新建选区
				if (mode == 0) {
					canvas.drawPath(path, mimagePaint);
				}

			}

			// 多边形阴影修复
			if (isShadeNew && pointLine.size() > 0) {
				buildGallyLinePath();
				canvas.drawPath(mPath, mimagePaint);
				showApoint(canvas);
			}
		}
	}

	private void DrawTouShi(Canvas canvas) {
		if (mTouCurtainBitmap != null) {

			canvas.save();
			// A fresh translate is built on every draw, so the bitmap follows the current
			// bitmapLeft and bitmapTop.
			mTouCurtainTransMatrix = new Matrix();
			mTouCurtainTransMatrix.setTranslate(bitmapLeft, bitmapTop);
			canvas.setMatrix(mTouCurtainTransMatrix);
			canvas.drawBitmap(mTouCurtainBitmap, mTouCurtainBianHuanMatrix, mControlPaint);

			canvas.restore();
		}
	}

	/**
	 * 建立四点连线的路径，用来生成选区
	 */
	protected void buildPath() {
		// path is never null here. A new Path drops the previous contour instead of adding a
		// second one.
		if (path != null) {
			path = new Path();
		}

		int num = 0;
		// Corners go in order 0..3 (top-left, top-right, bottom-right, bottom-left), so the closed
		// path never crosses itself. pointArr must be non-null.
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
		if (toushipath != null) {
			toushipath = new Path();
		}

		int num = 0;
		// pointPaintArr must be non-null and hold the four corners in drawing order.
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
		// An offscreen layer keeps MULTIPLY blending the pin image only with the base drawn into
		// this layer, not with what is already on the view.
		int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// Without a pin image, the base is drawn with mControlPaint unchanged instead of
		// desaturated.
		cm.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));// ColorMatrix的颜色作为滤镜
		if (pinBitmap != null) {
			canvas.drawBitmap(bitmap, mMatrix, paint);// 画底图
		} else {
			canvas.drawBitmap(bitmap, mMatrix, mControlPaint);// 画底图
		}

		// mControlPaint is shared by every draw in this view, so the Xfermode set here must be
		// cleared before the method returns.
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

		int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		cm.setScale(1.25F, 1.25F, 1.25F, 1.0F);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));

		// The clip keeps the recoloured background inside the quad from buildTouShiPath, so
		// toushipath must be built before this draw. Outside the quad the layer stays transparent.
		canvas.save();
		canvas.clipPath(toushipath);
		// 画图
		canvas.drawBitmap(bitmap, null, new RectF((App.width - mBgwidth) / 2, (App.hight - mBgHeight) / 2,
				(App.width - mBgwidth) / 2 + mBgwidth, (App.hight - mBgHeight) / 2 + mBgHeight), paint);
		canvas.restore();
		// 添加正片叠底合并模式
		mControlPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		canvas.save();
		// The pin image is placed by mTransMatrix on the canvas, then by mMatrix within it.
		canvas.setMatrix(mTransMatrix);
		canvas.drawBitmap(pinBitmap, mMatrix, mControlPaint);// 画Pin图
		// 清空图像合并模式
		mControlPaint.setXfermode(null);
		canvas.restore();

		// 恢复画布
		canvas.restoreToCount(layerId);

	}

	private void ChangeBuAndTend(Canvas canvas, Bitmap bitmap, Bitmap pinBitmap, Matrix mMatrix) {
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
		int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);

		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		paint.setColorFilter(new ColorMatrixColorFilter(cm));

		// Unlike the other blends, this draw has no clip, so the whole background rect is
		// desaturated.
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

}

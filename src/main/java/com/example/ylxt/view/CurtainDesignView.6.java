package com.example.ylxt.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.example.ylxt.App;
import com.example.ylxt.model.entity.PathBean;
import com.example.ylxt.model.event.StatusEvent;
import com.example.ylxt.tools.Point2;
import com.example.ylxt.tools.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CurtainDesignView extends View {

	/**
	 * 选择模式
	 */
	public int mode;

	/**
	 * 选中的图像
	 */
	private Bitmap mBitmap;


	private Matrix moveMatrix = new Matrix();

	/**
	 * 按下的位置
	 */
	private Point2 downPoint = null;

	/**
	 * 偏移
	 */
	private Point2 pianyi = null;

	private PointF midPoint = new PointF();

	private int width;
	private Path mAdjustpath;
	private int screenHeight;
	private int screenWidth;

	private float scale = 0;

	/*** 原始矩阵 */
	private Matrix downMatrix = new Matrix();

	public float bitmapLeft;
	public float bitmapTop;


	float transtantX;// 偏移
	float transtantY;// 偏移

	private Point2[] pointArrSave = new Point2[4];
	private int position = -1;
	private float[] mWallsrc = new float[8];
	private float[] mWalldst = new float[8];

	/***
	 * 选区的路径
	 */
	private Path mPath;

	/**
	 * 选区的点集合
	 */
	private List<Point2> pointLine = new ArrayList<Point2>();
	public Point2[] pointAdjustArr;// 投视点label
	public Point2[] pointPaintArr;// 画图点label

	/**
	 * 拖拽选中的集合点
	 */
	private Point2 besidePointLine = null;

	/**
	 * 按下选中的点
	 */
	private Point2 orgBesidePointLine = null;
	
	
	
	/**
	 * 当前圆点
	 */
	private Point2 CurrentCirclePonit = null;
	/**是否闭合*/
	private boolean isClose = false;
	private boolean isAdjust=false;
	private boolean isSelect = false;
	
	private boolean isIssale = false;
	private boolean isMask=false;

	public Point2[] pointAdjustArrPath;// 校对框四角的点

	List<Point2>MzpointLine=new ArrayList<>();
	Path MzmPath=new Path();
	Point2 MzCurrentCirclePonit = null;
	boolean MzisClose=false;
	private PathBean savePathBean;
	private float oldDistance;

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
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(6);
		mPaint.setColor(Color.YELLOW);
		if (MzCurrentCirclePonit != null) {
			mCanvas.drawCircle(MzCurrentCirclePonit.x, MzCurrentCirclePonit.y, 6, mPaint);
		}
	}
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
						// The last point is left out of the loop. Below, it is either replaced by
						// a close() or added with lineTo, so it is never added twice.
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
				// With fewer than 3 points the path is closed but MzisClose stays false, so the
				// next rebuild checks the snap again.
				if (MzpointLine.size() >= 3) {
					// The last point lies on top of the first, so the second-to-last point becomes
					// the current point.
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
			// A single point has no segment, so the snap check needs at least two points.
			if (pointLine.size() > 1) {
				// 如果距离小于指定的距离,代表首尾一样可以闭合
				if (ViewUtil.distanceBetween(pointLine.get(pointLine.size() - 1), pointLine.get(0)) < 30) {
					mPath.close();
					// Same rule as the second outline: a closed path with fewer than 3 points does
					// not set isClose.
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
		// savePathBean is refreshed on every rebuild, so getSavePathBean reflects the last build.
		if (savePathBean == null) {
			savePathBean = new PathBean();
		}
		savePathBean.setClose(isClose);
		savePathBean.setCurrentCirclePonit(CurrentCirclePonit);
		savePathBean.setPointLine(pointLine);
		savePathBean.setmPath(mPath);
	}
	public PathBean getSavePathBean() {
		return savePathBean;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The view is always square: its height is forced to the measured width, whatever height
		// the layout asks for.
		setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredWidth());
	}

	/**
	 * Puts the point nearest downPoint into besidePointLine. When besidePointLine is null, point 0
	 * seeds the minimum. On a tie the earlier point stays, because the test is strict <.
	 * orgBesidePointLine keeps the starting position so a drag can be applied as an offset from
	 * it.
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
    private Point2 madjustPoint = null;


	private Point2 orgBesidePointAdjust = null;
	private float[] src = new float[8];//原始src坐标
	private float[] dst = new float[8];
	/**
	 * 投视点选中
	 */
	private void getAdjustPathNearPoint() {
		// Cleared so the search seeds from corner 0 on every press.
		madjustPoint = null;
		if (pointAdjustArrPath.length != 0) {
			double moren = 0;
			for (Point2 pointLine : pointAdjustArrPath) {
				if (madjustPoint == null) {
					madjustPoint = pointLine;
					// 算出点的距离
					moren = ViewUtil.distanceBetween(pointLine, downPoint);
				} else {
					double orgdistance = ViewUtil.distanceBetween(pointLine, downPoint);
					if (orgdistance < moren) {
						madjustPoint = pointLine;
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
		RectF outerRect = new RectF();
		if(isAdjust){
			mAdjustpath.computeBounds(outerRect, true);
		}else{
			mPath.computeBounds(outerRect, true);
		}
		
		return outerRect.contains(event.getX(), event.getY());
	}
	private boolean isNew = false;

	/**
	 * 选中的图片
	 */
	public void setSelectImageBitmap(Bitmap mBitmap) {
			// The first image is accepted only once the selection has more than 2 points.
			// Otherwise StatusEvent(1) is posted and mBitmap stays null. Once an image is set,
			// later calls replace it without this check.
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

	private Bitmap mScaleBitmap;

	/*
	 * 校对壁布边框
	 */
	public void setAdjust() {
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
				mScalematrix.postTranslate(bounds.left, bounds.top);
				invalidate();
				}		
		}
	}

	private Point2[] pointArr = null; // 处理的点

	private Matrix mScalematrix;
	
	/**
	 * moveMatrix restarts from downMatrix on every event, so the scale is measured against the
	 * finger distance at the press and does not compound. Example: fingers 100 apart at the press
	 * and 150 now give a scale of 1.5 about their midpoint.
	 */
	private void MoveWallScale(MotionEvent event) {
		if (midPoint != null) {
			moveMatrix.set(downMatrix);
			float newDistance = ViewUtil.getMultiTouchDistance(event);// 获取双指间的距离
			scale = newDistance / oldDistance; // 获取新点间的距离并与两点间的距离相除
			// A zero scale would collapse the matrix to a point, so such events are ignored.
			if (scale != 0) {
				moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y); // 以双指中点为中心缩放
				mScalematrix.set(moveMatrix);
				invalidate();
			}
		}
	
	}
	/**
	 * The dragged point is found by exact float equality with its position at the press. If points
	 * share that position, the last match wins. The offset is measured from downPoint, which is
	 * not updated while dragging, so it is the total movement since the press.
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
	private float downX;
	private float downY;
	/**
	 * Two offsets are kept per move. The screen corner in pointAdjustArrPath moves by the total
	 * drag since the press (downX/downY). The local corner in pointAdjustArr moves by the step
	 * since the last event, because downPoint is reset below. Example: drags of 10 then 5 give
	 * steps 10 and 5 and a total of 15, so both arrays end 15 further right.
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
		setWallperDst();
		downPoint=new Point2(x, y);
		// Maps the original rectangle (src) onto the dragged quadrilateral (dst) with four point
		// pairs, giving the perspective warp.
		adjustPolymatrix.setPolyToPoly(src, 0, dst, 0, 4);
		invalidate();
	
}
	/**
	 * dst must keep the same corner order as src (top-left, top-right, bottom-right, bottom-left),
	 * or setPolyToPoly pairs the wrong corners.
	 */
	private void setWallperDst() {
		dst=new float[] { pointAdjustArr[0].x, pointAdjustArr[0].y,
				pointAdjustArr[1].x, pointAdjustArr[1].y,
				pointAdjustArr[2].x, pointAdjustArr[2].y,
				pointAdjustArr[3].x, pointAdjustArr[3].y }.clone();
		
	}

	Matrix adjustPolymatrix = new Matrix();

	public  boolean isRender=false;
	/**
	 * Corners and mAdjustpath move by the step since the last event, because downPoint is reset at
	 * the end. The matrix is rebuilt from downMatrix plus the total offset since the press, so
	 * translations do not pile up.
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
	private void MoveWallHaveNew(float x, float y) {
		if (orgBesidePointLine != null) {
			for (int i = 0; i < MzpointLine.size(); i++) {
				if (orgBesidePointLine.x == MzpointLine.get(i).x
						&& orgBesidePointLine.y == MzpointLine.get(i).y) {
					position = i;
				}
			}
			// Unlike the other drag handlers, this one also checks downPoint and besidePointLine
			// for null.
			if (position != -1 && downPoint != null&&besidePointLine!=null) {
				besidePointLine.x = orgBesidePointLine.x + (x - downPoint.x);
				besidePointLine.y = orgBesidePointLine.y + (y - downPoint.y);
				MzpointLine.set(position, new Point2(
						besidePointLine.x, besidePointLine.y));
				invalidate();
			}
		}
	}
	
	RectF bounds;
	public boolean isNoImage() {
		if(mBitmap!=null){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * Copies the four corners of the other view, shifted so that its top-left lands at that view's
	 * top-right x and top-left y. Example: other corners TL (100,50) and TR (300,60) give a new TL
	 * (300,50) and TR (500,60). mleft and mtop are only logged.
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
		// In mode 2, the size comes from TR.x − TL.x and BR.y − TL.y, which assumes an upright
		// rectangle.
		if(mode==2){
		bitmapWidth = pointArr[1].x - pointArr[0].x;
		bitmapHeight = pointArr[2].y - pointArr[0].y;
		bitmapLeft = pointArr[0].x;
		bitmapTop = pointArr[0].y;
		}
	}

	public float bitmapWidth;
	public float bitmapHeight;

    /**初始化bitmap矩阵数据
     * @param curtainDesignView
     */
    public void initBitmapData(CurtainDesignView curtainDesignView) {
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

	private Matrix mWallMatrix;
	private Matrix mTransMatrix;

}

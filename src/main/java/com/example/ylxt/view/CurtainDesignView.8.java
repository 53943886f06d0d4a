package com.example.ylxt.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.example.ylxt.App;
import com.example.ylxt.tools.MyUtil;
import com.example.ylxt.tools.Point2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CurtainDesignView extends View {
	private Matrix mAllMatrix;//带图的窗帘，头，沙，左右
	private Matrix mALeftMatrix;//带图的窗帘，头，沙，左右
	private Matrix mRightMatrix;//带图的窗帘，头，沙，左右

	private List<Matrix> headListMarix=new ArrayList<Matrix>();//多头
	public int mode;
	private int screenWidth , screenHeight;
	private int width,height;
	private Bitmap mTiaoZhengSaveBitmap;//重绘图

	//平移旋转操作变量
	private Matrix mWallBuMAtrix,mSoftMatrix,mPaiBanMatrix_up,mPaiBanMatrix_middle,mPaiBanMatrix_down;//外部摆放
	private Matrix mShaMatrix;//纱
	private Point2 downPoint = null;
	private Point2 pianyi = null;

	private StickerActionIcon dragIcon;

	public Point2[] pointPaintArr;
	private Point2[] pointArr;
	private float scale = 0;

	private Bitmap mScaleBitmap;
	private Bitmap mKjBitmap;
	private int mBgwidth, mBgHeight;
	public Bitmap mWallBuBitmap, mSoftBuBitmap, mBgBitmap, mFloorBitmap;

	private boolean isChangeCurtain = false;
	private boolean isChangeCurtainSha = false;
	private boolean isChangeHead = false;

	private boolean Wall_Panban_up,Wall_Panban_middle,Wall_Panban_down;
	private Bitmap Wall_Panban_Bitmap_up,Wall_Panban_Bitmap_middle,Wall_Panban_Bitmap_down;

	private Bitmap mSoftMoBitmap;
	RectF mSrcrect,mShaSrcrect,mHeadSrcrect,mLeftSrcrect,mRightSrcrect,mRectSoftMo;
	private boolean isFirstchoiceSoftMo = true;//软装模型的初始化状态值
	/********
	 * 属性
	 */
	//((mScaleType == -1)没调过整间  ，mScaleType == 1(整体)，mScaleType == 2（竖向窗帘）,mScaleType == 3（横向窗帘）)
	private int mScaleType = -1;
	private Path path = new Path();//贴资源使用的 画图
	private Path toushipath = new Path();//透视时 选衣服圈起来时 跟随模版变换
	private boolean toushi;//完成透视
	private boolean isEdit = true;

	private boolean CurtainShenType_0;
	private boolean CurtainShenType_1;
	private boolean CurtainShenType_2;
	private boolean CurtainShenType_3;
	private boolean CurtainShenType_4;
	private boolean CurtainShenType_5;
	private boolean CurtainShenType_6;
	private boolean CurtainShenType_7;
	private boolean CurtainShenType_8;

	private boolean CurtainShaType_0;

	private boolean CurtainHeadType_1;
	private boolean CurtainHeadType_2;
	private boolean CurtainHeadType_3;
	private boolean CurtainHeadType_4;
	private boolean CurtainHeadType_5;
	private boolean CurtainHeadType_6;
	private int mHeadcount = 1;//头的数量控制 （1,2）

	public float bitmapWidth;
	public float bitmapHeight;
	public float bitmapLeft;
	public float bitmapTop;
	public float sendBitmapWidth;
	public float sendBitmapHeight;

	//拖动变换操作属性
	private float[] mWallsrc = new float[8],mWalldst = new float[8];//mWallsrc原图，mWalldst目的坐标
	private int mPaitype = 1;//(1,上 2,中 3,下)
	private boolean isAdjust = false,isSelect = false;

	private boolean isIssale = false;
	private boolean isMask = false;
	private boolean isVoice=false;




	/**
	 * Marks toushi done, then bakes the current transform into pixels. The layer is drawn through
	 * its matrix onto a screen-sized bitmap clipped to path. The rectangle bitmapLeft, bitmapTop,
	 * bitmapWidth, bitmapHeight is cut out of it. That rectangle must lie inside screenWidth by
	 * screenHeight and have a positive size, or Bitmap.createBitmap throws. For modes other than
	 * 7, 10, 11, 12 and 13, only the toushi flag changes.
	 */
	public void SetCrutainToushiNoInit() {
		toushi = true;

		//裁剪透视后的图
		Bitmap pici = null;
		pici = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas2 = new Canvas(pici);
		canvas2.clipPath(path);

		if(mode==7) {
			//拖动状态时，裁剪再初始化
			canvas2.drawBitmap(mWallBuBitmap, mWallBuMAtrix, null);
			mWallBuBitmap = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			// The crop already holds the transformed image, so the matrix restarts from identity;
			// keeping the old matrix would apply the transform twice.
			mWallBuMAtrix=new Matrix();
			// mTiaoZhengSaveBitmap points at the same bitmap object as the layer, not a separate
			// copy.
			mTiaoZhengSaveBitmap=mWallBuBitmap;
		}else if(mode==11){
			//拖动状态时，裁剪再初始化
			canvas2.drawBitmap(mSoftBuBitmap, mWallBuMAtrix, null);
			mSoftBuBitmap = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			mWallBuMAtrix=new Matrix();
			mTiaoZhengSaveBitmap=mSoftBuBitmap;
		}else if(mode==12){
			//拖动状态时，裁剪再初始化
			canvas2.drawBitmap(mBgBitmap, mWallBuMAtrix, null);
			mBgBitmap = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			mWallBuMAtrix=new Matrix();
			mTiaoZhengSaveBitmap=mBgBitmap;
		}else if(mode==13){
			//拖动状态时，裁剪再初始化
			canvas2.drawBitmap(mFloorBitmap, mWallBuMAtrix, null);
			mFloorBitmap = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			mWallBuMAtrix=new Matrix();
			mTiaoZhengSaveBitmap=mFloorBitmap;
		}
		else if(mode==10){
			//拖动状态时，裁剪再初始化
			canvas2.drawBitmap(Wall_Panban_Bitmap_up, mPaiBanMatrix_up, null);
			Wall_Panban_Bitmap_up = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			canvas2.drawBitmap(Wall_Panban_Bitmap_middle, mPaiBanMatrix_middle, null);
			Wall_Panban_Bitmap_middle = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			canvas2.drawBitmap(Wall_Panban_Bitmap_down, mPaiBanMatrix_down, null);
			Wall_Panban_Bitmap_down = Bitmap.createBitmap(pici, (int) bitmapLeft, (int) bitmapTop, (int) bitmapWidth, (int) bitmapHeight);
			// All three panel matrices reset together, because each panel bitmap was just replaced
			// by its cropped, already transformed version.
			mPaiBanMatrix_up=new Matrix();
			mPaiBanMatrix_middle=new Matrix();
			mPaiBanMatrix_down=new Matrix();
		}
		invalidate();
	}

	public void setWallBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		mScaleBitmap = bt;
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix=new Matrix();
		mode = 7;//墙布
		mKjBitmap = bitmap;
		// The cover target is App.width by App.hight; the width and height parameters are not read
		// here, unlike SetBGBu and SetFloorBu.
		mWallBuBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt, 0.25f), App.width, App.hight);
		// Shifts the covered image up and left by a quarter of its size with integer division. For
		// example, 1080x1920 gives a translate of (-270, -480).
		mWallBuMAtrix.setTranslate(-mWallBuBitmap.getWidth() / 4, -mWallBuBitmap.getHeight() / 4);
		invalidate();
	}
	public void SetIsNewWall() {
		mode = 31;
		invalidate();
	}

	//定制布设置
	public void SetDingzhiBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		mScaleBitmap = bt;
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix=new Matrix();
		mode = 7;//墙布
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
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();

		//模型背景高亮范围
		sendBitmapWidth=bt.getWidth();
		sendBitmapHeight=bt.getHeight();
		mWallBuMAtrix = new Matrix();
		mSoftMatrix = new Matrix();

		mode = 14;//软装模型
		mKjBitmap = bitmap;

		//初始化起始位置
		float middleX = sendBitmapWidth/2;
		float middleY = sendBitmapHeight/2;
		boolean isFirst=isFirstchoiceSoftMo;
		initRectF(middleX,middleY);
		getRectWH();
		initBitmapData();
		// The smaller of the two ratios fits the model inside the frame. For example, 600/1200 =
		// 0.5 and 400/1000 = 0.4 give 0.4. The bitmap fields are read only after the three calls
		// above.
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
	 * Keeps the frame, matrices and background size left by setSoftMo; the bitmap argument is not
	 * read.
	 */
	public void setSoftMoBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		mScaleBitmap = MyUtil.Scale(bt, 0.5f);

		mode = 14;//软装模型
		mSoftBuBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt,0.5f), App.width, App.hight);

		System.out.println("moxing:scaleBu="+scale+"..."+bitmapLeft+"..."+bitmapTop+"..."+bitmapWidth+"..."+bitmapHeight);
		invalidate();
	}

	//软装 布
	public void setSoftBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		mScaleBitmap = MyUtil.Scale(bt, 0.25f);
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix = new Matrix();
		mode = 11;//软装布
		mKjBitmap = bitmap;
		mSoftBuBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt, 0.25f), App.width, App.hight);
		mWallBuMAtrix.setTranslate(-mSoftBuBitmap.getWidth() / 4, -mSoftBuBitmap.getHeight() / 4);
		invalidate();
	}

	//背景
	public void SetBGBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		mScaleBitmap = MyUtil.Scale(bt, 0.25f);
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix = new Matrix();
		mode = 12;//背景
		mKjBitmap = bitmap;
		mBgBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt, 0.25f), width, height);
		mWallBuMAtrix.setTranslate(-mBgBitmap.getWidth() / 4, -mBgBitmap.getHeight() / 4);
		invalidate();
	}

	//地板
	public void SetFloorBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		mScaleBitmap = MyUtil.Scale(bt, 0.25f);
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix = new Matrix();
		mode = 13;//地板
		mKjBitmap = bitmap;
		mFloorBitmap = MyUtil.BitmapCover(MyUtil.Scale(bt, 0.25f), width, height);
		mWallBuMAtrix.setTranslate(-mFloorBitmap.getWidth() / 4, -mFloorBitmap.getHeight() / 4);
		invalidate();
	}

	public void setVoiceWallBu(Bitmap bt, Bitmap bitmap, int width, int height) {
		System.out.println("语音布料");
		isVoice=true;
		mBgwidth = bitmap.getWidth();
		mBgHeight = bitmap.getHeight();
		mWallBuMAtrix = new Matrix();
		mode = 7;//墙布
		mKjBitmap = bitmap;
		mWallBuBitmap = MyUtil.BitmapCover(bt, App.width, App.hight);
		mWallBuMAtrix.setTranslate(  -mWallBuBitmap.getWidth() / 4, -mWallBuBitmap.getHeight() / 4);
		invalidate();
	}

	//true 可编辑，false不可编辑
	public void setEdit(boolean b) {
		isEdit = b;
		invalidate();
	}

	/**
	 * Head types run from 1 to 6; any other value only redraws.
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

	public void ResetCurtainShenChange(int type) {
		// Set before the type check, so even an unknown type marks the curtain as changed.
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
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		this.width = width;
		this.height = height;
	}

	public boolean isToushi() {
		return toushi;
	}
	/**
	 * Returns the bounding box that unites the mapped source rectangle of every part whose matrix
	 * is not identity. It returns null when no part has moved. An identity matrix counts as "not
	 * placed" and is skipped. mAllMatrix must be non-null, since it is dereferenced without a
	 * check.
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
			// temp is reused for every part, so its edges are copied into the lists before the
			// next mapRect overwrites them.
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
			// When the list is non-empty it must hold at least mHeadcount matrices, or get(i)
			// throws.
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
		RectF rect=new RectF(Collections.min(minX),Collections.min(minY),Collections.max(maxX),Collections.max(maxY));
		return rect;
	}
	/**
	 * 返回true表示窗帘超出边界
	 */
	private boolean isBorderAll(Matrix orMatrix) {
		RectF temp;
		if (orMatrix != null) {
			temp = new RectF();
			orMatrix.mapRect(temp, mSrcrect);
			// Touching an edge counts as outside, because the comparisons are inclusive. A null
			// matrix counts as inside.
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
	private boolean isBorderHeadTran(Matrix curtainMatrix) {
		//判断头是否超出边界
		RectF rect=new RectF();
		curtainMatrix.mapRect(rect, mHeadSrcrect);
		System.out.println("mHeadSrcrect.bottom"+mHeadSrcrect.bottom+"top"+mHeadSrcrect.top);
		System.out.println("temp.bottom"+rect.bottom+"hight"+App.hight);
		// The single | evaluates every comparison, but the result matches ||. The matrix must be
		// non-null.
		if(rect.left<=0| rect.top<=0|rect.right>=App.width|rect.bottom>=App.hight){
			return true;
		}
		return false;
	}

	private boolean isSha(Matrix curtainShaMatrix) {
		RectF temp=new RectF();
		curtainShaMatrix.mapRect(temp,mShaSrcrect);
		// Only the horizontal edges are checked for the sha layer.
		if(temp.left<=0|temp.right>=App.width){
			return true;
		}
		return false;
	}

	/**
	 * Straight-line distance; for example, (0,0) to (3,4) gives 5.
	 */
	public static double distanceBetween(Point2 point1, Point2 point2) {
		return Math.sqrt(Math.pow((point2.x - point1.x), 2) + Math.pow((point2.y - point1.y), 2));
	}

	public int getMode() {
		return mode;
	}

	public void setSelectWalls() {
		// Both branches select and leave adjust mode; only the non-mask branch also clears
		// isIssale.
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
	public void setDragRes(int resId){
		dragIcon.setSrcIcon(resId);
	}

	/**
	 * Moves by the delta since the last touch point, then stores the new point, so each event
	 * applies only its own increment. All four corners of both arrays shift, so pointArr and
	 * pointPaintArr need at least 4 entries. The matrix parameter hides the field of the same
	 * name, so only the matrix passed in is updated.
	 */
	private void MoveCurtainTrans(MotionEvent event ,float x,float y,Matrix mWallBuMAtrix) {
		pianyi = new Point2(x - downPoint.x,y - downPoint.y);
		for (int i = 0; i < 4; i++) {
			pointArr[i] = new Point2(pointArr[i].x + pianyi.x,pointArr[i].y + pianyi.y);
			pointPaintArr[i] = new Point2(pointPaintArr[i].x + pianyi.x,pointPaintArr[i].y + pianyi.y);
		}
		//平移和中心点位都要相同变化
		toushipath.offset(pianyi.x,pianyi.y);
		downPoint = new Point2(x,y);
		setDst();
		if(mWallBuMAtrix!=null){
			// Maps the four mWallsrc corners onto the four mWalldst corners; each array holds 8
			// floats, x then y for corners 0 to 3.
			mWallBuMAtrix.setPolyToPoly(mWallsrc, 0, mWalldst, 0 , 4);
		}
		invalidate();
	}

	/**
	 * Source and destination start as separate copies of the same corners, so a polyToPoly between
	 * them is the identity until a drag shifts the destination.
	 */
	private void setDstAndSrc() {
		float[] src = {pointArr[0].x, pointArr[0].y,pointArr[1].x,pointArr[1].y,pointArr[2].x,pointArr[2].y,pointArr[3].x,pointArr[3].y};
		mWalldst = src.clone();
		mWallsrc = src.clone();
		buildTouShiPath();
	}

}

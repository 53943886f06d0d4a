package com.example.ylxt.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.example.ylxt.tools.MyUtil;
import com.example.ylxt.tools.Point2;
import com.example.ylxt.tools.ViewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CurtainDesignView extends View {

    public Bitmap mWallBitmap;
    private Bitmap mTiaoZhengSaveBitmap;

    public Matrix mFurnitureMatrix;

    public int mode;
    public Bitmap mFurniture;

    RectF mRectUp;
    RectF mRectDown;
    RectF mRectMiddle;

    public boolean isChangeWall;

    public float bitmapLeft;
    public float bitmapTop;
    public float bitmapWidth;
    public float bitmapHeight;

    private float downX;
    private float downY;

    private float leftXTrans;
    private float leftYTrans;
    private float rightXTrans;
    private float rightYTrans;

    private Path mPath;

    private Point2 downPoint = null;

    private Point2 pianyi = null;

    private Point2[] pointArr;

    public Point2[] pointPaintArr;

    private Path toushipath = new Path();
    private Point2[] pointArrSave = new Point2[4];

    private Point2 besidePoint = null;
    private Point2 orgBesidePoint = null;

    private int position = -1;

    private Paint paintEdge;


    private float[] mWallsrc = new float[8];
    private float[] mWalldst = new float[8];


    private List<Point2> pointLine = new ArrayList<Point2>();
    private Point2 CurrentCirclePonit = null;
    private boolean isClose = false;

    public boolean isDownImage(MotionEvent event) {

        if (isInStickerAreaThree(event) || isInStickerAreaTou(event)) {
            return true;
        } else {
            return false;
        }
    }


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
        if (mPath != null) {
            mPath = new Path();
        }
        /**
         * 计算出新的点拼成path
         */

        if (isClose) {
            // In a closed path the last tap sits near the start, so close() takes its place
            // instead of a line to it.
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
                // The second-to-last point is highlighted because the last one coincides with the
                // start.
                CurrentCirclePonit = pointLine.get(pointLine.size() - 2);
            }

        } else {
            // A single point shows only the marker; no path segment is added.
            if (pointLine.size() == 1) {
                CurrentCirclePonit = pointLine.get(0);
            } else {
                // The last point is left out here, then either joined by lineTo below or replaced
                // by close().
                for (int i = 0; i < pointLine.size(); i++) {
                    if (i == 0) {
                        mPath.moveTo(pointLine.get(i).x, pointLine.get(i).y);
                    } else if (pointLine.size() - 1 != i) {
                        mPath.lineTo(pointLine.get(i).x, pointLine.get(i).y);
                    }
                }
            }

            // pointLine must be non-empty here. A last tap within 30 px of the first closes the
            // path; for example, (100,100) and (120,110) are about 22.4 apart. The shape is marked
            // closed only once there are at least three points.
            double dubst = ViewUtil.distanceBetween(pointLine.get(pointLine.size() - 1), pointLine.get(0));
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


    private void showApoint(Canvas canvas) {

        Paint p = new Paint();
        p.setStrokeWidth(6);
        p.setColor(Color.YELLOW);
        // CurrentCirclePonit must be set before this draws.
        canvas.drawCircle(CurrentCirclePonit.x, CurrentCirclePonit.y, 6, p);
    }


    private void showPoints(Canvas canvas) {
        paintEdge.setColor(Color.BLUE);
        paintEdge.setAntiAlias(true);
        paintEdge.setStyle(Paint.Style.STROKE);
        paintEdge.setStrokeJoin(Paint.Join.ROUND);
        paintEdge.setStrokeWidth(5);
        canvas.drawPath(toushipath, paintEdge);
    }


    private void makPoints(Canvas canvas) {
        if (pointPaintArr == null) {
            return;
        }
        // Labels count from 1 in array order, matching the corner order used elsewhere.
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
     * Needs two pointers. For (100,200) and (300,400) the result is (200,300).
     */
    PointF getMidPoint(MotionEvent event) {
        PointF pt = new PointF();
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        pt.set(x / 2, y / 2);
        return pt;
    }

    private boolean isInStickerArea(MotionEvent event) {
        RectF dst = new RectF();
        RectF src = new RectF(0, 0, getStickerWidth(), getStickerHeight());
        // mapRect returns the axis-aligned bounds of the mapped image, so with rotation, touches
        // near the corners outside the image still count.
        mFurnitureMatrix.mapRect(dst, src);
        return dst.contains(event.getX(), event.getY());
    }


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

        // Strict comparisons mean touches exactly on the bounding box edge are rejected. An empty
        // pointPaintArr makes Collections.min throw NoSuchElementException.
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
        // A touch counts as inside when the four triangles it forms with consecutive corners add
        // up to no more than the quadrilateral's area. With corners (0,0),(1,0),(1,1),(0,1), the
        // point (0.5,0.5) gives 4 × 0.25 = 1, which equals the area, so it is inside. The point
        // (2,0.5) gives 0.25 + 0.5 + 0.25 + 1 = 2, which exceeds 1, so it is outside. Points on an
        // edge give an equal sum and count as inside.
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

        // pointPaintArr must hold at least four points, taken in order around the shape; fewer
        // points make get() throw IndexOutOfBoundsException.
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
        // Shoelace formula. For (0,0),(4,0),(0,3) it gives |0 - 12| / 2 = 6.
        return Math.abs(((b.x * a.y + c.x * b.y + a.x * c.y) - (b.x * c.y + a.x * b.y + c.x * a.y)) / 2.0);
    }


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


    private boolean isInStickerAreaSoftMo(MotionEvent event) {
        RectF rectF = new RectF(bitmapLeft, bitmapTop, bitmapLeft + bitmapWidth, bitmapTop + bitmapHeight);
        return rectF.contains(event.getX(), event.getY());
    }


    private boolean isWallUpRect(MotionEvent event) {
        return mRectUp.contains(event.getX(), event.getY());

    }

    private boolean isWallDownRect(MotionEvent event) {

        return mRectDown.contains(event.getX(), event.getY());

    }


    private boolean isWallMiddleRect(MotionEvent event) {

        return mRectMiddle.contains(event.getX(), event.getY());

    }


    int getStickerWidth() {
        // A null bitmap yields an empty rectangle, which contains no touch.
        return mFurniture == null ? 0 : mFurniture.getWidth();
    }

    int getStickerHeight() {
        return mFurniture == null ? 0 : mFurniture.getHeight();
    }




    /**
     * If the second pointer is missing, getX(1) throws IllegalArgumentException and the distance
     * becomes 0. Pointers at (0,0) and (30,40) give 50.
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
     * pointArr[position] moves by the step since the previous move event, because downPoint is
     * reset below. pointPaintArr[position] is placed at the down-time corner plus the whole offset
     * since touch-down. Both need downX/downY, which only setDownRectF sets.
     */
    private void MoveTouShi(MotionEvent event, float x, float y, Matrix sMatrix) {
        if (isChangeWall) {
            for (int i = 0; i < pointPaintArr.length; i++) {
                // The dragged corner is found by exact float equality with the copy taken at
                // touch-down, so that copy must still match an element of pointPaintArr.
                if (orgBesidePoint.x == pointPaintArr[i].x && orgBesidePoint.y == pointPaintArr[i].y) {
                    position = i;
                }
            }

            if (position != -1) {
                pianyi = new Point2(x - downPoint.x, y - downPoint.y);
                besidePoint.x = orgBesidePoint.x + (event.getX() - downX);
                besidePoint.y = orgBesidePoint.y + (event.getY() - downY);

                pointArr[position] = new Point2(pointArr[position].x + pianyi.x, pointArr[position].y + pianyi.y);

                pointPaintArr[position] = new Point2(besidePoint.x, besidePoint.y);

                downPoint = new Point2(x, y);

            }
            // Refresh mWalldst from the moved corners before building the mapping, or the matrix
            // would use the previous shape.
            setDst();


            if (sMatrix != null) {
                // With four point pairs, setPolyToPoly gives a perspective mapping that sends each
                // corner of mWallsrc to the matching corner of mWalldst.
                sMatrix.setPolyToPoly(mWallsrc, 0, mWalldst, 0, 4);
            }
            invalidate();
        }
    }

    /**
     * Picks the corner nearest the touch; on a tie the earlier corner wins. besidePoint refers to
     * the array element itself, while orgBesidePoint is a separate copy kept for the lookup during
     * moves.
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
        // Layout is x0,y0 … x3,y3, the order setPolyToPoly expects for four points.
        mWalldst = new float[]{
                pointArr[0].x, pointArr[0].y,
                pointArr[1].x, pointArr[1].y,
                pointArr[2].x, pointArr[2].y,
                pointArr[3].x, pointArr[3].y
        }.clone();
        buildTouShiPath();
    }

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
        pianyi = new Point2(x - downPoint.x, y - downPoint.y);
        if (pointArr == null) {
            return;
        }
        if (downRectF(event)) {
            // A whole-rectangle drag is refused if the top-left corner would reach x ≤ 0 or y ≤ 0.
            // Right and bottom edges are not limited here.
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

            if (position != -1) {
                pianyi = new Point2(x - downPoint.x, y - downPoint.y);
                besidePoint.x = orgBesidePoint.x + (event.getX() - downX);
                besidePoint.y = orgBesidePoint.y + (event.getY() - downY);

                // The side of the rectangle where the touch started decides which edges follow the
                // finger. A touch outside a corner moves both adjacent edges, and a touch left of
                // the rectangle moves corners 0 and 3 only horizontally.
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

        // Reset so the next pianyi is the step since this event, not since touch-down.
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
        // Only mode 2 shifts everything. Values are subtracted, so x = 10 moves all parts 10 px
        // left. setTranslate replaces each whole matrix, so only its translation survives.
        if (mode == 2) {//头头变化
            float[] headShaLeftMatrix = new float[9];
            float[] headShaRightMatrix = new float[9];
            float[] headLeftMatrix = new float[9];
            float[] headRightMatrix = new float[9];
            float[] headRMatrix = new float[9];
            float[] headALeftMatrix = new float[9];
            mHeadShaLeftMatrix.getValues(headShaLeftMatrix);
            mHeadShaLeftMatrix.setTranslate(headShaLeftMatrix[2] - x, headShaLeftMatrix[5] - y);

            mHeadShaRightMatrix.getValues(headShaRightMatrix);
            mHeadShaRightMatrix.setTranslate(headShaRightMatrix[2] - x, headShaRightMatrix[5] - y);

            mHeadLeftMatrix.getValues(headLeftMatrix);
            mHeadLeftMatrix.setTranslate(headLeftMatrix[2] - x, headLeftMatrix[5] - y);

            mHeadRightMatrix.getValues(headRightMatrix);
            mHeadRightMatrix.setTranslate(headRightMatrix[2] - x, headRightMatrix[5] - y);

            mRightMatrix.getValues(headRMatrix);
            mRightMatrix.setTranslate(headRMatrix[2] - x, headRMatrix[5] - y);

            mALeftMatrix.getValues(headALeftMatrix);
            mALeftMatrix.setTranslate(headALeftMatrix[2] - x, headALeftMatrix[5] - y);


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

            // Sources shift with the destinations so any mapping built from them keeps the same
            // relative shape.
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
        MoveRectFAll(event1, event2, x, y);
    }

    private boolean downRectF(MotionEvent event) {
        if (pointArr == null) {
            return false;
        }
        // RectF.contains is false when left ≥ right or top ≥ bottom, so an inverted rectangle
        // never takes a whole-rectangle drag.
        RectF drawFurnoitureRectF = new RectF(pointArr[0].x, pointArr[0].y, pointArr[2].x, pointArr[2].y);

        if (drawFurnoitureRectF.contains(event.getX(), event.getY())) {
            return true;
        }
        return false;
    }


    private float[] srcLeft = new float[8];
    private float[] dstLeft = new float[8];

    private float[] srcRight = new float[8];
    private float[] dstRight = new float[8];

    private Matrix mHeadShaLeftMatrix;// 左边身
    private Matrix mHeadShaRightMatrix;// 右边身
    private Matrix mHeadLeftMatrix;// 左边头
    private Matrix mHeadRightMatrix;// 右边头
    private Matrix mRightMatrix;// 最背面
    private Matrix mALeftMatrix;// 左边部分

    private List<Matrix> headListMarix = new ArrayList<Matrix>();
    private List<Matrix> headShaListMarix = new ArrayList<Matrix>();


    private int transCount = 205;
    private int yuhuaCount = 100;
    private Paint mControlPaint;
    private Matrix mAllTranslateMatrix;


    public void setItemPosition(int itemPosition, int curStyle) {
        this.itemPosition = itemPosition;
        this.CurStyle = curStyle;
    }

    private int itemPosition = -1;
    private int CurStyle = -1;


    /**
     * 设置透明度
     *
     * @param alpha
     * @param transCount
     */
    public void setApath(int alpha, int transCount) {
        // mControlPaint must exist before this is called.
        this.transCount = transCount;
        mControlPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * @param yuhua      精度
     * @param yuhuaCount
     */
    public void setYuHua(float yuhua, int yuhuaCount) {
        this.yuhuaCount = yuhuaCount;

        // Only mode 1 re-renders, always starting from the saved bitmap, so repeated calls do not
        // stack their effect.
        if (mode == 1) {
            mWallBitmap = MyUtil.render(mTiaoZhengSaveBitmap, yuhua);
        }
        invalidate();
    }

    public void setTranslateLeft(float translateOffset) {
        // postTranslate accumulates, so each call adds to the previous horizontal offset.
        mAllTranslateMatrix.postTranslate(-translateOffset, 0);
        invalidate();
    }

    public void setTranslateRight(float translateOffset) {
        mAllTranslateMatrix.postTranslate(translateOffset, 0);
        invalidate();
    }


}

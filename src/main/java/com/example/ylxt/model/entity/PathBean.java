/*
 * Mutable holder for a drawn path: its list of points, the matching android Path, a current circle
 * point and whether the path is closed.
 */
package com.example.ylxt.model.entity;

import android.graphics.Path;

import com.example.ylxt.tools.Point2;

import java.util.List;

public class PathBean {
    List<Point2> pointLine;
    Path mPath;
    Point2 CurrentCirclePonit;
    boolean isClose;

    public List<Point2> getPointLine() {
        return pointLine;
    }

    public void setPointLine(List<Point2> pointLine) {
        // The list is stored by reference, so later changes made by the caller show through
        // getPointLine.
        this.pointLine = pointLine;
    }

    public Path getmPath() {
        return mPath;
    }

    public void setmPath(Path mPath) {
        this.mPath = mPath;
    }

    public Point2 getCurrentCirclePonit() {
        return CurrentCirclePonit;
    }

    public void setCurrentCirclePonit(Point2 currentCirclePonit) {
        CurrentCirclePonit = currentCirclePonit;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }
}

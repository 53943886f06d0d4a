package com.example.ylxt.tools;

/**
 * 坐标点: 可修改的浮点 x, y
 */

public class Point2 {

    public float x, y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

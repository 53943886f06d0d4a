/*
 * Stacks a centered background ImageView under full-size CurtainDesignView overlays and keeps one
 * overlay as the current selection. Most setters and getters forward to that selection, falling
 * back to a fixed value or to the newest overlay when none is selected. Each add method builds an
 * overlay, gives it a listener that removes it on delete and moves editing focus on edit, makes it
 * current, appends it to the children and to stickerViews, then runs redraw. Touch dispatch
 * hit-tests overlays top-first on quick repeat taps, moves the hit one to the list end and may
 * mirror its bitmap. Most add and apply calls need a background bitmap set first.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.ylxt.App;
import com.example.ylxt.model.event.CurtainBuEvent;
import com.example.ylxt.tools.FunctionMode;
import com.example.ylxt.tools.MyUtil;
import com.example.ylxt.tools.OnStickerActionListener;
import com.example.ylxt.tools.Point2;
import com.example.ylxt.tools.Toaster;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DesignLayout extends FrameLayout {

    /**
     * Added first in init, so it stays at child index 0. onLayout reads its size through
     * getChildAt(0), and removeAllSticker removes only from index 1 onward. bringToFront on an
     * overlay moves that overlay to the end of the children and leaves this view at index 0.
     */
    private ImageView ivImage;
    private Context context;
    /**
     * Null when nothing is selected; forwarding methods then do nothing or return their fixed
     * fallback, and several fall back to the last entry of stickerViews instead. It is assigned by
     * every add method, by the onEdit listener on focus, by SetDel, and by the touch and flip
     * code.
     */
    private CurtainDesignView mStickerView;//当前被操作的sticker
    /**
     * stickerViews holds overlays in the order they were added or last moved, and its last entry
     * counts as the newest for redraw, SetDel and the no-selection fallbacks. Its order can differ
     * from child drawing order, because onEdit calls bringToFront without moving the list entry.
     * stickerViewsCopy is scratch space rebuilt as a reversed copy before each hit test, so its
     * index 0 is the list's last entry.
     */
    private List<CurtainDesignView> stickerViews,stickerViewsCopy;
    public static boolean isVoice;

    /**
     * One MATCH_PARENT params instance shared by every overlay, so each overlay covers the whole
     * layout and works in the same coordinate space as the touch events this layout receives.
     */
    private FrameLayout.LayoutParams stickerParams;

    public List<CurtainDesignView> getStickerViews() {
        return stickerViews;
    }

    private int removeRes;
    /**
     * Handed to an overlay through setDragRes when an add method calls it. It is copied as an int
     * at that moment, so a later setDragRes here does not reach overlays that already exist.
     */
    private int dragRes;
    /**
     * Set by both background setters. The add and apply methods that check it show a toast and
     * return while it is null, and several pass it to the overlay along with the bitmap.
     */
    public Bitmap mBgBitmap;
    /**
     * Static, so every DesignLayout shares it; in this class it is only cleared, by SetDel once
     * stickerViews is empty.
     */
    public static List<Path> AllMzmPath = new ArrayList<Path>();   //存储所有窗帘的路径
    /**
     * isDown is reset to false at the start of every dispatched touch event and set again when an
     * overlay reports a hit. isShade is cleared by SetDel when no overlay is left. When
     * isClickShade is true, both the double-tap path and setFanzhuanBitmap are skipped.
     */
    public static boolean isShade, isDown, isClickShade;
    /**
     * Compared only with 2. At that value the hit test uses each overlay's mFurnitureMatrix
     * rectangle and flips mFurniture. Any other value uses the quadrilateral test, which runs only
     * when the last overlay is in perspective.
     */
    public int znzt_type = -1;           //智能装潢区分不同界面状态
    /**
     * Refreshed on every layout pass from the background view and passed to overlays by many apply
     * methods; before the first layout both are still 0.
     */
    private int bgWidth, bgHeight;      //用于初始化窗帘默认值的变量
    /**
     * Distance passed unchanged to setTranslateLeft and setTranslateRight on the current overlay
     * for each call.
     */
    private float MoveNum = 5;
    /**
     * downTime holds the down time of the latest ACTION_DOWN. lastDownTime takes that value on
     * ACTION_UP, so during a new ACTION_DOWN it refers to the previous press. It stays -1 until
     * the first release.
     */
    private long downTime;
    public long lastDownTime = -1;
    /**
     * Stored by changeLight only so getSpaceLight can return it; drawing here does not depend on
     * it. Starts at 40.
     */
    private int spaceLight = 40;
    private float yuhua = 1;
    private int znzt_design_type = 1;

    /**
     * Both shorter constructors chain into the three-argument one, so init runs exactly once
     * whichever constructor is used.
     */
    public DesignLayout(Context context) {
        this(context, null);
    }

    public DesignLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Creates both lists and the shared overlay params before any overlay can be added, then adds
     * the background view so it takes child index 0.
     */
    private void init(Context context) {
        this.context = context;
        stickerViews = new ArrayList<>();
        stickerViewsCopy = new ArrayList<>();
        stickerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addBackgroundImage();
    }

    /**
     * 添加背景图
     */
    private void addBackgroundImage() {
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ivImage = new ImageView(context);
        // FIT_CENTER keeps the picture's aspect ratio inside the full-size view and leaves equal
        // margins on two opposite sides. generateCombinedBitmap crops those margins using this
        // view's image matrix.
        ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivImage.setAdjustViewBounds(true);
        imageParams.gravity = Gravity.CENTER;
        ivImage.setLayoutParams(imageParams);
        addView(ivImage);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout runs first, so child 0 already has its final size when it is read below.
        super.onLayout(changed, l, t, r, b);

        bgWidth = getChildAt(0).getWidth();
        bgHeight = getChildAt(0).getHeight();
        // A size of 0 means child 0 has not been laid out or holds no image, and App.width and
        // App.hight are used instead. For example, a pass where the ImageView still has height 0
        // leaves bgHeight at App.hight.
        if (bgWidth <= 0)
            bgWidth = App.width;
        if (bgHeight <= 0)
            bgHeight = App.hight;
    }

    /**
     * 设置背景图
     *
     * @param backgroundImage 背景图
     */
    public void setBackgroundImage(Bitmap backgroundImage) {
        // Expects a non-null bitmap, because the drawable's bounds are read right after; SetRender
        // later hands that rect to the current overlay.
        ivImage.setImageBitmap(backgroundImage);
        mBgBitmap = backgroundImage;
        this.rect = ivImage.getDrawable().getBounds();
        invalidate();
    }

    /**
     * Holds the bitmap last passed to addVoiceWallBuRectf.
     */
    Bitmap diyBitmap;

    /**
     * Same as setBackgroundImage except that this layout is not invalidated; the ImageView still
     * redraws itself when its bitmap changes.
     */
    public void setBackgroundImageBitmp(Bitmap backgroundImage) {
        ivImage.setImageBitmap(backgroundImage);
        mBgBitmap = backgroundImage;
        this.rect = ivImage.getDrawable().getBounds();
    }

    /**
     * Bounds of the background drawable, captured when the background was last set; only SetRender
     * reads it.
     */
    private Rect rect;

    /**
     * 改变亮度
     */
    public void changeLight(float light, int spaceLight) {
        this.spaceLight = spaceLight;
        Drawable mDrawable = ivImage.getDrawable();
        ColorMatrix mColorMatrix = new ColorMatrix();
        // Scales red, green and blue by the same factor and leaves alpha at 1. With light 0.8 a
        // pixel (200, 100, 50) becomes (160, 80, 40); values above 1 brighten up to the channel
        // limit.
        mColorMatrix.setScale(light, light, light, 1);
        // The filter goes on the ImageView and, when a background exists, straight onto its
        // current drawable as well.
        ivImage.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
        if (mDrawable != null) {
            mDrawable.setColorFilter(new ColorMatrixColorFilter(mColorMatrix));
        }
    }

    /**
     * 删除全部窗帘
     */
    public void removeAllSticker() {
        // Overlays must be exactly children 1 to n. This holds because the background is added
        // first and each overlay is both added and listed once. The selection is then cleared, and
        // redraw returns at once on the empty list.
        removeViews(1, stickerViews.size());
        stickerViews.clear();
        mStickerView = null;
        redraw();
    }

    /**
     * 设置遇化值
     */
    public void setYuHua(float yuhua, int type) {
        // Like the RuiHua and the R, G and B setters below, this reaches only a selected overlay
        // that is already in perspective; otherwise the value is dropped without notice.
        if (mStickerView != null && mStickerView.isToushi())
            mStickerView.setYuHua(yuhua, type);
    }

    /**
     * 设置锐化值
     */
    public void setRuiHua(float ruihua, int type) {
        if (mStickerView != null && mStickerView.isToushi()) {
            mStickerView.setRuiHua(ruihua, type);
        }
    }

    public void setR(float r, int type) {
        if (mStickerView != null && mStickerView.isToushi())
            mStickerView.setR(r, type);
    }

    public void setG(float g, int type) {
        if (mStickerView != null && mStickerView.isToushi())
            mStickerView.setG(g, type);
    }

    public void setB(float b, int type) {
        if (mStickerView != null && mStickerView.isToushi())
            mStickerView.setB(b, type);
    }

    public void setRGBFloat() {
        if (mStickerView != null && mStickerView.isToushi())
            mStickerView.setRGBFloat();
    }

    /**
     * 设置当前选区的透明度
     */
    public void SetTrans(int alpha, int type) {
        // Unlike the color setters, this one makes no perspective check.
        if (mStickerView != null)
            mStickerView.setApath(alpha, type);
    }

    /**
     * 设置全部选区的透明度
     */
    public void SetTransAll(int alpha, int type) {
        // Applies to every overlay in list order, selected or not; an empty list does nothing.
        if (stickerViews.size() > 0) {
            for (int i = 0; i < stickerViews.size(); i++) {
                stickerViews.get(i).setApath(alpha, type);
            }
        }
    }

    /**
     * 获取透明度
     */
    public int getTrans() {
        // With no selection each of these getters returns a fixed fallback: 205 here, 420 for
        // getScale, 40 for getLight, 100 for getYuhua, and 50 for getRuihua and for the R, G and B
        // getters.
        if (mStickerView != null)
            return mStickerView.getTrans();
        else
            return 205;
    }

    /**
     * 获取得到拉开程度
     */
    public int getScale() {
        if (mStickerView != null)
            return mStickerView.getScale();
        else
            return 420;
    }

    /**
     * 获取亮度
     */
    public int getLight() {
        if (mStickerView != null)
            return mStickerView.getLight();
        else
            return 40;
    }

    public int getSpaceLight() {
        return spaceLight;
    }

    /**
     * 获取遇华
     */
    public int getYuhua() {
        if (mStickerView != null)
            return mStickerView.getYuhua();
        else
            return 100;
    }

    /**
     * 获取锐化
     */
    public int getRuihua() {
        if (mStickerView != null)
            return mStickerView.getRuihua();
        else
            return 50;
    }

    public int getR() {
        if (mStickerView != null)
            return mStickerView.getR();
        else
            return 50;
    }

    public int getG() {
        if (mStickerView != null)
            return mStickerView.getG();
        else
            return 50;
    }

    public int getB() {
        if (mStickerView != null)
            return mStickerView.getB();
        else
            return 50;
    }

    /**
     * 添加一个空矩形
     */
    public void addRectf() {
        // Creates an empty selection area at its default position and makes it current. The
        // listener created here is the overlay's only link back to this layout: onDelete drops it
        // from the children and the list, and onEdit moves editing focus.
        final CurtainDesignView sticker = new CurtainDesignView(context);
        sticker.setDragRes(dragRes);
        sticker.setLayoutParams(stickerParams);
        sticker.setOnStickerActionListener(new OnStickerActionListener() {
            @Override
            public void onDelete() {
                // After removal, redraw marks the new last entry as editing; an empty list is left
                // alone. mStickerView is left unchanged by this removal.
                removeView(sticker);
                stickerViews.remove(sticker);
                redraw();
            }

            @Override
            public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                //选中父布局中子view的索引
                boolean isSelect = isFocus;
                if (isSelect) {
                    // With focus true, the given overlay becomes current and editing, bringToFront
                    // draws it on top, and every other listed overlay is set non-editing. The list
                    // order does not change, so a later redraw marks the last entry again.
                    // Example: for list [A, B, C], onEdit(A, true) gives selectIndex 0, A editing,
                    // and B and C not.
                    int selectIndex = stickerViews.indexOf(selectstickerView);
                    mStickerView = selectstickerView;
                    selectstickerView.setEdit(true);
                    selectstickerView.bringToFront();
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null && selectIndex != i) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }

                } else {
                    // With focus false, editing is cleared on every overlay, the current one
                    // included, but mStickerView keeps its value.
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }
                }
            }
        });
        mStickerView = sticker;
        // The value -1 keeps SetCurtainToushi out of its split branch, which runs only when
        // fenduanLeftX is above 0.
        mStickerView.fenduanRightX = -1;
        mStickerView.fenduanLeftX = -1;
        sticker.setNew();
        // setNew runs before setIsNeedNew(false). SetSoftMo calls this method when getIsNeedNew
        // reports true, then asks the user to choose the model again.
        sticker.setIsNeedNew(false);
        // The child is added before the list entry; redraw then marks this newest overlay as
        // editing and all earlier ones as not.
        addView(sticker);
        stickerViews.add(sticker);
        redraw();
    }

    /**
     * 添加一个空矩形
     */
    public CurtainDesignView addRectf(float lefeX, float leftY, float rightX, float rightY) {
        // Same wiring as the no-argument addRectf, but the area starts at the two given corners,
        // and the overlay is returned so the caller can give it content. SetCurtainToushi uses
        // this for its three pieces.
        final CurtainDesignView sticker = new CurtainDesignView(context);
        sticker.setDragRes(dragRes);
        sticker.setLayoutParams(stickerParams);
        sticker.setOnStickerActionListener(new OnStickerActionListener() {
            @Override
            public void onDelete() {
                removeView(sticker);
                stickerViews.remove(sticker);
                redraw();
            }

            @Override
            public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                //选中父布局中子view的索引
                boolean isSelect = isFocus;
                if (isSelect) {
                    int selectIndex = stickerViews.indexOf(selectstickerView);
                    mStickerView = selectstickerView;
                    selectstickerView.setEdit(true);
                    selectstickerView.bringToFront();
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null && selectIndex != i) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }

                } else {
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }
                }
            }
        });
        mStickerView = sticker;
        sticker.setNew();
        sticker.setIsNeedNew(false);
        // The corners are set after setNew, and the view is attached only after that.
        sticker.setPointXY(lefeX, leftY, rightX, rightY);
        addView(sticker);
        stickerViews.add(sticker);
        redraw();
        return sticker;
    }

    /**
     * 获得当前的view是否是 新增模式
     */
    public boolean getNew() {
        if (mStickerView != null) {
            return mStickerView.getNew();
        } else {
            return false;
        }

    }

    /**
     * 设置 新增开关
     */
    public void setNewAdd(boolean flag) {
        if (mStickerView != null) {
            mStickerView.setNewAdd(flag);
        }
    }

    /**
     * 设置第一次选择软装模型标记
     */
    public boolean setFirstchoiceSoftMo(boolean flag) {
        if (mStickerView != null)
            mStickerView.setFirstchoiceSoftMo(flag);
        return false;
    }

    /**
     * 设置当前的view是否可以 新增模式
     */
    public boolean setIsNeedNew(boolean flag) {
        if (mStickerView != null) {
            if (mStickerView.getMode() != FunctionMode.NONE)
                mStickerView.setIsNeedNew(flag);
            else
                return false;
        }
        return false;
    }

    /**
     * 获取当前的view是否可以 新增模式
     */
    public boolean getIsNeedNew() {
        if (mStickerView != null) {
            return mStickerView.getIsNeedNew();
        }
        // True with no selection, which is what makes SetSoftMo create a new area when nothing is
        // selected.
        return true;
    }

    /**
     * 删除路径
     */
    public void clearData() {
        if (mStickerView != null) {
            mStickerView.clearData();
        }
    }

    /**
     * 初始化变量
     */
    public void initVariable() {
        if (mStickerView != null) {
            mStickerView.initVariable();
        }
    }

    /**
     * 窗帘变布 变量处理
     */
    public void initVariableChangeBu() {
        if (mStickerView != null) {
            mStickerView.initVariableChangeBu();
        }
    }

    /**
     * 获取当前的mode
     */

    public int getMode() {
        if (mStickerView != null) {
            // Reads the public mode field directly and gives NONE when nothing is selected;
            // SetCurtainToushi also treats NONE as nothing to do.
            return mStickerView.mode;
        }
        return FunctionMode.NONE;
    }

    /***
     * 新建铁轨或者帘杆
     */
    public void SetIsNewWall() {

        System.out.println("当前view" + mStickerView);
        // A new area is created when nothing is selected or when the current overlay's canIsNew
        // allows it. Otherwise the current overlay stays selected and setShadeIsNew is called on
        // it.
        if (mStickerView != null) {
            System.out.println("canIsNew" + mStickerView.canIsNew());
            if (mStickerView.canIsNew()) {
                // 新建窗帘模式
                final CurtainDesignView sticker = new CurtainDesignView(context);
                // No setDragRes call here. The overlay becomes current before its listener is set
                // and before it is attached.
                sticker.setLayoutParams(stickerParams);
                sticker.setIsNew();
                mStickerView = sticker;
                sticker.setOnStickerActionListener(new OnStickerActionListener() {
                    @Override
                    public void onDelete() {
                        removeView(sticker);
                        stickerViews.remove(sticker);
                        redraw();
                    }

                    @Override
                    public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                        //选中父布局中子view的索引
                        boolean isSelect = isFocus;
                        if (isSelect) {
                            int selectIndex = stickerViews.indexOf(selectstickerView);
                            mStickerView = selectstickerView;
                            selectstickerView.setEdit(true);
                            selectstickerView.bringToFront();
                            int mStickerViewSize = stickerViews.size();
                            for (int i = 0; i < mStickerViewSize; i++) {
                                View view = stickerViews.get(i);
                                if (view != null && selectIndex != i) {
                                    CurtainDesignView stickerView = (CurtainDesignView) view;
                                    stickerView.setEdit(false);
                                }
                            }

                        } else {
                            int mStickerViewSize = stickerViews.size();
                            for (int i = 0; i < mStickerViewSize; i++) {
                                View view = stickerViews.get(i);
                                if (view != null) {
                                    CurtainDesignView stickerView = (CurtainDesignView) view;
                                    stickerView.setEdit(false);
                                }
                            }
                        }
                    }
                });
                addView(sticker);
                stickerViews.add(sticker);
                // SetIsNewWall runs on the new overlay only after addView has given it this layout
                // as parent and it has been listed.
                mStickerView.SetIsNewWall();
                redraw();
            } else {
                // The selection is kept and setShadeIsNew is called on it; no new area is created.
                mStickerView.setShadeIsNew();
            }
        } else {
            // 新建窗帘模式
            final CurtainDesignView sticker = new CurtainDesignView(context);
            // Same sequence as the branch above, used when nothing is selected.
            sticker.setLayoutParams(stickerParams);
            sticker.setIsNew();
            mStickerView = sticker;
            sticker.setOnStickerActionListener(new OnStickerActionListener() {
                @Override
                public void onDelete() {
                    removeView(sticker);
                    stickerViews.remove(sticker);
                    redraw();
                }

                @Override
                public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                    //选中父布局中子view的索引
                    boolean isSelect = isFocus;
                    if (isSelect) {
                        int selectIndex = stickerViews.indexOf(selectstickerView);
                        mStickerView = selectstickerView;
                        selectstickerView.setEdit(true);
                        selectstickerView.bringToFront();
                        int mStickerViewSize = stickerViews.size();
                        for (int i = 0; i < mStickerViewSize; i++) {
                            View view = stickerViews.get(i);
                            if (view != null && selectIndex != i) {
                                CurtainDesignView stickerView = (CurtainDesignView) view;
                                stickerView.setEdit(false);
                            }
                        }

                    } else {
                        int mStickerViewSize = stickerViews.size();
                        for (int i = 0; i < mStickerViewSize; i++) {
                            View view = stickerViews.get(i);
                            if (view != null) {
                                CurtainDesignView stickerView = (CurtainDesignView) view;
                                stickerView.setEdit(false);
                            }
                        }
                    }
                }
            });
            addView(sticker);
            stickerViews.add(sticker);
            mStickerView.SetIsNewWall();
            redraw();
        }
    }


    /**
     * 添加待选择区域
     */
    public void addSelectSticker(Bitmap bitmap) {
        System.out.println("mStickerView" + mStickerView);
        // With no selection only a toast is shown, and the bitmap is not kept.
        if (mStickerView == null) {
            Toaster.show("请先新建选区");
        } else {
            if (!mStickerView.isNoImage()) {
                mStickerView.setSelectImageBitmap(bitmap);
            } else {
                mStickerView.setSelectImageBitmap(bitmap);
            }
        }
    }

    /**
     * 设置待选区域完整
     */
    public void setSelectWalls() {
        if (mStickerView != null) {
            mStickerView.setSelectWalls();
        }
    }

    /**
     * 生效窗帘成品
     */
    public void SetCurtainChengPin(Bitmap bitmap) {
        // Requires a background. The new overlay receives the product bitmap, the background and
        // the last laid-out size before it is attached.
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        final CurtainDesignView sticker = new CurtainDesignView(context);
        sticker.setDragRes(dragRes);
        sticker.setLayoutParams(stickerParams);
        mStickerView = sticker;
        sticker.setOnStickerActionListener(new OnStickerActionListener() {
            @Override
            public void onDelete() {
                removeView(sticker);
                stickerViews.remove(sticker);
                redraw();
            }

            @Override
            public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                //选中父布局中子view的索引
                boolean isSelect = isFocus;
                if (isSelect) {
                    int selectIndex = stickerViews.indexOf(selectstickerView);
                    mStickerView = selectstickerView;
                    selectstickerView.setEdit(true);
                    selectstickerView.bringToFront();
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null && selectIndex != i) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }

                } else {
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }
                }
            }
        });

        // The overlay receives its content while still detached; it is attached and marked editing
        // right after.
        mStickerView.SetCurtainChengPin(bitmap, mBgBitmap, bgWidth, bgHeight);
        addView(sticker);
        stickerViews.add(sticker);
        redraw();
    }

    /**
     * 生效墙纸
     */
    public void SetWallPaper(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        final CurtainDesignView sticker = new CurtainDesignView(context);
        sticker.setDragRes(dragRes);
        sticker.setLayoutParams(stickerParams);
        mStickerView = sticker;
        sticker.setOnStickerActionListener(new OnStickerActionListener() {
            @Override
            public void onDelete() {
                removeView(sticker);
                stickerViews.remove(sticker);
                redraw();
            }

            @Override
            public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                //选中父布局中子view的索引
                boolean isSelect = isFocus;
                if (isSelect) {
                    int selectIndex = stickerViews.indexOf(selectstickerView);
                    mStickerView = selectstickerView;
                    selectstickerView.setEdit(true);
                    selectstickerView.bringToFront();
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null && selectIndex != i) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }

                } else {
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }
                }
            }
        });

        // The pattern is scaled so its height becomes 240 before it reaches the overlay. For a
        // bitmap 960 pixels high, MyUtil.Scale gets the factor 240 / 960 = 0.25. The bitmap
        // parameter is replaced by the scaled result.
        float wallpaperTargetHeight = 240f;
        float wallpaperScale = wallpaperTargetHeight / bitmap.getHeight();
        bitmap = MyUtil.Scale(bitmap, wallpaperScale);
        mStickerView.setWallPaper(bitmap, mBgBitmap, bgWidth, bgHeight);
        addView(sticker);
        stickerViews.add(sticker);
        redraw();
    }

    /**
     * 生效软装
     */
    public void SetSoft(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        final CurtainDesignView sticker = new CurtainDesignView(context);
        sticker.setDragRes(dragRes);
        sticker.setLayoutParams(stickerParams);
        mStickerView = sticker;
        sticker.setOnStickerActionListener(new OnStickerActionListener() {
            @Override
            public void onDelete() {
                removeView(sticker);
                stickerViews.remove(sticker);
                redraw();
            }

            @Override
            public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                //选中父布局中子view的索引
                boolean isSelect = isFocus;
                if (isSelect) {
                    int selectIndex = stickerViews.indexOf(selectstickerView);
                    mStickerView = selectstickerView;
                    selectstickerView.setEdit(true);
                    selectstickerView.bringToFront();
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null && selectIndex != i) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }

                } else {
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }
                }
            }
        });
        // Passes only the bitmap and the background, without the laid-out size; SetFloor below
        // does the same.
        mStickerView.setSoft(bitmap, mBgBitmap);
        addView(sticker);
        stickerViews.add(sticker);
        redraw();
    }

    /**
     * 生效地板
     */
    public void SetFloor(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        final CurtainDesignView sticker = new CurtainDesignView(context);
        sticker.setDragRes(dragRes);
        sticker.setLayoutParams(stickerParams);
        mStickerView = sticker;
        sticker.setOnStickerActionListener(new OnStickerActionListener() {
            @Override
            public void onDelete() {
                removeView(sticker);
                stickerViews.remove(sticker);
                redraw();
            }

            @Override
            public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                //选中父布局中子view的索引
                boolean isSelect = isFocus;
                if (isSelect) {
                    int selectIndex = stickerViews.indexOf(selectstickerView);
                    mStickerView = selectstickerView;
                    selectstickerView.setEdit(true);
                    selectstickerView.bringToFront();
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null && selectIndex != i) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }

                } else {
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }
                }
            }
        });
        mStickerView.setFloor(bitmap, mBgBitmap);
        addView(sticker);
        stickerViews.add(sticker);
        redraw();
    }

    /**
     * 生效家具布，白膜。
     */
    public void SetFurnitureBu(Bitmap bitmap) {
        // Unlike the other creating methods, this one needs no background, and only the bitmap
        // goes to the overlay.
        final CurtainDesignView sticker = new CurtainDesignView(context);
        sticker.setDragRes(dragRes);
        sticker.setLayoutParams(stickerParams);
        mStickerView = sticker;
        sticker.setOnStickerActionListener(new OnStickerActionListener() {
            @Override
            public void onDelete() {
                removeView(sticker);
                stickerViews.remove(sticker);
                redraw();
            }

            @Override
            public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                //选中父布局中子view的索引
                boolean isSelect = isFocus;
                if (isSelect) {
                    int selectIndex = stickerViews.indexOf(selectstickerView);
                    mStickerView = selectstickerView;
                    selectstickerView.setEdit(true);
                    selectstickerView.bringToFront();
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null && selectIndex != i) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }

                } else {
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }
                }
            }
        });
        mStickerView.setFurnitureBu(bitmap);
        addView(sticker);
        stickerViews.add(sticker);
        redraw();
    }

    public Bitmap getTestBitmap() {
        // Returns the current overlay's getTestBiap bitmap, or null with no selection.
        if (mStickerView != null)
            return mStickerView.getTestBiap();
        return null;
    }

    /**
     * 透视拍版
     */
    public void SetPaiBan() {
        // Needs both a background and a selection; with no selection nothing happens and no
        // message is shown.
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        if (mStickerView != null) {
            mStickerView.SetPaiBan(mBgBitmap);
        }
    }

    /**
     * 窗帘变透视
     */
    public void SetToushi(int type) {
        if (mStickerView != null) {
            mStickerView.SetCrutainToushi();
        }
    }

    /**
     * 窗帘变透视
     */
    public void SetCurtainToushi() {
        if (mStickerView == null) {
            return;
        }
        // Dispatches on the current overlay's mode. NONE and no selection both return without any
        // change.
        if (mStickerView.getMode() == FunctionMode.NONE) {
            return;
        } else if (mStickerView.getMode() == FunctionMode.CURTAIN
                || mStickerView.getMode() == FunctionMode.CURTAIN_MOXING
                || mStickerView.getMode() == FunctionMode.CURTAIN_MOXING_HEAD) {
            // Split branch for the curtain modes. A fenduanLeftX above 0 means split positions are
            // set, so the test bitmap is cut at fenduanLeftX and fenduanRightX into three strips.
            // Both positions are layout coordinates, so bitmapLeft is subtracted to get bitmap
            // columns.
            if (mStickerView.fenduanLeftX > 0) {
                // 按左右分段位置把当前图切成三段，各自生成新的选区
                Bitmap map = mStickerView.getTestBiap();
                if (map != null) {
                    CurtainDesignView source = mStickerView;
                    Float fenduanLeftX = mStickerView.fenduanLeftX;
                    Float fenduanRightX = mStickerView.fenduanRightX;
                    float bitmapLeft = mStickerView.bitmapLeft;
                    float bitmapTop = mStickerView.bitmapTop;

                    float bitmapHeight = mStickerView.bitmapHeight;
                    float bitmapWidth = mStickerView.bitmapWidth;
                    // bitmap1: ---> fenduanLeftX的像素
                    Bitmap bitmap1 = Bitmap.createBitmap(map, 0, 0,
                            fenduanLeftX.intValue() - (int) bitmapLeft, map.getHeight());
                    // Example: bitmapLeft 100, bitmapWidth 600, fenduanLeftX 300 and fenduanRightX
                    // 500 give bitmap1 columns 0 to 199, bitmap2 columns 200 to 399 (width 500 -
                    // 300), bitmapRight 700, and bitmap3 columns 400 to 599 (width 700 - 500).
                    // createBitmap rejects a width of 0 or a strip that reaches past the map, so
                    // bitmapLeft < fenduanLeftX < fenduanRightX < bitmapRight must hold.
                    Bitmap bitmap2 = Bitmap.createBitmap(map,
                            fenduanLeftX.intValue() - (int) bitmapLeft, 0,
                            fenduanRightX.intValue() - fenduanLeftX.intValue(), map.getHeight());
                    int bitmapRight = (int) bitmapWidth + (int) bitmapLeft;
                    Bitmap bitmap3 = Bitmap.createBitmap(map,
                            fenduanRightX.intValue() - (int) bitmapLeft, 0,
                            bitmapRight - fenduanRightX.intValue(), map.getHeight());

                    // Each addRectf appends a new entry and makes it current, so after these three
                    // calls the current selection is the right-hand view. left gets the
                    // first piece, middle gets the middle one, and right gets the last.
                    CurtainDesignView middle = addRectf(fenduanLeftX, bitmapTop, fenduanRightX, bitmapTop + bitmapHeight);
                    // All three areas share the source's top and height. middle is created first,
                    // so the list ends in the order middle, left, right.
                    CurtainDesignView left = addRectf(bitmapLeft, bitmapTop, fenduanLeftX, bitmapTop + bitmapHeight);
                    CurtainDesignView right = addRectf(fenduanRightX, bitmapTop, bitmapRight, bitmapTop + bitmapHeight);

                    // Each strip goes with its own left edge in layout coordinates and the shared
                    // top.
                    left.setWallPaper(bitmap1, mBgBitmap, bitmapLeft, bitmapTop);
                    middle.setWallPaper(bitmap2, mBgBitmap, fenduanLeftX, bitmapTop);
                    right.setWallPaper(bitmap3, mBgBitmap, fenduanRightX, bitmapTop);

                    // The split source, wherever it stands in the list, is undone now that its
                    // three pieces stand in its place.
                    source.setDel();
                }
            } else {
                // With no split positions, the test bitmap, when present, is put into perspective
                // on the same overlay.
                Bitmap map = mStickerView.getTestBiap();
                if (map != null) {
                    mStickerView.SetCrutainToushi(map);
                }
            }
        } else if (mStickerView.getMode() == FunctionMode.WALL_PANBAN
                || mStickerView.getMode() == FunctionMode.SOFT_Mo) {
            // Panel and soft-model modes go into perspective through SetPaiBanToushi with their
            // test bitmap.
            Bitmap map = mStickerView.getTestBiap();
            if (map != null) {
                mStickerView.SetPaiBanToushi(map);
            }
        } else if (mStickerView.getMode() == FunctionMode.BG
                || mStickerView.getMode() == FunctionMode.FURNITURE_Bu
                || mStickerView.getMode() == FunctionMode.SOFT
                || mStickerView.getMode() == FunctionMode.FLOOR
                || mStickerView.getMode() == FunctionMode.FURNITURE) {
            // These modes enter perspective through SetCrutainToushiNoInit, without any bitmap
            // being handed over.
            mStickerView.SetCrutainToushiNoInit();
        } else if (mStickerView.getMode() == 31) {

            // Mode value 31, compared as a raw number, goes to setAdjust. Every mode not matched
            // above gets the plain SetCrutainToushi.
            mStickerView.setAdjust();
        } else {
            mStickerView.SetCrutainToushi();
        }
    }

    /**
     * 设置墙布
     */
    public void SetWallBu(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        // With a background but no selection, the call does nothing and shows nothing.
        // SetDingzhiBu, SetSoftMoBu, SetSoftBu, SetBGBu, SetFloorBu and SetWallPaiBanBu follow the
        // same pattern.
        if (mStickerView != null) {
            mStickerView.setWallBu(bitmap, mBgBitmap, bgWidth, bgHeight);
        }

    }

    /**
     * 处理专属定制位图
     */
    public void SetDingzhiBu(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        if (mStickerView != null) {
            mStickerView.SetDingzhiBu(bitmap, mBgBitmap, bgWidth, bgHeight);
        }

    }

    /**
     * 设置软装模型，需要新建选区时自动新建
     */
    public void SetSoftMo(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        // getIsNeedNew is true whenever nothing is selected, so the else branch always has a
        // selection. When a new area is made, this bitmap is not applied; the user chooses the
        // model again, and it then lands on the new current area.
        if (getIsNeedNew()) {
            addRectf();
            Toaster.show("已为您自动新建选区，请再次选择模型");
        } else {
            mStickerView.setSoftMo(bitmap, mBgBitmap, bgWidth, bgHeight);
        }
    }

    /**
     * 处理软装模型位图
     */
    public void SetSoftMoBu(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        if (mStickerView != null) {
            mStickerView.setSoftMoBu(bitmap, mBgBitmap, bgWidth, bgHeight);
        }

    }

    /**
     * 处理软装布位图
     */
    public void SetSoftBu(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        if (mStickerView != null) {
            mStickerView.setSoftBu(bitmap, mBgBitmap, bgWidth, bgHeight);
        }

    }

    /**
     * 设置背景布
     */
    public void SetBGBu(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        if (mStickerView != null) {
            mStickerView.SetBGBu(bitmap, mBgBitmap, bgWidth, bgHeight);
        }
    }

    /**
     * 设置地布
     */
    public void SetFloorBu(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        if (mStickerView != null) {
            mStickerView.SetFloorBu(bitmap, mBgBitmap, bgWidth, bgHeight);
        }
    }


    /**
     * 语音墙布
     */
    public void addVoiceWallBuRectf(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        // Creates and selects a new overlay like addRectf does, but without setDragRes or
        // setIsNeedNew.
        final CurtainDesignView sticker = new CurtainDesignView(context);
        sticker.setLayoutParams(stickerParams);
        sticker.setOnStickerActionListener(new OnStickerActionListener() {
            @Override
            public void onDelete() {
                removeView(sticker);
                stickerViews.remove(sticker);
                redraw();
            }

            @Override
            public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                //选中父布局中子view的索引
                boolean isSelect = isFocus;
                if (isSelect) {
                    int selectIndex = stickerViews.indexOf(selectstickerView);
                    mStickerView = selectstickerView;
                    selectstickerView.setEdit(true);
                    selectstickerView.bringToFront();
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null && selectIndex != i) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }

                } else {
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }
                }
            }
        });
        sticker.setNew();
        mStickerView = sticker;
        diyBitmap = bitmap;
        addView(sticker);
        stickerViews.add(sticker);
        redraw();
        // mStickerView was just set to the new overlay, so only a null bitmap skips
        // setVoiceWallBu; the empty area stays in place either way.
        if (mStickerView != null && bitmap != null) {
            mStickerView.setVoiceWallBu(bitmap, mBgBitmap, bgWidth, bgHeight);
        }
    }

    /**
     * 处理墙纸拍版
     */
    public void SetWallPaiBanBu(Bitmap bitmap) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        if (mStickerView != null) {
            mStickerView.WallPaiBanBu(bitmap, mBgBitmap, bgWidth, bgHeight);
        }
    }

    /**
     * 撤销窗帘路径
     */
    public void SetDel() {
        System.out.println("mStickerView" + mStickerView);
        // With a selection, the split positions are reset before the undo so a later
        // SetCurtainToushi does not split, and the selection is dropped.
        if (mStickerView != null) {
            // With more than one entry, the last list entry becomes current afterwards. With one
            // entry, the layout ends with no selection.
            if (stickerViews.size() > 1) {
                mStickerView.fenduanLeftX = -1;
                mStickerView.fenduanRightX = -1;
                mStickerView.setDel();
                mStickerView = null;
                // Read after setDel runs, so the newest entry other than the undone one becomes
                // current.
                mStickerView = stickerViews.get(stickerViews.size() - 1);
            } else {
                mStickerView.fenduanLeftX = -1;
                mStickerView.fenduanRightX = -1;
                mStickerView.setDel();
                mStickerView = null;
            }
        } else {
            // With no selection and two or more entries, the second-to-last entry is captured
            // first, then the last one is undone and the captured one becomes current. Example:
            // [A, B, C] calls C.setDel() and makes B current. With exactly one entry it is undone
            // and nothing is selected.
            if (stickerViews.size() > 1) {
                CurtainDesignView sView = stickerViews.get(stickerViews.size() - 2);
                stickerViews.get(stickerViews.size() - 1).setDel();
                mStickerView = null;
                mStickerView = sView;
            } else if (stickerViews.size() == 1) {
                stickerViews.get(stickerViews.size() - 1).setDel();
            }
        }
        // Checked after the undo, so it sees the list as the undo left it. Only an empty list
        // clears isShade, the shared AllMzmPath and the selection.
        if (stickerViews.size() == 0) {
            isShade = false;
            AllMzmPath.clear();
            mStickerView = null;
        }
    }

    /**
     * 撤销点
     */
    public void SetDelPoint() {
        if (mStickerView != null) {
            mStickerView.setDelPoint();
        }
    }

    /**
     * 设置窗帘 渲染
     */
    public void setXuanran() {
        System.out.println("mStickerView" + mStickerView);
        if (mStickerView != null) {
            // SOFT_Mo overlays never get this rendering. With no selection, the same rule applies
            // to the newest entry.
            if (mStickerView.mode == FunctionMode.SOFT_Mo) return;
            mStickerView.setXuanran();
        } else {
            if (stickerViews.size() > 0) {
                if (stickerViews.get(stickerViews.size() - 1).mode == FunctionMode.SOFT_Mo) {
                    return;
                }
                stickerViews.get(stickerViews.size() - 1).setXuanran();
            }

        }

    }

    /**
     * 取消窗帘 渲染
     */
    public void cancleXuanran() {
        System.out.println("mStickerView" + mStickerView);
        // Unlike setXuanran, this has no SOFT_Mo exception; with no selection it falls back to the
        // newest entry.
        if (mStickerView != null) {
            mStickerView.cancleXuanran();
        } else {
            if (stickerViews.size() > 0) {
                stickerViews.get(stickerViews.size() - 1).cancleXuanran();
            }

        }

    }

    /**
     * 返回窗帘是否设置渲染
     */
    public boolean getXuanran() {
        System.out.println("mStickerView" + mStickerView);
        // Reports isChangeWall of the current overlay, or of the newest one with no selection;
        // true when there are no overlays.
        if (mStickerView != null) {
            return mStickerView.isChangeWall;
        } else {
            if (stickerViews.size() > 0) {
                return stickerViews.get(stickerViews.size() - 1).isChangeWall;
            }
        }
        return true;
    }

    /**
     * 返回墙布是否设置渲染
     */
    public boolean getXuanranWallBU() {
        System.out.println("mStickerView" + mStickerView);
        // Same fallback order as getXuanran, reading isRender instead.
        if (mStickerView != null) {
            return mStickerView.isRender;
        } else {
            if (stickerViews.size() > 0) {
                return stickerViews.get(stickerViews.size() - 1).isRender;
            }
        }
        return true;
    }

    /**
     * 绘制Render渲染图
     */

    public void SetRender(boolean isSafeArea) {
        if (mStickerView != null) {
            // Passes the background and the bounds captured by the last background setter; nothing
            // happens with no selection.
            mStickerView.setRender(isSafeArea, mBgBitmap, rect);
        }
    }

    /**
     * 撤销点 回退
     */
    public void Revoke() {
        if (mStickerView != null) {
            mStickerView.setRevoke();
        }
    }

    /**
     * 设置墙布完整
     */
    public void setScaleWalls() {
        if (mStickerView != null) {
            mStickerView.setScaleWalls();
        }
    }

    /**
     * 设置智能装潢线条是否可见
     */
    public void setZnztLinVisiable(boolean isVisiable) {
        System.out.println("mStickerView" + mStickerView);
        if (mStickerView != null) {
            mStickerView.setZnztLinVisiable(isVisiable);
        }
    }

    /**
     * 设置是否是挌挡 窗帘
     */
    public void setIfShade(boolean isShade) {
        if (mStickerView != null) {
            mStickerView.setIfShade(isShade);
        }
    }


    /**
     * 获取是否为透视状态
     */
    public boolean getToushiValue() {
        if (mStickerView != null) {
            // Falls back to the newest entry with no selection, and to false with no overlays.
            return mStickerView.isToushi();
        } else {
            if (stickerViews.size() > 0) {
                return stickerViews.get(stickerViews.size() - 1).isToushi();
            }
        }
        return false;
    }

    /**
     * 获得stickerView
     */
    public CurtainDesignView getStickerView() {
        // Returns mStickerView as it is, null included.
        if (mStickerView != null) {
            return mStickerView;
        }
        return null;
    }

    /**
     * 设置当前mStickerView 为null
     */
    public void setStickerView() {
        // Clears only the selection; the overlays stay listed and attached, and the fallbacks to
        // the newest entry take over.
        mStickerView = null;
    }


    /**
     * 设置布局位置
     */

    public void setItemPosition(int setState, int setBu) {
        if (mStickerView != null) {
            mStickerView.setItemPosition(setState, setBu);
        }
    }

    /**
     * 得到当前窗帘是否做出修改
     */
    public void getIsChangeCurtain() {
        if (mStickerView != null) {
            mStickerView.getIsChangeCurtain();
        }
    }

    /**
     * 设置是否做出了变化
     */
    public void setIsChangeCurtain(boolean isChangeCurtain) {
        if (mStickerView != null) {
            mStickerView.setIsChangeCurtain(isChangeCurtain);
        }
    }

    /**
     * 设置是否做出了变化
     */
    public void setIsChangeSoftMo(boolean isChangeSoftMo) {
        if (mStickerView != null) {
            mStickerView.setIsChangeSoftMo(isChangeSoftMo);
        }
    }

    /**
     * 设置是否做出了变化
     */
    public void setisChangeSoftMoformoxing(boolean isChangeSoftMo) {
        if (mStickerView != null) {
            mStickerView.setisChangeSoftMoformoxing(isChangeSoftMo);
        }
    }

    /**
     * 设置是否做出了变化
     */
    public void setIsChangeCurtainHead(boolean isChangeCurtainHead) {
        if (mStickerView != null) {
            mStickerView.setIsChangeCurtainHead(isChangeCurtainHead);
        }
    }

    /**
     * 设置纱帘变布
     */
    public void ResetShaMoXingChangeBu(final int curtainShenChange) {
        if (mStickerView != null) {

            mStickerView.ResetCurtainShaChange(curtainShenChange);
        }
    }

    /**
     * 设置窗帘变布
     */
    public void ResetMoXingChangeBu(final int curtainShenChange) {
        if (mStickerView != null) {
            mStickerView.ResetCurtainShenChange(curtainShenChange);
        }
    }

    /**
     * 设置窗帘头变化
     */
    public void ResetMoXingChangeHead(final int curtainHeadChange) {
        if (mStickerView != null) {
            mStickerView.ResetCurtainHeadChange(curtainHeadChange);
        }
    }

    /**
     * 开始像左划动
     */

    public void setTranslateLeft() {
        if (mStickerView != null) {
            // Each call passes MoveNum, 5, as the step to the current overlay.
            mStickerView.setTranslateLeft(MoveNum);
        }
    }

    /**
     * 开始像右滑动
     */
    public void setTranslateRight() {
        if (mStickerView != null) {
            mStickerView.setTranslateRight(MoveNum);
        }
    }

    /**
     * 窗帘模型分段开关
     */
    public void setCurtainMoxingFenduan(boolean curtainMoxingFenduan) {
        if (mStickerView != null) {
            mStickerView.setCurtainMoxingFenduan(curtainMoxingFenduan);
        }
    }

    public void RefrshShade() {
        // Runs redraw once for each overlay that is not current, and only when there are at least
        // two overlays.
        if (stickerViews.size() > 1) {
            for (int i = 0; i < stickerViews.size(); i++) {
                if (stickerViews.get(i) != mStickerView) {
                    redraw();
                }
            }
        }
    }

    public void setShelter() {
        if (mStickerView != null) {
            // Same call as the keep-selection path of SetIsNewWall, but this never creates an
            // area.
            mStickerView.setShadeIsNew();
        }
    }

    private void redraw() {
        redraw(true);
    }

    /**
     * Walks the list from the end: the last entry gets isSelect and all others get false. Example:
     * three overlays with isSelect false leave all three non-editing, as generateCombinedBitmap
     * needs. set stores the same element back, so the list is not reordered.
     */
    private void redraw(boolean isSelect) {
        int viewCount = stickerViews.size();
        if (viewCount <= 0) {
            return;
        }
        int end = viewCount - 1;
        for (int i = end; i >= 0; i--) {
            View view = stickerViews.get(i);
            if (view != null) {
                CurtainDesignView stickerView = (CurtainDesignView) view;
                if (i == end) {
                    stickerView.setEdit(isSelect);
                } else {
                    stickerView.setEdit(false);
                }
                stickerViews.set(i, stickerView);
            }
        }
    }

    /**
     * 是否为空值
     */
    public boolean isNullSize() {
        if (stickerViews.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 保存为图片并合成
     */
    public Bitmap generateCombinedBitmap() {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return null;
        }
        // Clears editing on every overlay before drawing. It is not restored afterwards; the next
        // redraw or onEdit marks one again.
        redraw(false);

        // Draws the whole layout, the background and then the overlays in child order, into a
        // bitmap the size of the layout.
        Bitmap generatedBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(generatedBitmap);
        draw(canvas);

        float[] sourceMatrix = new float[9];
        // The image matrix translation is the offset of the fitted picture inside the full-size
        // ImageView, which here matches the layout's own coordinates.
        Matrix imageMatrix = ivImage.getImageMatrix();
        imageMatrix.getValues(sourceMatrix);
        int resultViewW = getWidth();
        int resultViewH = getHeight();

        if (mBgBitmap != null) {
            // Cuts equal margins from both ends of each axis, because FIT_CENTER centers the
            // picture. Example: a 1080 x 1920 layout with MTRANS_X 0 and MTRANS_Y 360 keeps the
            // region starting at (0, 360), sized 1080 x 1200.
            generatedBitmap = Bitmap.createBitmap(generatedBitmap,
                    (int) sourceMatrix[Matrix.MTRANS_X],
                    (int) sourceMatrix[Matrix.MTRANS_Y],
                    resultViewW - ((int) sourceMatrix[Matrix.MTRANS_X]) * 2,
                    resultViewH - ((int) sourceMatrix[Matrix.MTRANS_Y]) * 2);
        }
        return generatedBitmap;
    }


    public void setRemoveRes(int removeRes) {
        this.removeRes = removeRes;
    }

    public void setDragRes(int dragRes) {
        this.dragRes = dragRes;
    }

    /**
     * 矩形类点击事件位置判断
     */
    private boolean downRectF(CurtainDesignView stickerView, MotionEvent event) {
        // Inclusive axis-aligned test against the overlay's bitmap rectangle in layout
        // coordinates, so a point on any edge counts as inside. Example: left 100 and width 200
        // accept x from 100 to 300.
        boolean isRange = false;
        float lx = stickerView.bitmapLeft;
        float rx = stickerView.bitmapLeft + stickerView.bitmapWidth;
        float ty = stickerView.bitmapTop;
        float by = stickerView.bitmapTop + stickerView.bitmapHeight;

        if (event.getX() >= lx && event.getX() <= rx && event.getY() >= ty && event.getY() <= by) {
            isRange = true;
        }
        return isRange;
    }

    /**
     * 计算矩形边界
     */
    private boolean downRectF(CurtainDesignView stickerView, MotionEvent event, float[] matrixValues) {
        // Builds the rectangle from the matrix's translation and scale only, so rotation or skew
        // in the matrix is ignored. Example: translation (100, 50), scale 2 and an 80 x 40 bitmap
        // give 100..260 by 50..130. RectF.contains includes the left and top edges, excludes the
        // right and bottom, and is false for an empty rectangle.
        boolean isRange = false;
        float lx = matrixValues[Matrix.MTRANS_X];
        float rx = matrixValues[Matrix.MTRANS_X] + stickerView.bitmapWidth * matrixValues[Matrix.MSCALE_X];
        float ty = matrixValues[Matrix.MTRANS_Y];
        float by = matrixValues[Matrix.MTRANS_Y] + stickerView.bitmapHeight * matrixValues[Matrix.MSCALE_Y];

        RectF rect = new RectF(lx, ty, rx, by);
        if (rect.contains(event.getX(), event.getY())) {
            isRange = true;
        }
        return isRange;
    }

    /**
     * @desc:计算焦点是否在四边形内（用三角形来判定）
     */
    public boolean isInStickerAreaThree(CurtainDesignView stickerView, MotionEvent event) {
        // Expects pointPaintArr to hold at least four points in order around the shape; only the
        // first four are used, and a null array means no hit.
        List<Float> listx = new ArrayList<Float>();
        List<Float> listy = new ArrayList<Float>();
        if (stickerView.pointPaintArr == null) {
            return false;
        }
        if (stickerView.pointPaintArr.length != 0) {
            for (Point2 p : stickerView.pointPaintArr) {
                listx.add(p.x);
                listy.add(p.y);
            }
        }
        Point2 point1 = new Point2(listx.get(0), listy.get(0));
        Point2 point2 = new Point2(listx.get(1), listy.get(1));
        Point2 point3 = new Point2(listx.get(2), listy.get(2));
        Point2 point4 = new Point2(listx.get(3), listy.get(3));

        Point2 point5 = new Point2(event.getX(), event.getY());

        // A point inside a convex quadrilateral splits it into four triangles whose areas add up
        // to its area; outside, the sum is larger. Example: the square (0,0), (10,0), (10,10),
        // (0,10) has area 100. Point (5,5) gives four triangles of 25, sum 100, a hit; point
        // (15,5) gives 25 + 25 + 25 + 75 = 150, a miss.
        double sum = triangleArea(point1, point2, point5)
                + triangleArea(point2, point3, point5)
                + triangleArea(point3, point4, point5)
                + triangleArea(point4, point1, point5);
        // The quadrilateral's area is taken as triangles 1-2-3 plus 3-4-1, which matches the shape
        // when the points run around a convex outline.
        double quadrilateralAreaa = triangleArea(point1, point2, point3) + triangleArea(point3, point4, point1);
        // Both sides are rounded up to whole units before comparing, so sums that fall under the
        // same integer count as equal; for example, 99.2 and 99.7 both become 100.
        if (Math.ceil(sum) <= Math.ceil(quadrilateralAreaa)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @desc:根据顶点坐标，返回三角形面积
     */
    private static double triangleArea(Point2 point1, Point2 point2, Point2 point3) {
        // Shoelace formula halved. For (0,0), (10,0), (0,10) it gives (0 + 100 + 0 - 0 - 0 - 0) /
        // 2 = 50. abs makes the result the same whatever order the points are given in.
        return Math.abs((point1.x * point2.y + point2.x * point3.y + point3.x * point1.y - point2.x
                * point1.y - point3.x * point2.y - point1.x * point3.y) / 2.0);
    }


    /**
     * Creates a copy overlay of the given source. The content setter is chosen by the source's
     * mode, then setIsFuzhiBitmap links the copy to that source. Curtain, panel, soft-model and
     * WALLPAPER sources all go through setWallPaper with the laid-out size. A source mode not
     * listed gets no content call, but the copy is still added.
     */
    public void addFuzhiBitmap(Bitmap bitmap, CurtainDesignView stickerView) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        final CurtainDesignView sticker = new CurtainDesignView(context);
        sticker.setDragRes(dragRes);
        sticker.setLayoutParams(stickerParams);
        mStickerView = sticker;
        sticker.setOnStickerActionListener(new OnStickerActionListener() {
            @Override
            public void onDelete() {
                removeView(sticker);
                stickerViews.remove(sticker);
                redraw();
            }

            @Override
            public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                //选中父布局中子view的索引
                boolean isSelect = isFocus;
                if (isSelect) {
                    int selectIndex = stickerViews.indexOf(selectstickerView);
                    mStickerView = selectstickerView;
                    selectstickerView.setEdit(true);
                    selectstickerView.bringToFront();
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null && selectIndex != i) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }

                } else {
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }
                }
            }
        });
        if (stickerView.mode == FunctionMode.CURTAIN ||
                stickerView.mode == FunctionMode.CURTAIN_MOXING ||
                stickerView.mode == FunctionMode.CURTAIN_MOXING_HEAD
                || stickerView.mode == FunctionMode.WALL_PANBAN
                || stickerView.mode == FunctionMode.SOFT_Mo) {
            mStickerView.setWallPaper(bitmap, mBgBitmap, bgWidth, bgHeight);
        } else if (stickerView.mode == FunctionMode.WALLPAPER) {
            mStickerView.setWallPaper(bitmap, mBgBitmap, bgWidth, bgHeight);
        } else if (stickerView.mode == FunctionMode.BG) {
            mStickerView.setBG(bitmap, mBgBitmap);
        } else if(stickerView.mode == FunctionMode.DINGZHI) {
            mStickerView.SetDingzhi(bitmap, mBgBitmap, bgWidth, bgHeight);
        } else if(stickerView.mode == FunctionMode.LIGHT) {
            mStickerView.SetLight(bitmap, mBgBitmap, bgWidth, bgHeight);
        }  else if((stickerView.mode == FunctionMode.FURNITURE)) {
            mStickerView.setFurniture(bitmap);
        }
        // Called after the content setter and before attachment, for every source mode.
        mStickerView.setIsFuzhiBitmap(true, stickerView);
        addView(sticker);
        stickerViews.add(sticker);
        redraw();
    }

    public void addFuzhiBitmap(Bitmap bitmap, CurtainDesignView stickerView, int type) {
        if (mBgBitmap == null) {
            Toaster.show("请先选择空间图");
            return;
        }
        final CurtainDesignView sticker = new CurtainDesignView(context);
        sticker.setDragRes(dragRes);
        sticker.setLayoutParams(stickerParams);
        mStickerView = sticker;
        sticker.setOnStickerActionListener(new OnStickerActionListener() {
            @Override
            public void onDelete() {
                removeView(sticker);
                stickerViews.remove(sticker);
                redraw();
            }

            @Override
            public void onEdit(CurtainDesignView selectstickerView, boolean isFocus) {
                //选中父布局中子view的索引
                boolean isSelect = isFocus;
                if (isSelect) {
                    int selectIndex = stickerViews.indexOf(selectstickerView);
                    mStickerView = selectstickerView;
                    selectstickerView.setEdit(true);
                    selectstickerView.bringToFront();
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null && selectIndex != i) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }

                } else {
                    int mStickerViewSize = stickerViews.size();
                    for (int i = 0; i < mStickerViewSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            CurtainDesignView stickerView = (CurtainDesignView) view;
                            stickerView.setEdit(false);
                        }
                    }
                }
            }
        });
        if (stickerView.mode == FunctionMode.CURTAIN ||
                stickerView.mode == FunctionMode.CURTAIN_MOXING ||
                stickerView.mode == FunctionMode.CURTAIN_MOXING_HEAD
                || stickerView.mode == FunctionMode.WALL_PANBAN
                || stickerView.mode == FunctionMode.SOFT_Mo) {
            mStickerView.setWallPaper(bitmap, mBgBitmap, bgWidth, bgHeight);
        } else if (stickerView.mode == FunctionMode.WALLPAPER) {
            mStickerView.setWallPaper(bitmap, mBgBitmap, bgWidth, bgHeight);
        } else if (stickerView.mode == FunctionMode.BG) {
            mStickerView.setBG(bitmap, mBgBitmap);
        } else if(stickerView.mode == FunctionMode.DINGZHI) {
            mStickerView.SetDingzhi(bitmap, mBgBitmap, bgWidth, bgHeight);
        } else if(stickerView.mode == FunctionMode.LIGHT) {
            mStickerView.SetLight(bitmap, mBgBitmap, bgWidth, bgHeight);
        } else if((stickerView.mode == FunctionMode.FURNITURE)) {
            mStickerView.setFurniture(bitmap);
        }
        mStickerView.setIsFuzhiBitmap(true, stickerView);
        addView(sticker);
        stickerViews.add(sticker);
        redraw();
    }

    public void setFanzhuanBitmap() {
        // Mirrors, through MyUtil.fanzhuanBitmap, the bitmap field that belongs to the chosen
        // view's mode. It needs a selection in perspective and isClickShade false. With several
        // entries it takes the selected one, moves it to the top, and does no hit test.
        if (mStickerView == null) {
            return;
        }

        // A selection that is not in perspective is refused with a toast.
        if (!mStickerView.isToushi()) {
            Toaster.show("请选择透视图进行翻转");
            return;
        }
        CurtainDesignView stickerView;
        // When isClickShade is true everything below is skipped, including the final invalidate.
        if (!isClickShade) {
            int stickerViewsSize;
            stickerViewsCopy.clear();
            stickerViewsCopy.addAll(stickerViews);
            // The copy is reversed, so copy index i stands for list index size - 1 - i and the
            // newest overlay is checked first.
            Collections.reverse(stickerViewsCopy);
            if (stickerViews.size() > 1) {
                // In the znzt_type 2 path, the current overlay is found in the copy and moved to
                // the end of the list. Only mFurniture is mirrored, and only when the last two
                // presses were at most 200 ms apart.
                if (znzt_type == 2) {
                    stickerViewsSize = stickerViewsCopy.size();
                    for (int i = 0; i < stickerViewsSize; i++) {
                        View view = stickerViewsCopy.get(i);
                        if (view != null) {
                            stickerView = (CurtainDesignView) (view);
                            isDown = true;
                            if (stickerView == mStickerView) {
                                stickerView.listener.onEdit(stickerView, true);
                                stickerViewsCopy.remove(i);
                                // Moves the current overlay to the end of the list. Example: list
                                // [A, B, C] with A current gives copy [C, B, A] and finds A at i =
                                // 2. List index 3 - 1 - 2 = 0 is removed, leaving [B, C], and A is
                                // appended to give [B, C, A].
                                stickerViews.remove(stickerViews.size() - 1 - i);
                                stickerViews.add(stickerView);
                                mStickerView = stickerView;
                                if (lastDownTime != -1 && (downTime - lastDownTime) <= 200) {
                                    mStickerView.mFurniture = MyUtil.fanzhuanBitmap(mStickerView.mFurniture);
                                }
                                // Posts code 120 or 121, chosen by the overlay's isChangeWall.
                                if (mStickerView.isChangeWall) {
                                    EventBus.getDefault().post(new CurtainBuEvent(120));
                                } else {
                                    EventBus.getDefault().post(new CurtainBuEvent(121));
                                }
                                break;
                            }
                        }
                    }
                    // Marks all but the last two entries non-editing; the onEdit(true) on the
                    // current overlay that follows then clears the entry before it as well.
                    stickerViewsSize = stickerViews.size() - 2;
                    for (int i = 0; i < stickerViewsSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            stickerView = (CurtainDesignView) (view);
                            stickerView.listener.onEdit(stickerView, false);
                        }
                    }
                    if (mStickerView != null) {
                        mStickerView.listener.onEdit(mStickerView, true);
                    }
                    // In setFanzhuanBitmap, only this path posts code 122, after focus has
                    // settled.
                    EventBus.getDefault().post(new CurtainBuEvent(122));
                } else if (stickerViews.get(stickerViews.size() - 1).isToushi()) {
                    // Runs only when the newest overlay is in perspective; with several overlays
                    // and neither condition met, nothing is mirrored. Here the field to mirror is
                    // chosen by mode, and no time check applies.
                    stickerViewsSize = stickerViewsCopy.size();
                    for (int i = 0; i < stickerViewsSize; i++) {
                        View view = stickerViewsCopy.get(i);
                        if (view != null) {
                            stickerView = (CurtainDesignView) (view);

                            isDown = true;
                            if (stickerView == mStickerView) {
                                stickerView.listener.onEdit(stickerView, true);
                                stickerViewsCopy.remove(i);
                                stickerViews.remove(stickerViews.size() - 1 - i);
                                stickerViews.add(stickerView);
                                mStickerView = stickerView;
                                // Mode groups map to fields: curtain, panel and soft-model modes
                                // to mTouCurtainBitmap; wallpaper, DINGZHI and LIGHT to
                                // mWallBitmap; the BG modes to mBgBitmap; the floor modes to
                                // mFloorBitmap; SOFT, WALLPAPER_Bu and SOFT_Bu to their own
                                // fields. Furniture modes are not flipped in this path.
                                if (mStickerView.mode == FunctionMode.CURTAIN ||
                                        mStickerView.mode == FunctionMode.CURTAIN_MOXING ||
                                        mStickerView.mode == FunctionMode.CURTAIN_MOXING_HEAD
                                        || mStickerView.mode == FunctionMode.WALL_PANBAN
                                        || mStickerView.mode == FunctionMode.SOFT_Mo) {
                                    mStickerView.mTouCurtainBitmap = MyUtil.fanzhuanBitmap(mStickerView.mTouCurtainBitmap);
                                } else if (mStickerView.mode == FunctionMode.WALLPAPER
                                        || mStickerView.mode == FunctionMode.DINGZHI
                                        || mStickerView.mode == FunctionMode.LIGHT) {
                                    mStickerView.mWallBitmap = MyUtil.fanzhuanBitmap(mStickerView.mWallBitmap);
                                } else if (mStickerView.mode == FunctionMode.BG ||
                                        mStickerView.mode == FunctionMode.BG_Bu) {
                                    mStickerView.mBgBitmap = MyUtil.fanzhuanBitmap(mStickerView.mBgBitmap);
                                } else if (mStickerView.mode == FunctionMode.FLOOR
                                    || mStickerView.mode == FunctionMode.FLOOR_Bu ) {
                                    mStickerView.mFloorBitmap = MyUtil.fanzhuanBitmap(mStickerView.mFloorBitmap);
                                } else if (mStickerView.mode == FunctionMode.SOFT) {
                                    mStickerView.mSoftBitmap = MyUtil.fanzhuanBitmap(mStickerView.mSoftBitmap);
                                } else if (mStickerView.mode == FunctionMode.WALLPAPER_Bu) {
                                    mStickerView.mWallBuBitmap = MyUtil.fanzhuanBitmap(mStickerView.mWallBuBitmap);
                                }  else if( mStickerView.mode == FunctionMode.SOFT_Bu) {
                                    mStickerView.mSoftBuBitmap = MyUtil.fanzhuanBitmap(mStickerView.mSoftBuBitmap);
                                }

                                if (mStickerView.isChangeWall) {
                                    EventBus.getDefault().post(new CurtainBuEvent(120));
                                } else {
                                    EventBus.getDefault().post(new CurtainBuEvent(121));
                                }
                                break;
                            }
                        }
                    }
                    stickerViewsSize = stickerViews.size() - 2;
                    for (int i = 0; i < stickerViewsSize; i++) {
                        View view = stickerViews.get(i);
                        if (view != null) {
                            stickerView = (CurtainDesignView) (view);
                            stickerView.listener.onEdit(stickerView, false);
                        }
                    }
                    if (mStickerView != null) {
                        mStickerView.listener.onEdit(mStickerView, true);
                    }

                }
            } else if (stickerViews.size() == 1) {
                // With a single overlay there is no reordering. The same mode mapping applies, and
                // FURNITURE and FURNITURE_Bu also flip mFurniture.
                if (mStickerView != null) {
                    if (mStickerView.mode == FunctionMode.CURTAIN ||
                            mStickerView.mode == FunctionMode.CURTAIN_MOXING ||
                            mStickerView.mode == FunctionMode.CURTAIN_MOXING_HEAD
                            || mStickerView.mode == FunctionMode.WALL_PANBAN
                            || mStickerView.mode == FunctionMode.SOFT_Mo) {
                        mStickerView.mTouCurtainBitmap = MyUtil.fanzhuanBitmap(mStickerView.mTouCurtainBitmap);
                    } else if (mStickerView.mode == FunctionMode.WALLPAPER
                            || mStickerView.mode == FunctionMode.DINGZHI
                            || mStickerView.mode == FunctionMode.LIGHT) {
                        mStickerView.mWallBitmap = MyUtil.fanzhuanBitmap(mStickerView.mWallBitmap);
                    } else if (mStickerView.mode == FunctionMode.BG ||
                            mStickerView.mode == FunctionMode.BG_Bu) {
                        mStickerView.mBgBitmap = MyUtil.fanzhuanBitmap(mStickerView.mBgBitmap);
                    } else if (mStickerView.mode == FunctionMode.FLOOR
                            || mStickerView.mode == FunctionMode.FLOOR_Bu) {
                        mStickerView.mFloorBitmap = MyUtil.fanzhuanBitmap(mStickerView.mFloorBitmap);
                    } else if (mStickerView.mode == FunctionMode.SOFT) {
                        mStickerView.mSoftBitmap = MyUtil.fanzhuanBitmap(mStickerView.mSoftBitmap);
                    } else if (mStickerView.mode == FunctionMode.WALLPAPER_Bu) {
                        mStickerView.mWallBuBitmap = MyUtil.fanzhuanBitmap(mStickerView.mWallBuBitmap);
                    }  else if( mStickerView.mode == FunctionMode.SOFT_Bu) {
                        mStickerView.mSoftBuBitmap = MyUtil.fanzhuanBitmap(mStickerView.mSoftBuBitmap);
                    } else if((mStickerView.mode == FunctionMode.FURNITURE ||
                            mStickerView.mode == FunctionMode.FURNITURE_Bu))  {
                        mStickerView.mFurniture = MyUtil.fanzhuanBitmap(mStickerView.mFurniture);
                    }
                    if (mStickerView.isChangeWall) {
                        EventBus.getDefault().post(new CurtainBuEvent(120));
                    } else {
                        EventBus.getDefault().post(new CurtainBuEvent(121));
                    }
                }
            }
            // Repaints the current overlay so the mirrored field shows.
            mStickerView.invalidate();
        }
    }


    public void setDesignType(int type) {
        this.znzt_design_type = type;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        CurtainDesignView stickerView;
        // isDown is recomputed for every event by asking each overlay's isDownImageWall, so if any
        // overlay reports a hit it is true before the switch runs.
        isDown = false;
        int stickerViewsSize = stickerViews.size();
        for (int i = 0; i < stickerViewsSize; i++) {
            View view = stickerViews.get(i);
            if (view != null) {
                stickerView = (CurtainDesignView) (view);
                final boolean downImageWall = stickerView.isDownImageWall(ev);
                if (downImageWall) {
                    isDown = true;
                }
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Wall-clock time of this press; the event's down time and X are kept for the
                // double-tap check.
                startClickTime = Calendar.getInstance().getTimeInMillis();
                downTime = ev.getDownTime();
                thisDownX = ev.getX();
                // 双击：两次按下间隔短且位置接近
                if (downTime - lastDownTime <= 250 && Math.abs(thisDownX - lastDownX) <= 20 && !isClickShade) {
                    int stickerViewsSizee;
                    stickerViewsCopy.clear();
                    stickerViewsCopy.addAll(stickerViews);
                    // Reversed so the newest overlay is tested first.
                    Collections.reverse(stickerViewsCopy);
                    if (stickerViews.size() > 1) {
                        // When znzt_type is 2, the hit test uses each overlay's mFurnitureMatrix
                        // rectangle.
                        if (znzt_type == 2) {
                            stickerViewsSizee = stickerViewsCopy.size();
                            for (int i = 0; i < stickerViewsSizee; i++) {
                                View view = stickerViewsCopy.get(i);
                                if (view != null) {
                                    stickerView = (CurtainDesignView) (view);
                                    float[] matrixValues = new float[9];
                                    stickerView.mFurnitureMatrix.getValues(matrixValues);
                                    if (downRectF(stickerView, ev, matrixValues)) {
                                        isDown = true;
                                        if (stickerView != null) {
                                            stickerView.listener.onEdit(stickerView, true);
                                            stickerViewsCopy.remove(i);
                                            // Moves the hit overlay to the end of the list with
                                            // the same index mapping as setFanzhuanBitmap and
                                            // makes it current. The loop stops at the first hit,
                                            // so an overlay lower in the list is never taken.
                                            stickerViews.remove(stickerViews.size() - 1 - i);
                                            stickerViews.add(stickerView);
                                            mStickerView = stickerView;
                                            // Mirroring needs a tighter gap than the 250 ms
                                            // double-tap gate: a 220 ms gap selects the overlay
                                            // but does not flip it.
                                            if (lastDownTime != -1 && (downTime - lastDownTime) <= 200) {
                                                mStickerView.mFurniture = MyUtil.fanzhuanBitmap(mStickerView.mFurniture);
                                            }
                                            if (mStickerView.isChangeWall) {
                                                EventBus.getDefault().post(new CurtainBuEvent(120));
                                            } else {
                                                EventBus.getDefault().post(new CurtainBuEvent(121));
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            // Runs even when no overlay was hit, so the existing selection is
                            // marked again and code 122 is still posted.
                            stickerViewsSizee = stickerViews.size() - 2;
                            for (int i = 0; i < stickerViewsSizee; i++) {
                                View view = stickerViews.get(i);
                                if (view != null) {
                                    stickerView = (CurtainDesignView) (view);
                                    stickerView.listener.onEdit(stickerView, false);
                                }
                            }
                            if (mStickerView != null) {
                                mStickerView.listener.onEdit(mStickerView, true);
                            }
                            EventBus.getDefault().post(new CurtainBuEvent(122));
                        }
                        else if (stickerViews.get(stickerViews.size() - 1).isToushi()) {
                            // Quadrilateral test built from pointPaintArr; this branch is entered
                            // only when the newest overlay is in perspective.
                            stickerViewsSizee = stickerViewsCopy.size();
                            for (int i = 0; i < stickerViewsSizee; i++) {
                                View view = stickerViewsCopy.get(i);
                                if (view != null) {
                                    stickerView = (CurtainDesignView) (view);
                                    if (isInStickerAreaThree(stickerView, ev)) {
                                        isDown = true;
                                        if (stickerView != null) {
                                            stickerView.listener.onEdit(stickerView, true);
                                            stickerViewsCopy.remove(i);
                                            stickerViews.remove(stickerViews.size() - 1 - i);
                                            stickerViews.add(stickerView);
                                            mStickerView = stickerView;
                                            if (lastDownTime != -1 && (downTime - lastDownTime) <= 200) {
                                                // On this path only panel and soft-model overlays
                                                // that are in perspective are mirrored, through
                                                // mTouCurtainBitmap.
                                                if (mStickerView.mode == FunctionMode.WALL_PANBAN
                                                        || mStickerView.mode == FunctionMode.SOFT_Mo) {
                                                    if (mStickerView.isToushi())
                                                        mStickerView.mTouCurtainBitmap = MyUtil.fanzhuanBitmap(mStickerView.mTouCurtainBitmap);
                                                }
                                            }
                                            if (mStickerView.isChangeWall) {
                                                EventBus.getDefault().post(new CurtainBuEvent(120));
                                            } else {
                                                EventBus.getDefault().post(new CurtainBuEvent(121));
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            stickerViewsSizee = stickerViews.size() - 2;
                            for (int i = 0; i < stickerViewsSizee; i++) {
                                View view = stickerViews.get(i);
                                if (view != null) {
                                    stickerView = (CurtainDesignView) (view);
                                    stickerView.listener.onEdit(stickerView, false);
                                }
                            }
                            if (mStickerView != null) {
                                mStickerView.listener.onEdit(mStickerView, true);
                            }
                            EventBus.getDefault().post(new CurtainBuEvent(122));
                        }

                    } else if (stickerViews.size() == 1) {
                        // With a single overlay there is no hit test. A quick enough repeat tap
                        // flips a SOFT_Mo overlay in perspective or a furniture overlay; then 120
                        // or 121 and 122 are posted.
                        if (mStickerView != null) {
                            if (lastDownTime != -1 && (downTime - lastDownTime) <= 200) {
                                if (mStickerView.mode == FunctionMode.SOFT_Mo) {
                                    if (mStickerView.isToushi())
                                        mStickerView.mTouCurtainBitmap = MyUtil.fanzhuanBitmap(mStickerView.mTouCurtainBitmap);
                                } else if ((mStickerView.mode == FunctionMode.FURNITURE ||
                                        mStickerView.mode == FunctionMode.FURNITURE_Bu))  {
                                    mStickerView.mFurniture = MyUtil.fanzhuanBitmap(mStickerView.mFurniture);
                                }
                            }
                            if (mStickerView.isChangeWall) {
                                EventBus.getDefault().post(new CurtainBuEvent(120));
                            } else {
                                EventBus.getDefault().post(new CurtainBuEvent(121));
                            }
                            EventBus.getDefault().post(new CurtainBuEvent(122));
                        }
                    }
                }
                // Updated after the check so the next press compares against this one; it is
                // written on every press, double tap or not.
                lastDownX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Marks the press just released as the previous one for the next ACTION_DOWN.
                lastDownTime = downTime;
                break;
        }
        // The event always continues to the children, so overlays still handle the touch
        // themselves after any selection change above.
        return super.dispatchTouchEvent(ev);
    }
    /**
     * X of the current and the previous press; both are -1 until the first press.
     */
    float thisDownX = -1;
    float lastDownX = -1;

    private Handler handler = new Handler();
    /**
     * Set on each ACTION_DOWN from the wall clock.
     */
    private long startClickTime;
}

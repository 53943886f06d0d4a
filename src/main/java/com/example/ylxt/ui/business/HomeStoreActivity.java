/*
 * Hosts the store home screen: a toolbar, a bottom tab bar and a frame into which three fragments
 * are added on first use and then shown or hidden. A tab index comes from the BottomTab listener
 * or switchFragment. It goes to setTabSelection, which swaps the visible fragment, and to
 * setToolbarTitle, which sets the title from Config and chooses which toolbar action group is
 * visible. onCreate binds views before the toolbar and tab setup use them, then asks for
 * phone-state and storage permissions. Images from the camera or the gallery are decoded and
 * uploaded. On success they are posted as a sticky EventBitmap before PosterEditActivity opens.
 */
package com.example.ylxt.ui.business;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ylxt.Config;
import com.example.ylxt.KEY;
import com.example.ylxt.R;
import com.example.ylxt.dialog.WarningDialog;
import com.example.ylxt.model.event.EventBitmap;
import com.example.ylxt.model.event.EventTypeForWhat;
import com.example.ylxt.model.httpResult.Results;
import com.example.ylxt.tools.EventMode;
import com.example.ylxt.tools.Logger;
import com.example.ylxt.tools.SharedPrefUtils;
import com.example.ylxt.tools.StartActivityUtil;
import com.example.ylxt.tools.Toaster;
import com.example.ylxt.tools.http.HttpUtils;
import com.example.ylxt.ui.BaseActivity;
import com.example.ylxt.view.BottomTab;
import com.wildma.idcardcamera.camera.CameraActivity;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Works with HomeStoreActivityPermissionsDispatcher, which calls requestPermissions once its
 * listed permissions are held; onCreate and onRequestPermissionsResult both route into that
 * dispatcher.
 */
@RuntimePermissions
public class HomeStoreActivity extends BaseActivity {
    @BindView(R.id.iv_me)
    ImageView mIvMe;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.ll_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.bottom_tab)
    BottomTab mBottomTab;
    @BindView(R.id.rl_newBuild)
    RelativeLayout rlNewBuild;
    @BindView(R.id.tv_paizhao)
    ImageView tvPaizhao;
    @BindView(R.id.tv_xiangce)
    ImageView tvXiangce;
    @BindView(R.id.tv_save_storeinfo)
    ImageView tvSaveStoreinfo;
    @BindView(R.id.rl_save_storeinfo)
    RelativeLayout rlSaveStoreinfo;
    @BindView(R.id.tv_to_code_login)
    ImageView tvToCodeLogin;
    @BindView(R.id.tv_history)
    ImageView tvHistory;
    @BindView(R.id.rl_to_code_login)
    RelativeLayout rlToCodeLogin;

    /**
     * Back presses in the current exit sequence: 0 before the first press, 1 after the prompt has
     * been shown, and reset to 0 when the task is moved back.
     */
    int mKeyDown = 0;
    private FragmentManager mFragmentManager;
    private long startClickTime;
    /**
     * Wall-clock time in milliseconds of the press that opened the current 2500 ms exit window.
     */
    long mClickTimeOne;
    /**
     * False after onCreate and set true only when a double back press moves the task to the back.
     */
    boolean mCheckUpdate;
    /**
     * Last index from 0 to 3 given to setToolbarTitle; an index outside that range leaves it
     * unchanged.
     */
    int whichFragment = 0;
    RelativeLayout mQueryLayout;
    /**
     * Read from the public shared preferences under KEY.INTOAPP, with false as the default.
     */
    private boolean mIntoapp;

    //fragment
    private HomeStoreFragment mHomeFragment;
    /**
     * Like mHomeFragment, each field is null until its tab is first selected and is then kept for
     * show or hide; removeAllFragment nulls all three, so the next selection builds a fresh
     * instance.
     */
    private ActivityStoreFragment activityManageFragment;
    private MeStoreFragment dataManageFragment;
    float dx;float dy;
    private static final int MAX_CLICK_DURATION = 200;

    /**
     * Order matters here: ButterKnife.bind must run before setupToolbar and setupBottomTab use the
     * bound views, and mFragmentManager must be set before setupBottomTab commits its first
     * transaction through setTabSelection(0).
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_home);
        ButterKnife.bind(this);

        mCheckUpdate = false;
        mFragmentManager = getSupportFragmentManager();
        // The (boolean) cast unboxes the returned object as a Boolean, so a value of another type
        // stored under this key throws ClassCastException.
        mIntoapp = (boolean) SharedPrefUtils.getPublic(KEY.INTOAPP, false);

        setupToolbar();
        setupBottomTab();

        // 6.0权限
        HomeStoreActivityPermissionsDispatcher.requestPermissionsWithPermissionCheck(HomeStoreActivity.this);
        initV();

    }

    /**
     * Finds the platform dimen status_bar_height by name; getIdentifier returns 0 when it is
     * absent, and the method then returns 0 pixels rather than throwing.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Subtracts the status bar height from the top of the window's content view. For example, a
     * content top of 210 px and a status bar of 72 px give 138 px. Before layout the content top
     * is 0, so the result can be negative.
     */
    public int getTitleBarHeight() {
        //获取title的高度
        int contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        //状态栏的高度
        int statusBarHeight = getStatusBarHeight();
        return contentTop - statusBarHeight;
    }

    /**
     * A new intent to this activity discards every cached fragment and rebuilds only the home tab;
     * tabs 1 and 2 are created again on their next selection.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // removeAllFragment commits its own transaction and clears the fields first, so
        // switchFragment(0) finds mHomeFragment null and adds a new instance.
        removeAllFragment();
        switchFragment(0);

    }

    /**
     * Installs the bound Toolbar as the action bar with no up arrow and no built-in title, because
     * setToolbarTitle(0) writes the title into mTitleTv.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolbarTitle(0);
    }

    /**
     * For index 0 to 3 it copies the store name from Config.getBusinessStoreInfoEdit() when that
     * is non-null, records the index, and shows at most one action group: rlNewBuild for 1,
     * rlSaveStoreinfo for 2, none for 0 and 3. A null store info keeps the previous title, and any
     * other index changes nothing.
     */
    private void setToolbarTitle(int index) {
        switch (index) {
            case 0:
                if (Config.getBusinessStoreInfoEdit() != null) {
                    mTitleTv.setText(Config.getBusinessStoreInfoEdit().getName());
                }
                whichFragment = 0;
                rlNewBuild.setVisibility(View.GONE);
                rlSaveStoreinfo.setVisibility(View.GONE);
                rlToCodeLogin.setVisibility(View.GONE);
                break;
            case 1:
                if (Config.getBusinessStoreInfoEdit() != null) {
                    mTitleTv.setText(Config.getBusinessStoreInfoEdit().getName());
                }
                whichFragment = 1;
                rlNewBuild.setVisibility(View.VISIBLE);
                rlSaveStoreinfo.setVisibility(View.GONE);
                rlToCodeLogin.setVisibility(View.GONE);
                break;
                case 2:
                if (Config.getBusinessStoreInfoEdit() != null) {
                    mTitleTv.setText(Config.getBusinessStoreInfoEdit().getName());
                }
                whichFragment = 2;
                rlNewBuild.setVisibility(View.GONE);
                rlSaveStoreinfo.setVisibility(View.VISIBLE);
                rlToCodeLogin.setVisibility(View.GONE);
                break;
            case 3:
                if (Config.getBusinessStoreInfoEdit() != null) {
                    mTitleTv.setText(Config.getBusinessStoreInfoEdit().getName());
                }
                whichFragment = 3;
                rlNewBuild.setVisibility(View.GONE);
                rlSaveStoreinfo.setVisibility(View.GONE);
                rlToCodeLogin.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Selects tab 0 in both the bar and the container before attaching the listener. The listener
     * accepts every index: index 3 reaches setToolbarTitle, but setTabSelection skips it.
     */
    private void setupBottomTab() {
        mBottomTab.setCurrentTab(0);
        setTabSelection(0);
        mBottomTab.setListener(new BottomTab.OnTabClickListener() {

            @Override
            public boolean onTabClick(int index) {
                setTabSelection(index);
                setToolbarTitle(index);
                return true;
            }
        });
    }

    /**
     * Hides each existing fragment, then either adds the chosen one on first use or shows it
     * again, all in one committed transaction, so for 0 to 2 exactly one fragment is visible. An
     * index above 2 returns before a transaction starts, while a negative index hides all and
     * shows none.
     */
    private void setTabSelection(int index) {
        if (index > 2) return;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeStoreFragment();
                    transaction.add(R.id.fl_container, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                break;
            case 1:
                if (activityManageFragment == null) {
                    activityManageFragment = new ActivityStoreFragment();
                    transaction.add(R.id.fl_container, activityManageFragment);
                } else {
                    transaction.show(activityManageFragment);
                }
                break;
            case 2:
                if (dataManageFragment == null) {
                    dataManageFragment = new MeStoreFragment();
                    transaction.add(R.id.fl_container, dataManageFragment);
                } else {
                    transaction.show(dataManageFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Only fragments already created are hidden; null fields are skipped because they were never
     * added.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) transaction.hide(mHomeFragment);
        if (activityManageFragment != null) transaction.hide(activityManageFragment);
        if (dataManageFragment != null) transaction.hide(dataManageFragment);

    }

    /**
     * Removes the three fragments in one commit and nulls the fields, so later selections create
     * new instances instead of showing removed ones.
     */
    private void removeAllFragment() {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mHomeFragment != null) transaction.remove(mHomeFragment);
        if (activityManageFragment != null) transaction.remove(activityManageFragment);
        if (dataManageFragment != null) transaction.remove(dataManageFragment);
        transaction.commit();

        mHomeFragment = null;
        activityManageFragment = null;
        dataManageFragment = null;
    }

    /**
     * Public way to change tabs: it moves the BottomTab indicator, then runs the same two steps as
     * a tab click; as marked, it must be called on the main thread because it touches views and
     * commits transactions.
     */
    @MainThread
    public void switchFragment(int index) {
        mBottomTab.setCurrentTab(index);
        setTabSelection(index);
        setToolbarTitle(index);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Press-twice-to-exit without calling super: the first press records the time and shows a
     * toast, and a second press within 2500 ms cancels the toast, resets the counter and moves the
     * task back instead of finishing. Example: presses at t=0 and t=1800 ms leave; presses at t=0
     * and t=3000 ms restart the window at t=3000.
     */
    @Override
    public void onBackPressed() {
        mKeyDown++;
        if (mKeyDown == 1) {
            mClickTimeOne = System.currentTimeMillis();
            Toaster.showMain("再按一次退出程序");
        } else {
            long clickTime = System.currentTimeMillis();
            Logger.e("time:" + (clickTime - mClickTimeOne));
            if ((clickTime - mClickTimeOne) > 2500) {
                mKeyDown = 1;
                mClickTimeOne = System.currentTimeMillis();
                Toaster.showMain("再按一次退出程序");
            } else {
                Toaster.stopMain();
                mKeyDown = 0;
                moveTaskToBack(false);
                mCheckUpdate = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    //相机
    @OnClick(R.id.tv_paizhao)
    public void tv_paizhao() {
        // Opens the library camera screen with type 1; whatever it returns arrives in
        // onActivityResult.
        CameraActivity.toCameraActivity(this, 1);
    }

    //相册
    @OnClick(R.id.tv_xiangce)
    public void tv_xiangce() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 10010 is the one onActivityResult matches for a gallery pick.
        startActivityForResult(intent, 10010);
    }
    //保存店铺信息
    @OnClick(R.id.tv_save_storeinfo)
    public void tv_save_storeinfo() {
        // Posts only after the tab-2 fragment has been created; a sticky post keeps the latest
        // event of this type for subscribers that register later.
        if (dataManageFragment != null){
            EventBus.getDefault().postSticky(new EventTypeForWhat(EventMode.SAVE_STOREINFO));
        }
    }
    //检查权限是否够
    private boolean requestContactPermission() {
        // Returns whether isEnabled finds this package among the notification listeners; if it
        // does not, it also shows the settings dialog and returns false.
        if (!isEnabled()) {
            showQuanxian_not_Dialog();
            Logger.e("权限不足");
            return false;
        } else return true;
    }

    //权限不足
    private void showQuanxian_not_Dialog() {
        // Built inside runOnUiThread so callers off the main thread can use it; the single button
        // dismisses the dialog, opens the notification listener settings screen and shows a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WarningDialog mWarningDialog = new WarningDialog(mActivity);
                mWarningDialog.setText("温馨提示","请到【设置】开启相应权限");
                mWarningDialog.addButton("知道了", R.color.f_blue, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mWarningDialog.dismiss();
                        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                        Toaster.show("请打开Nemesis应用的使用权限");
                    }
                });
                mWarningDialog.show();
            }
        });

    }

    /**
     * 判断是否开启Notification Access权限
     */
    private boolean isEnabled() {
        // Reads the secure setting enabled_notification_listeners, a colon-separated list of
        // flattened component names, and returns true on the first entry whose package equals
        // getPackageName(). For "p.q/.A:r.s/.B" it is true only for p.q or r.s; an empty setting
        // or unparsable entries give false.
        String pkgName = getPackageName();
        final String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null && TextUtils.equals(pkgName, cn.getPackageName())) return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the grant results to the dispatcher, which calls requestPermissions only when
        // every requested permission was granted.
        HomeStoreActivityPermissionsDispatcher.onRequestPermissionsResult(HomeStoreActivity.this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this once READ_PHONE_STATE and both external-storage permissions are
     * held, so the list here must match the dispatcher's array.
     */
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void requestPermissions() {
    }
    public void initV() {
    }

    /**
     * Handles two sources: request 17 with result 18 from the camera screen, and 10010 with
     * RESULT_OK from the gallery. Each decodes the file at the resolved path and uploads only a
     * decodable image through dingDanModelTasks.appFileUpload. A response with code RESULT_OK
     * supplies the image URL as its data; that URL and the bitmap go into a sticky EventBitmap,
     * then PosterEditActivity opens. Any other response shows an upload-failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == 18) {
            //获取图片路径
            final String path = CameraActivity.getImagePath(data);
            final Bitmap bitmap = BitmapFactory.decodeFile(path);
            // decodeFile gives null for a missing or undecodable file, and then nothing is
            // uploaded and no message is shown.
            if (bitmap != null) {
                //上传图片到服务器
                        dingDanModelTasks.appFileUpload(path, new HttpUtils.OnHttpResultListener() {
                            @Override
                            public void onResult(final Object result) {
                                Results response = (Results) result;
                                // A null response or any code other than RESULT_OK counts as
                                // failure.
                                if (response != null && response.code == Results.RESULT_OK){
                                    String urlLogo = (String) response.data;
                                    EventBitmap bitmapPoster = new EventBitmap();
                                    bitmapPoster.setType(EventMode.BITMAP_TURN_TO_BUSINESS_POSTER);
                                    bitmapPoster.setBitmap(bitmap);
                                    bitmapPoster.setUrl(urlLogo);
                                    // The event is posted sticky before PosterEditActivity starts,
                                    // so it is already held when a subscriber registers there.
                                    EventBus.getDefault().postSticky(bitmapPoster);
                                    StartActivityUtil.skipAnotherActivity(HomeStoreActivity.this,PosterEditActivity.class);
                                }else {
                                    Toaster.show("图片上传失败，请重新选择");
                                }
                            }
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }

        }else if (resultCode == RESULT_OK && requestCode == 10010 && data != null) {
            // 照片的原始资源地址
            Uri uri = data.getData();
            // 使用ContentProvider通过URI获取原始图片
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Resolves the picked content URI to a file path through the DATA column, using the
            // first row only. No cursor, column or row gives a null path, which decodes to no bitmap.
            Cursor cursor = mActivity.managedQuery(uri, filePathColumn, null, null,null);
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = column_index < 0 || !cursor.moveToFirst() ? null : cursor.getString(column_index);
            Logger.e("pathlogo:" + path);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                //上传图片到服务器
                dingDanModelTasks.appFileUpload(path, new HttpUtils.OnHttpResultListener() {
                    @Override
                    public void onResult(final Object result) {
                        Results response = (Results) result;
                        if(response != null && response.code == Results.RESULT_OK){
                            String urlLogo = (String) response.data;
                            EventBitmap bitmapPoster = new EventBitmap();
                            bitmapPoster.setType(EventMode.BITMAP_TURN_TO_BUSINESS_POSTER);
                            bitmapPoster.setBitmap(bitmap);
                            bitmapPoster.setUrl(urlLogo);
                            EventBus.getDefault().postSticky(bitmapPoster);
                            StartActivityUtil.skipAnotherActivity(HomeStoreActivity.this,PosterEditActivity.class);
                        }else {
                            Toaster.show("图片上传失败，请重新选择");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
            }
        }

    }
}

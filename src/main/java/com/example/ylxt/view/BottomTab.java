/*
 * Bottom navigation bar with three tabs: home (0), activity (1) and me (2). A tap on a tab's
 * container asks the listener whether to switch. Only when it answers true does setCurrentTab
 * clear every tab and select that tab's icon and label. The listener must be set with setListener
 * before any tab can be tapped.
 */
package com.example.ylxt.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.ylxt.R;

public class BottomTab extends LinearLayout {

    @BindView(R.id.iv_home)
    ImageView mHomeIv;
    @BindView(R.id.iv_me)
    ImageView mMeIv;
    @BindView(R.id.tv_home)
    TextView mHomeTv;
    @BindView(R.id.tv_me)
    TextView mMeTv;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.ll_me)
    LinearLayout llMe;
    @BindView(R.id.iv_activity_ma)
    ImageView ivActivityMa;
    @BindView(R.id.tv_activity_ma)
    TextView tvActivityMa;
    @BindView(R.id.ll_activity_ma)
    LinearLayout llActivityMa;

    /**
     * The click handlers call this without a null check, so it has to be set before the first tap.
     */
    private OnTabClickListener mListener;

    @OnClick(R.id.ll_home)
    public void clickHome(){
        // The listener can veto the switch, for example to require a login first; false leaves the
        // highlight where it was.
        if (mListener.onTabClick(0)){
            setCurrentTab(0);
        }
    }

    @OnClick(R.id.ll_activity_ma)
    public void clickAnli() {
        if (mListener.onTabClick(1)) {
            setCurrentTab(1);
        }
    }

    @OnClick(R.id.ll_me)
    public void clickMe(){
        if (mListener.onTabClick(2)){
            setCurrentTab(2);
        }
    }

    public BottomTab(Context context) {
        this(context, null);
    }

    public BottomTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_tab, this);
        ButterKnife.bind(this);
    }

    public void setListener(OnTabClickListener listener) {
        mListener = listener;
    }

    /**
     * Selection is shown only through the selected state of each icon and text pair; any index
     * other than 0, 1 or 2 leaves all tabs unselected.
     */
    public void setCurrentTab(int postion){
        setUnselectTab();
        switch (postion){
            case 0:
                mHomeIv.setSelected(true);
                mHomeTv.setSelected(true);
                break;
            case 1:
                tvActivityMa.setSelected(true);
                ivActivityMa.setSelected(true);
                break;
            case 2:
                mMeIv.setSelected(true);
                mMeTv.setSelected(true);
                break;
        }
    }

    /**
     * Only the icons and labels are cleared; the container layouts never change their selected
     * state.
     */
    private void setUnselectTab(){
        mHomeIv.setSelected(false);
        mHomeTv.setSelected(false);
        tvActivityMa.setSelected(false);
        ivActivityMa.setSelected(false);
        mMeIv.setSelected(false);
        mMeTv.setSelected(false);
    }


    /**
     * Return value decides whether the bar moves its highlight to the tapped tab.
     */
    public interface OnTabClickListener{
        /**
         * 点击底部Tab
         * @param postition
         * @return true--切换Tab false--不切换Tab
         */
        boolean onTabClick(int postition);
    }
}

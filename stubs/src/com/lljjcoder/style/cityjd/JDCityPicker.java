// Stand-in for the lljjcoder JD-style city picker: plain list dialogs, one after another, for
// province, city and (with ShowType.PRO_CITY_DIS) district, from a small table shipped here.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Unlike the library, which covers all of China, this picker can only choose among the five
 * provinces in DATA.
 */
public class JDCityPicker {
    /** Per province: {province name}, then one row per city: {city name, its districts...}. */
    static final String[][][] DATA = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"}, {"广州市", "天河区", "越秀区", "海珠区"}, {"深圳市", "福田区", "南山区", "罗湖区"},
                    {"佛山市", "禅城区", "南海区"}},
            {{"浙江省"}, {"杭州市", "上城区", "西湖区", "滨江区"}, {"宁波市", "海曙区", "鄞州区"}},
            {{"江苏省"}, {"南京市", "玄武区", "鼓楼区", "江宁区"}, {"苏州市", "姑苏区", "吴中区"}},
    };

    private Context context;
    private JDCityConfig config = new JDCityConfig();
    private OnCityItemClickListener listener = new OnCityItemClickListener() {
    };

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        if (config != null) this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        if (listener != null) this.listener = listener;
    }

    public void showCityPicker() {
        String[] provinces = new String[DATA.length];
        for (int i = 0; i < DATA.length; i++) provinces[i] = DATA[i][0][0];
        show("选择省份", provinces, p -> {
            final String[][] province = DATA[p];
            String[] cities = new String[province.length - 1];
            for (int i = 1; i < province.length; i++) cities[i - 1] = province[i][0];
            show("选择城市", cities, c -> {
                final String[] city = province[c + 1];
                final ProvinceBean pb = new ProvinceBean(province[0][0]);
                final CityBean cb = new CityBean(city[0]);
                if (config.getShowType() != JDCityConfig.ShowType.PRO_CITY_DIS) {
                    listener.onSelected(pb, cb, null);
                    return;
                }
                String[] districts = new String[city.length - 1];
                System.arraycopy(city, 1, districts, 0, districts.length);
                show("选择区县", districts, d -> listener.onSelected(pb, cb, new DistrictBean(districts[d])));
            });
        });
    }

    private interface Pick {
        void picked(int index);
    }

    /** One list dialog; "取消", Back or a touch outside ends the whole pick with onCancel(). */
    private void show(String title, String[] items, Pick pick) {
        // The library shows one popup with a tab per level, but here each level is a separate
        // AlertDialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, (dialog, which) -> pick.picked(which))
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}

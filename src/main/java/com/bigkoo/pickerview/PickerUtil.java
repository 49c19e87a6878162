/*
 * Builds option pickers on OptionsPickerView, all with one custom layout that sets a title and
 * wires finish and cancel buttons: a one-level list that can copy its choice into a TextView, a
 * two-level list reported by index, and a three-level province, city and town picker read from
 * province.json. Each builder stores its picker in the static mPickerView, which the button
 * handlers read when clicked. The one-level getInstance overload also replaces the shared instance
 * that getAll and setThreeSelector return. getAll fills three index-aligned name lists and derives
 * starting wheel positions from the TextView's text.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.AreaAllBean;
import com.bigkoo.pickerview.utils.GetJsonDataUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PickerUtil {

    /**
     * Creates the shared object lazily on first call; the five-argument overload below overwrites
     * it with a fresh one.
     */
    public static PickerUtil getInstance() {
        if (instance == null) {
            instance = new PickerUtil();
        }
        return instance;
    }

    private static PickerUtil instance;

    public interface Selector {
        void onSelector(int position);
    }

    private static Selector mSelector;

    /**
     * Holds the most recently built picker, so a finish or cancel click always acts on the latest
     * picker, even one opened from another method.
     */
    private static OptionsPickerView mPickerView;

    public static PickerUtil getInstance(Context context, final List<String> data, TextView tv, String title, final Selector listener) {

        instance = new PickerUtil();
        int index = 0;
        if (tv != null) {
            // indexOf uses equals, so the whole TextView text must match an entry exactly; with
            // data ["A", "B"] and text "C" it returns -1, which is reset to 0 below so the wheel
            // opens on the first entry.
            index = data.indexOf(tv.getText().toString());
        }
        if (index == -1){
            index = 0;
        }

        mPickerView = new OptionsPickerView.Builder(context,
                (options1, options2, options3, v) -> {
            if (listener != null) {
                listener.onSelector(options1);
            }
            if (tv != null) {
                tv.setText(data.get(options1));
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                tv_title.setText(title);
                final View tv_finish = v.findViewById(R.id.tv_finish);
                final View tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_finish.setOnClickListener(v1 -> {
                    // returnData passes the current wheel positions to the select listener given
                    // to the Builder, so the choice is delivered before the dialog is dismissed;
                    // cancel only dismisses, so no listener runs.
                    mPickerView.returnData();
                    mPickerView.dismiss();
                });
                tv_cancel.setOnClickListener(v12 -> mPickerView.dismiss());
            }
        })
                .setSelectOptions(index)
                .build();
        mPickerView.setPicker(data);
        if (mPickerView != null) {
            mPickerView.show();
        }
        return instance;
    }

    public void setOnPickerSelector(Selector selector) {
        mSelector = selector;
    }

    public interface TowSelector {
        void selector(int option1, int option2);
    }

    public static void getTwoOption(Context context, String title, final List<String> data1, final List<List<String>> data2, final TowSelector selector) {
        // selector is called without a null check, so callers must pass one; no starting selection
        // is set, so the wheels open at their defaults.
        mPickerView = new OptionsPickerView.Builder(context,
                (options1, options2, options3, v) -> selector.selector(options1, options2))
                .setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        tv_title.setText(title);
                        final View tv_finish = v.findViewById(R.id.tv_finish);
                        final View tv_cancel = v.findViewById(R.id.tv_cancel);
                        tv_finish.setOnClickListener(v1 -> {
                            mPickerView.returnData();
                            mPickerView.dismiss();
                        });
                        tv_cancel.setOnClickListener(v12 -> mPickerView.dismiss());
                    }
                }).build();
        // data2 must hold one inner list per entry of data1, in the same order, since the second
        // wheel shows data2.get(p) for first-wheel position p.
        mPickerView.setPicker(data1, data2);
        if (mPickerView != null) {
            mPickerView.show();
        }
    }

    /**
     * Filled by getAll, which empties them first.
     */
    List<String> options1Items = new ArrayList<>();
    /**
     * options2Items.get(p) holds the city names of province p, and options3Items.get(p).get(c) the
     * town names of city c in that province, matching the order in the parsed bean.
     */
    List<List<String>> options2Items = new ArrayList<>();
    List<List<List<String>>> options3Items = new ArrayList<>();

    public interface ThreeSelector {
        void selector(int option1, int option2, int option3);
        void selectId(String id1, String id2, String id3);
    }

    private ThreeSelector threeSelector;
    /**
     * These persist between getAll calls on the same object and are only overwritten when a name
     * matches, so text that matches nothing keeps the positions from an earlier call.
     */
    private int index1 = 0, index2 = 0, index3 = 0;

    public PickerUtil getAll(Context context, String title, final TextView tv) {

        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        String json = new GetJsonDataUtil().getJson(context, "province.json");
        Gson gson = new Gson();
        final AreaAllBean infoBean = gson.fromJson(json, AreaAllBean.class);
        // The lists are built in the bean's order so a wheel position maps straight back to the
        // bean entry whose id is reported on confirm.
        for (AreaAllBean.ProvinceBean provinceBean : infoBean.getProvince()) {//选项1
            List<String> cityNames = new ArrayList<>();
            List<List<String>> townNamesByCity = new ArrayList<>();
            for (AreaAllBean.ProvinceBean.CityBean cityBean : provinceBean.getCity()) {//选项2
                List<String> townNames = new ArrayList<>();
                cityNames.add(cityBean.getName());

                for (AreaAllBean.ProvinceBean.CityBean.TownBean townBean : cityBean.getTown()) {//选项3
                    townNames.add(townBean.getName());
                }
                townNamesByCity.add(townNames);
            }
            options1Items.add(provinceBean.getName());
            options2Items.add(cityNames);
            options3Items.add(townNamesByCity);

            // This block runs once per province, over the lists built so far. The text is
            // "province city town" split by single spaces, as written back below; a missing part
            // matches nothing.
            if (tv != null && !TextUtils.isEmpty(tv.getText().toString().trim())) {
                String[] str = tv.getText().toString().split(" ");
                // Stops at the first province whose name equals the first word of the text.
                for (int k = 0; k < options1Items.size(); k++) {
                    String province = options1Items.get(k);
                    if (province.equals(str[0])) {
                        index1 = k;
                        break;
                    }
                }
                // The inner break only ends the scan of one province, so index2 is the position in
                // the last scanned province that has a matching city; if provinces 0 and 3 hold
                // the named city at positions 2 and 5, index2 ends as 5.
                for (int k = 0; k < options2Items.size(); k++) {
                    List<String> citys = options2Items.get(k);
                    for (int i = 0; i < citys.size(); i++) {
                        String city = citys.get(i);
                        if (str.length > 1 && city.equals(str[1])) {
                            index2 = i;
                            break;
                        }
                    }
                }
                // With no break at any level, index3 ends as the position of the last town with
                // that name in any city scanned.
                for (int k = 0; k < options3Items.size(); k++) {
                    List<List<String>> towns = options3Items.get(k);
                    for (int i = 0; i < towns.size(); i++) {
                        List<String> town = towns.get(i);
                        for (int j = 0; j < town.size(); j++) {
                            String t = town.get(j);
                            if (str.length > 2 && t.equals(str[2])) {
                                index3 = j;
                            }
                        }
                    }
                }
            }

            if (index1 == -1){
                index1 = 0;
            }
            if (index2 == -1){
                index2 = 0;
            }
            if (index3 == -1){
                index3 = 0;
            }
        }

        // The listener reads threeSelector when it fires, so a selector set after getAll returns
        // is still used.
        mPickerView = new OptionsPickerView.Builder(context, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if (threeSelector != null) {
                threeSelector.selector(options1, options2, options3);
            }
            String tx1 = options1Items.get(options1);
            String tx2 = options2Items.get(options1).get(options2);
            String tx3 = options3Items.get(options1).get(options2).get(options3);
            // Ids come from the same positions in infoBean, and appending "" turns each into a
            // String.
            String province_id = infoBean.getProvince().get(options1).getId() + "";
            String city_id = infoBean.getProvince().get(options1).getCity().get(options2).getId() + "";
            String area_id = infoBean.getProvince().get(options1).getCity().get(options2).getTown().get(options3).getId() + "";
            if (threeSelector != null) {
                threeSelector.selectId(province_id, city_id, area_id);
            }
            if (tv != null) {
                // Written as space-separated names, the form the matching above splits back into
                // parts on the next call.
                tv.setText(tx1 + " " + tx2 + " " + tx3);
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tv_title = v.findViewById(R.id.tv_title);
                tv_title.setText(title);
                final View tv_finish = v.findViewById(R.id.tv_finish);
                final View tv_cancel = v.findViewById(R.id.tv_cancel);
                tv_finish.setOnClickListener(v1 -> {
                    mPickerView.returnData();
                    mPickerView.dismiss();
                });
                tv_cancel.setOnClickListener(v12 -> mPickerView.dismiss());
            }
        }).setSelectOptions(index1, index2, index3).build();
        mPickerView.setPicker(options1Items, options2Items, options3Items);
        if (mPickerView != null) {
            mPickerView.show();
        }
        return instance;
    }

    /**
     * Stores the listener on this object but returns the shared instance, which lets calls be
     * chained when both are the same object.
     */
    public PickerUtil setThreeSelector(ThreeSelector threeSelector) {

        this.threeSelector = threeSelector;
        return instance;
    }
}

/*
 * Lets the user enter or edit a delivery address and hands it to EditAddressPresenter for saving.
 * On start, initData reads province.json from assets into three index-aligned lists: province
 * names, city names per province, and area names per city. It gives those lists to a three-column
 * options picker, and a pick writes the joined names into the region view. An AddressBean passed
 * as the "default" extra prefills the form, and its id goes along with the four texts when saving.
 * Clicks on the header button and on the region row both reach onViewClicked.
 */
package com.pelleza.huabanapp.mine.address;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.pelleza.huabanapp.R;
import com.pelleza.huabanapp.aop.annotation.SingleClick;
import com.pelleza.huabanapp.model.entity.AddressBean;
import com.pelleza.huabanapp.utils.Tools;

import me.jessyan.art.base.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.mvp.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity<EditAddressPresenter> {
    @BindView(R.id.head_right_tv)
    TextView headRightTv;
    @BindView(R.id.include_address_detail_shr_et)
    EditText includeAddressDetailShrEt;
    @BindView(R.id.include_address_detail_phone_et)
    EditText includeAddressDetailPhoneEt;
    @BindView(R.id.include_address_detail_region_tv)
    TextView includeAddressDetailRegionTv;
    @BindView(R.id.include_address_detail_xxdz_et)
    EditText includeAddressDetailXxdzEt;
    /**
     * Built once in initPicker from initData; onViewClicked only shows it, so initData must have
     * run before the region row is clicked.
     */
    private com.bigkoo.pickerview.view.OptionsPickerView pvOptions;
    /**
     * Null when no "default" extra was passed, in which case the save sends a null id.
     */
    private AddressBean mAddressBean;

    /**
     * Province names; position i here matches position i in cityList and districtList, and the
     * picker's selected indexes depend on that alignment.
     */
    ArrayList<String> provinceBeanList = new ArrayList<>();

    /**
     * Working list for the province being parsed; parseJson gives each province a new list, so
     * entries of cityList never share one.
     */
    ArrayList<String> cities;
    ArrayList<List<String>> cityList = new ArrayList<>();

    /**
     * district holds one city's areas and districts holds one province's area lists; parseJson
     * replaces both on each pass.
     */
    ArrayList<String> district;
    ArrayList<List<String>> districts;
    ArrayList<List<List<String>>> districtList = new ArrayList<>();


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_edit_address;
    }

    @Nullable
    @Override
    public EditAddressPresenter obtainPresenter() {
        return new EditAddressPresenter(me.jessyan.art.utils.ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        headRightTv.setVisibility(View.VISIBLE);
        headRightTv.setText(getString(R.string.edit_save));
        // Parsing runs first so that initPicker passes filled lists to setPicker.
        initJsonData();
        initPicker();
        mAddressBean = (AddressBean) getIntent().getSerializableExtra("default");
        if (mAddressBean != null) {
            includeAddressDetailShrEt.setText(mAddressBean.getUserName());
            includeAddressDetailRegionTv.setText(mAddressBean.getUserArea());
            includeAddressDetailPhoneEt.setText(mAddressBean.getUserPhone());
            includeAddressDetailXxdzEt.setText(mAddressBean.getUserAddress());
        }

    }

    /**
     * If reading or parsing fails, the exception is printed and the picker keeps whatever
     * provinces were parsed, possibly none.
     */
    private void initJsonData() {//解析数据

        String JsonData = getJson("province.json");//获取assets目录下的json文件数据

        parseJson(JsonData);

    }

    private String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are joined without separators; JSON ignores line breaks, so the parsed result
            // is unchanged.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // On an IOException the text read so far is returned; an empty string then fails in
            // parseJson and is caught there.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    private void initPicker() {
        pvOptions = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = provinceBeanList.get(options1)
                        + " " + cityList.get(options1).get(options2)
                        + " " + districtList.get(options1).get(options2).get(options3);
                includeAddressDetailRegionTv.setText(tx);
            }

        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("城市选择")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .isRestoreItem(true)
                .build();
        pvOptions.setPicker(provinceBeanList, cityList, districtList);
    }

    private void parseJson(String json) {
        try {

            // The root must be an array of province objects, each with a "name" and a "city" array
            // whose items carry a "name" and an "area" array of strings.
            JSONArray data = new JSONArray(json);

            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObjectItem = data.optJSONObject(i);
                //省
                String provinceName = jsonObjectItem.getString("name");
                provinceBeanList.add(provinceName);
                //市
                JSONArray cityArray = jsonObjectItem.optJSONArray("city");
                cities = new ArrayList<>();
                districts = new ArrayList<>();
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObject = cityArray.optJSONObject(j);
                    String cityName = cityObject.optString("name");
                    cities.add(cityName);

                    district = new ArrayList<>();
                    //区
                    JSONArray areaArray = cityObject.optJSONArray("area");
                    for (int l = 0; l < areaArray.length(); l++) {
                        String areaName = areaArray.getString(l);
                        district.add(areaName);
                    }
                    districts.add(district);
                }
                // One entry per province goes into both districtList and cityList, keeping them
                // aligned with provinceBeanList.
                districtList.add(districts);
                cityList.add(cities);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SingleClick
    @OnClick({R.id.head_right_tv, R.id.include_address_detail_region_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_address_detail_region_rl:
                Tools.hideSoftKeyboard(this);
                pvOptions.show();
                break;
            case R.id.head_right_tv:
                Tools.hideSoftKeyboard(this);
                // Field texts are passed unchecked; saveAddress does all validation, and
                // Message.obtain(this) lets the presenter reach this activity as its view.
                mPresenter.saveAddress(includeAddressDetailShrEt.getText().toString(),
                        includeAddressDetailPhoneEt.getText().toString(),
                        includeAddressDetailRegionTv.getText().toString(),
                        includeAddressDetailXxdzEt.getText().toString(),
                        mAddressBean == null ? null : mAddressBean.getId(),
                        Message.obtain(this));
                break;
        }
    }
}

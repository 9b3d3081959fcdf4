/*
 * Shows a form that adds a bank card for the verified user. name_info fetches the verification
 * record and fills the real name and a masked ID number. The bank spinner reads a string array
 * resource. The province and city spinners are fed from the raw JSON resource ub_city: readFile
 * loads it once into file, getProvinces takes the provinces, and each province selection runs
 * getCitys to rebuild the city list. The spinner listeners write bank_name, province and city into
 * fields. confirm sends those fields with the typed password, card number, phone and branch
 * through bank_add. On a true status it sends the bank-list broadcast and finishes.
 */
package com.ixdano.separationsystem.activity.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixdano.separationsystem.R;
import com.ixdano.separationsystem.base.BaseActivity;
import com.ixdano.separationsystem.entity.MsgEntity;
import com.ixdano.separationsystem.entity.VerifiedEntity;
import com.ixdano.separationsystem.model.HomeModel;
import com.ixdano.separationsystem.rxhttp.httpcallback.IHttpCallBack;
import com.ixdano.separationsystem.utils.BroadcastUtil;
import com.ixdano.separationsystem.utils.RegularlyUtils;
import com.ixdano.separationsystem.weiget.EditTextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */

public class AddBankActivity extends BaseActivity {
    @BindView(R.id.ll_layout1)
    LinearLayout llLayout1;
    @BindView(R.id.tv_idCard)
    TextView tvIdCard;
    @BindView(R.id.etv_bank_detail)
    EditTextView etvBankDetail;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll_layout2)
    LinearLayout llLayout2;
    @BindView(R.id.ll_layout3)
    LinearLayout llLayout3;
    @BindView(R.id.ll_layout4)
    LinearLayout llLayout4;
    @BindView(R.id.ll_layout5)
    LinearLayout llLayout5;
    @BindView(R.id.sp_bank)
    Spinner spBank;
    @BindView(R.id.sp_province)
    Spinner spProvince;
    @BindView(R.id.sp_city)
    Spinner spCity;
    @BindView(R.id.etv_pwd)
    EditTextView etvPwd;
    @BindView(R.id.ll_layout6)
    LinearLayout llLayout6;
    @BindView(R.id.etv_bank_number)
    EditTextView etvBankNumber;
    @BindView(R.id.ll_layout7)
    LinearLayout llLayout7;
    @BindView(R.id.etv_binding_phone)
    EditTextView etvBindingPhone;
    @BindView(R.id.ll_layout8)
    LinearLayout llLayout8;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public int setLayout() {
        return R.layout.activity_add_bank;
    }

    @Override
    public String setTopTitle() {
        return "添加银行卡";
    }

    private HomeModel homeModel;

    @Override
    public void init() {
        loadAgain();
        // homeModel must exist before loadData, since name_info uses it right away.
        homeModel = new HomeModel(activity);
        loadData();
    }

    private String[] bank_tabs;
    private ArrayAdapter<String> bankAdapter;
    private ArrayAdapter<String> provinceAdapter;
    private ArrayAdapter<String> cityAdapter;
    private String[] cityString;

    @Override
    public void loadData() {
        name_info();
        // The bank list comes from a string array resource; BanSelectedListener maps a spinner
        // position back into this same array.
        bank_tabs = getResources().getStringArray(R.array.bank_tabs);
        bankAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bank_tabs);
        bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBank.setAdapter(bankAdapter);
        spBank.setOnItemSelectedListener(new BanSelectedListener(activity));
        spBank.setVisibility(View.VISIBLE);

        // The raw JSON text is kept in file because getCitys parses it again on every province
        // selection.
        file = readFile();
        getProvinces(file);
        // provinceString has 34 slots filled by getProvinces; any slot it could not fill stays
        // null.
        provinceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, provinceString);
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spProvince.setAdapter(provinceAdapter);
        spProvince.setOnItemSelectedListener(new ProvinceSelectedListener(activity));
        spProvince.setVisibility(View.VISIBLE);
    }

    private void name_info() {
        homeModel.verified(new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                VerifiedEntity verifiedEntity = new Gson().fromJson(result, VerifiedEntity.class);
                if (verifiedEntity != null) {
                    if (verifiedEntity.isStatus()) {
                        // Name and masked ID are shown only when the record has a non-empty
                        // id_front; otherwise both views keep their layout text.
                        if (verifiedEntity.getData().getId_front() != null && !TextUtils.isEmpty(verifiedEntity.getData().getId_front())) {
                            tvName.setText(verifiedEntity.getData().getTrue_name());
                            // Keeps only the last four characters of the ID number, which must be
                            // at least four long. Example: an ID ending in "1234" shows as "****
                            // **** **** 1234".
                            String number = "**** **** **** " + verifiedEntity.getData().getId_number().substring(verifiedEntity.getData().getId_number().length()-4);
                            tvIdCard.setText(number);
                        }

                    }
                }
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public OnLoadingAgainClickListener setOnLoadingAgainClickListener() {
        return loadingAgainListener;
    }


    @OnClick(R.id.tv_confirm)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // confirm runs only when isPass reports that the checks on password, card number,
                // bound phone and branch passed; each field is paired with its prompt message.
                boolean pass = new RegularlyUtils(activity)
                        .isNull(etvPwd, "请输入登录密码！")
                        .isNull(etvBankNumber, "请输入银行卡号！")
                        .isNull(etvBindingPhone, "请输入银行卡绑定的手机号!")
                        .isNull(etvBankDetail, "请输入银行支行网点！")
                        .isPass();
                if (pass) {
                    confirm();
                }
                break;
        }
    }

    private void confirm() {
        // A loading dialog opens before the request, and each of the three callbacks closes it.
        onDialogStart();
        homeModel.bank_add(etvPwd.getText().toString(), etvBankNumber.getText().toString(), bank_name, etvBindingPhone.getText().toString(), province, city, etvBankDetail.getText().toString(), new IHttpCallBack() {
            @Override
            public void onSuccess(String result) {
                onDialogEnd();
                MsgEntity msgEntity = new Gson().fromJson(result, MsgEntity.class);
                if (msgEntity != null) {
                    // The server message is shown whatever the status; only a true status sends
                    // the bank-list broadcast and closes the form.
                    showToast(activity, msgEntity.getMessage());
                    if (msgEntity.isStatus()) {
                        BroadcastUtil.sendBankList(activity);
                        finish();
                    }
                }
            }

            @Override
            public void onError(String message) {
                onDialogEnd();
            }

            @Override
            public void onFailure(Throwable e) {
                onDialogEnd();
            }
        });
    }


    /**
     * Stores the selected bank name in bank_name; it stays "" until the spinner reports a
     * selection.
     */
    class BanSelectedListener implements AdapterView.OnItemSelectedListener {
        Context context;

        public BanSelectedListener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent,
                                   View view, int position, long id) {
            String bankName = bank_tabs[position];
            bank_name = bankName;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    private String bank_name = "";

    /**
     * province and city hold the selected display names sent by confirm; both are "" until the
     * spinners report a selection.
     */
    private String province = "";
    private String city = "";
    /**
     * Maps province name to its guid, the key that city rows carry as fGuid.
     */
    private HashMap<String, String> provinceHash = new HashMap<>();
    private String provinceString[] = new String[34];
    /**
     * Maps city name to cityNo for the currently selected province; getCitys clears it on each
     * call.
     */
    private HashMap<String, String> cityHash = new HashMap<>();
    /**
     * Code of the most recently selected city, looked up in cityHash.
     */
    private String cityNo = null;
    private String file;

    class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
        Context context;

        public ProvinceSelectedListener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent,
                                   View view, int position, long id) {
            // Each province pick looks up its guid, rebuilds the city array and sets a new city
            // adapter and listener, so the city spinner only ever lists the current province's
            // cities.
            String provinceName = provinceString[position];
            province = provinceName;
            String provinceNo = provinceHash.get(provinceName);
            cityString = getCitys(provinceNo, file);
            cityAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, cityString);
            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCity.setAdapter(cityAdapter);
            spCity.setOnItemSelectedListener(new CitySelectedListener());
            spCity.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    class CitySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent,
                                   View view, int position, long id) {
            String cityName = cityString[position];
            // city is stored before the empty check. If the name is empty, the code is looked up
            // for the first city in the list instead.
            city = cityName;
            if (cityName.equals("") || cityName == null) {
                cityName = cityString[0];
                cityNo = cityHash.get(cityName);
            } else {
                cityNo = cityHash.get(cityName);
                Log.i("AddBank", "cityNo" + cityNo);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Takes the first 34 array entries as provinces, reading "guid" and "cityName". A
     * JSONException, such as fewer than 34 entries, ends the loop and leaves the entries parsed so
     * far.
     */
    public void getProvinces(String jsondata) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsondata);
            for (int i = 0; i < 34; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String provinceNo = jsonObject.getString("guid");
                String provinceName = jsonObject.getString("cityName");
                provinceHash.put(provinceName, provinceNo);
                provinceString[i] = provinceName;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans from index 33 to the end and collects entries whose fGuid equals the province guid
     * into a 21-slot buffer. After the first match, every non-matching entry adds to continuous,
     * and the counter is never reset. Example: matches at 40 and 41, then non-matches at 42
     * through 47 bring continuous to 6 at 47, and the loop stops with j = 2.
     */
    public String[] getCitys(String provinceNo, String jsondata) {
        cityHash.clear();
        String cityBuffer[] = new String[21];
        JSONArray jsonArray = null;
        int i = 0, j = 0;
        int continuous = 0;
        boolean isFind = false;
        try {
            jsonArray = new JSONArray(jsondata);
            int length = jsonArray.length();
            for (i = 33; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String fguid = jsonObject.getString("fGuid");
                String cityName = jsonObject.getString("cityName");
                String cityNo = jsonObject.getString("cityNo");
                // A null provinceNo matches no row, so the result is an empty array.
                if (fguid.equals(provinceNo)) {
                    isFind = true;
                    cityHash.put(cityName, cityNo);
                    cityBuffer[j] = cityName;
                    j++;
                } else {
                    // stop after more than 5 non-matching entries once the province's cities were found
                    if (isFind) {
                        if (++continuous > 5) {
                            Log.i("AddBank", "城市数:" + j);
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copies only the j names that were filled, so the returned array has no empty tail.
        String cityString[] = new String[j];
        for (i = 0; i < j; i++) {
            cityString[i] = cityBuffer[i];
        }
        return cityString;
    }

    /**
     * Reads the raw ub_city resource as UTF-8 and joins its lines with no separator, which suits
     * JSON text. On IOException it returns "error", which getProvinces then fails to parse,
     * catching the exception itself.
     */
    public String readFile() {
        InputStream myFile = getResources().openRawResource(R.raw.ub_city);
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(myFile, "utf-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            Log.e("debug", e1.toString());
        }
        String content = "";
        try {
            String strLine = br.readLine();
            while (strLine != null) {
                content = content + strLine;
                strLine = br.readLine();
            }
            br.close();
            myFile.close();
            return content;
        } catch (IOException e) {
            e.printStackTrace();
            content = "error";
        }
        return content;
    }
}

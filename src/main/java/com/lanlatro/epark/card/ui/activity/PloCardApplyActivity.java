/*
 * Collects a parking-lot monthly card application. The user picks a bound plate and a card type
 * from one shared picker, steps the card count within the type's bounds, enters a name and phone,
 * and accepts the agreement. Submitting runs validateAndApply twice. The first pass sends an
 * arrears check through applyPresenter. A clear result comes back via showArrearsResult, which
 * validates again with the checked plate and then calls presenter.applyCard. Presenter results
 * arrive through showBindCars, showCardTypes and showCardDetails. The PloSearchInfo passed in the
 * intent is required; without it the screen finishes at once.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ecar.ecarnetwork.settings.NetworkSettings;
import com.lanlatro.epark.card.presenter.CardApplyPresenter;
import com.lanlatro.epark.card.presenter.PloCardApplyPresenter;
import com.lanlatro.epark.card.request.CardArrearsApi;
import com.lanlatro.epark.card.request.PloCardApi;
import com.lanlatro.epark.card.view.CardApplyContract;
import com.lanlatro.epark.card.view.CardBindContract;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.CommonPresenterHelper;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.TitleBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description：停车场月卡申请
 */
public class PloCardApplyActivity extends BasisActivity<PloCardApplyPresenter>
        implements CardApplyContract.CardApplyView, CardBindContract.PloCardApplyView {

    /**
     * Request code for the plate-binding screen. onActivityResult reacts only to this code
     * together with RESULT_OK.
     */
    public static final int REQUEST_CODE_PLATE = 877;

    /**
     * noticePresenter opens the agreement page and applyPresenter runs the arrears check. Both are
     * registered with addPresenter in initPresenter.
     */
    private CommonPresenterHelper noticePresenter;
    private CardApplyPresenter applyPresenter;

    /**
     * Holds the card count as text. getCount parses it back, and setCount is the only method that
     * writes it.
     */
    @BindView(R.id.month_card_count)
    TextView mTvCount;

    @BindView(R.id.plo_card_park_name)
    TextView mTvParkName;
    @BindView(R.id.plo_card_type)
    TextView mTvType;
    @BindView(R.id.month_card_valid_time)
    TextView mTvValidTime;
    @BindView(R.id.plo_card_plate)
    TextView mTvPlate;

    @BindView(R.id.plo_card_user_name)
    EditText mEtName;
    @BindView(R.id.plo_card_phone)
    EditText mEtPhone;
    @BindView(R.id.plo_card_ok)
    View mBtn;
    @BindView(R.id.plo_card_agreement_cb)
    CheckBox mCheckBox;

    @BindView(R.id.month_card_minus)
    View mViewMinus;
    @BindView(R.id.month_card_plus)
    View mViewPlus;

    /**
     * Backing lists for the shared picker, whose first option index points into one of them. Each
     * list is refilled or replaced before its picker is shown.
     */
    private List<PloCardTypeInfo> cardTypeList;
    private List<BindCarInfo> carList;

    private OptionsPickerView pickerView;
    /**
     * The field the shared picker writes to. It is set just before each show, so one selection
     * listener can serve both the plate and the card type.
     */
    private TextView pickerTarget;

    private PloSearchInfo searchInfo;
    /**
     * The chosen type and car are held apart from the text shown for them. validateAndApply
     * therefore also requires the plate text to match selectedCar.
     */
    private PloCardTypeInfo selectedType;
    private BindCarInfo selectedCar;
    /**
     * Set by showCardDetails; submitApply sends it with the application.
     */
    private String cardId;

    public static void start(Context context, Serializable data) {
        context.startActivity(new Intent(context, PloCardApplyActivity.class).
                putExtra("data", data));
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_card_apply;
    }

    @Override
    public void initPresenter() {
        presenter = new PloCardApplyPresenter(this, this, new PloCardApi());
        noticePresenter = new CommonPresenterHelper(this, this, null);
        applyPresenter = new CardApplyPresenter(this, this, new CardArrearsApi());
        addPresenter(noticePresenter);
        addPresenter(applyPresenter);
    }

    @Override
    protected void initIntentData() {
        Serializable data = getIntent().getSerializableExtra("data");
        // Any other extra type, or none at all, leaves searchInfo null, and initView then closes
        // the screen.
        if (data != null && data instanceof PloSearchInfo) {
            searchInfo = (PloSearchInfo) data;
        }
    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("月卡办理", this, null);

        if (searchInfo == null) {
            finish();
        } else {
            // With no type chosen yet, setCount(0) writes 0, disables plus and minus, and clears
            // the valid-until date.
            setCount(0);

            // Submission is allowed only while the agreement box is ticked. The listener fires
            // only on change, so the initial state is copied once below.
            mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mBtn.setEnabled(isChecked);
                }
            });
            mBtn.setEnabled(mCheckBox.isChecked());

            mTvParkName.setText(searchInfo.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_PLATE) {
            // Plates are fetched again only when the binding screen reports that a plate was
            // added.
            if (data.getBooleanExtra(BindPlatesActivity.KEY_IS_ADD_PLATE, false)) {
                loadPlates();
            }
        }
    }

    @OnClick({R.id.plo_card_type_layout, R.id.month_card_plus, R.id.month_card_minus,
            R.id.plo_card_agreement_web, R.id.plo_card_plate_layout, R.id.plo_card_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plo_card_plate_layout:
                loadPlates();
                return;
            case R.id.plo_card_type_layout:
                loadCardTypes();
                return;
            case R.id.month_card_plus:
            case R.id.month_card_minus: {
                // The count depends on the type's bounds, so it cannot change before a type is
                // picked. setCount then clamps the stepped value; for example, with max 3 and the
                // count at 3, plus asks for 4 and the count stays 3.
                if (selectedType == null) {
                    showMsg("请先选择月卡类型");
                    return;
                }
                int count;
                if (v.getId() == R.id.month_card_plus) {
                    count = getCount() + 1;
                } else {
                    count = getCount() - 1;
                }
                setCount(count);
                return;
            }
            case R.id.plo_card_agreement_web:
                showNotice("monthCardNoticeParkinglot");
                return;
            case R.id.plo_card_ok: {
                onSubmit();
                return;
            }
        }
    }

    private void onSubmit() {
        validateAndApply(null);
    }

    /**
     * This runs in two passes. A null checkedPlate sends the form to the arrears check. When that
     * check comes back clear, showArrearsResult calls this again with its plate, and the form is
     * submitted.
     */
    private void validateAndApply(String checkedPlate) {
        // Checks run in screen order and stop at the first failure. Most failures show the field's
        // own hint as the message.
        String name = mEtName.getText().toString().trim();
        if (name.isEmpty()) {
            showMsg(mEtName.getHint().toString());
            return;
        }

        if (DurationFormatter.containsEmoji(name)) {
            showMsg("不支持表情输入");
            return;
        }

        String plate = mTvPlate.getText().toString().trim();
        if (plate.isEmpty() || selectedCar == null) {
            showMsg(mTvPlate.getHint().toString());
            return;
        }

        String phone = mEtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            showMsg(mEtPhone.getHint().toString());
            return;
        } else if (!DurationFormatter.isPhoneNumber(phone)) {
            showMsg("请输入正确的手机号码");
            return;
        }

        String type = mTvType.getText().toString().trim();
        if (type.isEmpty() || selectedType == null) {
            showMsg(mTvType.getHint().toString());
            return;
        }

        if (!mCheckBox.isChecked()) {
            showMsg("请仔细阅读" + mCheckBox.getText().toString());
            return;
        }

        // The plate text must still match the selected car and, on the second pass, also the plate
        // that came back from the arrears check. Otherwise the plate is cleared and must be picked
        // again, so a plate changed during the check is not submitted.
        if (!plate.equals(selectedCar.getCarnumber()) || (checkedPlate != null && !checkedPlate.equals(plate))) {
            mTvPlate.setText("");
            showMsg(mTvPlate.getHint().toString());
            return;
        }

        // A count of 0 stops here. It comes from a type without valid bounds or from text that
        // does not parse.
        int count = getCount();
        if (count <= 0) {
            showMsg("办理个数不可用");
            return;
        }
        if (checkedPlate == null) {
            // 先查询欠费
            queryArrears(selectedCar.getCarnumber(), selectedType.getCardtypeid());
        } else {
            // 提交申请
            submitApply(this.cardId, name, phone, count, searchInfo, selectedCar, selectedType);
        }
    }

    private int getCount() {
        int count = 0;
        try {
            // Any text that does not parse as an int, including empty text, counts as 0.
            count = Integer.parseInt(mTvCount.getText().toString());
        } catch (Exception e) {
        }
        return count;
    }

    /**
     * The count is clamped to [min, max]. For example, with min 1 and max 12, 0 becomes 1 with
     * minus disabled, and 13 becomes 12 with plus disabled; equal min and max allow that one count.
     * If min is not positive or max is below min, the count becomes 0 and both buttons are
     * disabled, so the count check blocks submission.
     */
    private void setCount(int count) {
        int c = 0;
        if (selectedType != null) {
            int minC = selectedType.getMinNumInteger();
            int maxC = selectedType.getMaxNumInteger();
            if (minC > 0 && maxC >= minC) {
                mViewMinus.setEnabled(true);
                mViewPlus.setEnabled(true);

                c = count;
                if (c <= minC) {
                    c = minC;
                    mViewMinus.setEnabled(false);
                }
                if (c >= maxC) {
                    c = maxC;
                    mViewPlus.setEnabled(false);
                }
            } else {
                mViewMinus.setEnabled(false);
                mViewPlus.setEnabled(false);
            }
        } else {
            mViewMinus.setEnabled(false);
            mViewPlus.setEnabled(false);
        }

        mTvCount.setText(String.valueOf(c));

        updateValidTime();
    }

    private void updateValidTime() {
        if (selectedType == null) {
            mTvValidTime.setText("");
        } else {
            // 月卡办理个数
            int count = getCount();
            // countTime is the count times the type's number. A result of zero or less leaves the
            // date blank.
            int countTime = count * selectedType.getNumberInteger();
            if (countTime <= 0) {
                mTvValidTime.setText("");
            } else {
                // Counting starts from NetworkSettings' current time when it is positive, and
                // otherwise from the device clock.
                Calendar calendar = Calendar.getInstance();
                long date = NetworkSettings.getInstance(PloCardApplyActivity.this).getCurrentTime();
                if (date > 0) {
                    calendar.setTimeInMillis(date);
                }
                // Whole sixes of countTime are added as months, and each remaining unit as 30
                // days. For example, count 2 with number 4 gives 8, which becomes 6 months and
                // then 60 days.
                int months = countTime / 6 * 6;
                int days = (countTime % 6) * 30;
                if (months > 0) {
                    calendar.add(Calendar.MONTH, months);
                }
                if (days > 0) {
                    calendar.add(Calendar.DAY_OF_MONTH, days);
                }

                // One millisecond is taken off, so the shown end falls just before the computed
                // moment.
                long time = calendar.getTime().getTime() - 1;
                String end = DateDeserializer.formatDate(time);
                mTvValidTime.setText(end);
            }
        }
    }

    /**
     * 加载车牌列表
     */
    private void loadPlates() {
        if (presenter != null) {
            presenter.getBindCars();
        }
    }

    /**
     * 加载月卡列表
     */
    private void loadCardTypes() {
        // Card types are looked up by the park's comid, so they need the searchInfo from the
        // intent.
        if (presenter != null && searchInfo != null) {
            presenter.getCardTypes(searchInfo.getComid());
        }
    }

    /**
     * 欠费查询
     */
    private void queryArrears(String carnumber, String cardTypeId) {
        if (applyPresenter != null) {
            applyPresenter.checkArrears(carnumber, cardTypeId);
        }
    }

    private void submitApply(String cardId, String name, String phone, int count,
                             PloSearchInfo park, BindCarInfo car, PloCardTypeInfo type) {
        if (presenter != null) {
            // validateAndApply has already checked these values. This second guard drops the call
            // without a message if any of them is empty or null.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && car != null && park != null && type != null) {
                presenter.applyCard(cardId, name, phone, count, park, car, type);
            }
        }
    }

    @Override
    public void showBindCars(List<BindCarInfo> list) {
        if (carList == null) {
            carList = new ArrayList<>();
        }
        carList.clear();
        // carList was cleared first, so old cars cannot be picked. An empty or missing list sends
        // the user to bind a plate, using REQUEST_CODE_PLATE so onActivityResult can reload
        // afterwards.
        if (list == null || list.isEmpty()) {
            showMsg("请绑定车牌后办理月卡");
            startActivityForResult(new Intent(this, BindPlatesActivity.class), REQUEST_CODE_PLATE);
        } else {
            carList.addAll(list);
            showPicker("车牌号码", carList, mTvPlate);
        }
    }

    @Override
    public void showCardTypes(List<PloCardTypeInfo> cardTypes) {
        cardTypeList = cardTypes;
        // The list is stored even when empty, so an older type list is not used by the picker's
        // selection listener.
        if (cardTypes == null || cardTypes.isEmpty()) {
            showMsg("暂无月卡类型");
        } else {
            showPicker("月卡类型", cardTypes, mTvType);
        }
    }

    @Override
    public void showArrearsResult(ArrearsResultInfo result, String plate) {
        // Arrears stop the flow at a dialog. A clear result resumes validation with the checked
        // plate.
        if (!result.isArrear()) {
            // A clear result re-enters validation with the checked plate, and this time a valid
            // form goes to submitApply instead of another check.
            validateAndApply(plate);
        } else if (applyPresenter != null) {
            applyPresenter.showArrearsDialog(result);
        }
    }

    @Override
    public void showCardDetails(String cardId) {
        this.cardId = cardId;
        // The returned card id is shown in PloCardDetailsActivity's CONFIRM mode.
        PloCardDetailsActivity.start(PloCardApplyActivity.this, PloCardDetailsActivity.TYPE_CONFIRM, cardId);
    }

    private void showPicker(String title, List list, TextView textView) {
        // An empty list or a missing field shows no picker and leaves pickerTarget unchanged.
        if (list == null || list.isEmpty()) return;
        if (textView == null) return;

        pickerTarget = textView;

        // The picker and its listener are built once and reused. Title, items and initial
        // selection are set again on every show.
        if (pickerView == null) {
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View view) {
                    // The listener reads pickerTarget when a row is chosen, so the field that
                    // opened the picker last receives the result.
                    if (pickerTarget == null) return;
                    switch (pickerTarget.getId()) {
                        case R.id.plo_card_plate:
                            // options1 is checked against the list's size before it is used as an
                            // index.
                            if (carList == null || carList.size() <= options1) return;
                            selectedCar = carList.get(options1);
                            pickerTarget.setText(selectedCar.getPickerViewText());
                            break;
                        case R.id.plo_card_type:
                            if (cardTypeList == null || cardTypeList.size() <= options1) return;
                            selectedType = cardTypeList.get(options1);
                            pickerTarget.setText(selectedType.getPickerViewText());
                            // A new type resets the count to its minimum, and setCount clamps it
                            // and updates the valid-until date.
                            setCount(selectedType.getMinNumInteger());
                            break;
                    }
                }
            }).setCancelText("取消").setSubmitText("确定")
                    .setContentTextSize(18).setTitleSize(14)
                    .setTitleColor(getResources().getColor(R.color.text_02))
                    .setSubmitColor(getResources().getColor(R.color.text_theme_01))
                    .setCancelColor(getResources().getColor(R.color.text_03))
                    .setTitleBgColor(getResources().getColor(R.color.background_02))
                    .setBgColor(getResources().getColor(R.color.background_01))
                    .setTextColorCenter(getResources().getColor(R.color.text_02))
                    .setTextColorOut(getResources().getColor(R.color.text_03))
                    .setDividerColor(getResources().getColor(R.color.background_02))
                    .setOutSideCancelable(true)
                    .setCyclic(false, false, false)
                    .isCenterLabel(true)
                    .isDialog(false)
                    .build();
        }
        pickerView.setTitleText(title);
        pickerView.setPicker(list);
        // The initial row comes from CardApplyActivity.pickerPosition, given the list and the
        // field's current text.
        pickerView.setSelectOptions(CardApplyActivity.pickerPosition(list, pickerTarget.getText()));
        pickerView.show();
    }

    /**
     * 显示协议内容
     */
    private void showNotice(String key) {
        // Without noticePresenter the agreement page does not open.
        if (noticePresenter != null) {
            noticePresenter.openPage(key);
        }
    }
}

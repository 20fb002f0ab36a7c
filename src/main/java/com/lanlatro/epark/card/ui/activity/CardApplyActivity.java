/*
 * Collects a month-card application. The user picks a bound plate, a section (returned by
 * SectionChooseActivity) and a card type, then sets a card count within that type's limits and
 * accepts the agreement. The form presenter loads plates and card types and sends the application,
 * a helper opens the agreement page, and a third presenter checks arrears. Submitting takes two
 * passes: first an arrears query for the plate, then, when showArrearsResult reports none, the
 * application itself. One picker dialog serves both plates and card types, and pickerTarget routes
 * each selection to the right field.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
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
import com.contrarywind.interfaces.IPickerViewData;
import com.ecar.ecarnetwork.settings.NetworkSettings;
import com.lanlatro.epark.card.presenter.CardApplyPresenter;
import com.lanlatro.epark.card.presenter.CardApplyFormPresenter;
import com.lanlatro.epark.card.request.BindCarApi;
import com.lanlatro.epark.card.request.CardArrearsApi;
import com.lanlatro.epark.card.view.CardApplyContract;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.pub.lintong.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.CommonPresenterHelper;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.DurationFormatter;
import com.lanlatro.epark.util.TitleBarHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Receives the presenters' results through onBindCars, onCardTypes, showArrearsResult and
 * showCardDetails.
 */
public class CardApplyActivity extends BasisActivity<CardApplyFormPresenter> implements CardApplyContract.FormView, CardApplyContract.CardApplyView {

    /**
     * Request codes for the two activities started for a result; onActivityResult uses them to
     * tell the replies apart.
     */
    public static final int REQUEST_BIND_PLATE = 877;
    public static final int REQUEST_SECTION = 878;

    @BindView(R.id.card_apply_name) EditText mEtName;
    @BindView(R.id.card_apply_phone) EditText mEtPhone;
    @BindView(R.id.card_apply_idcard) EditText mEtIDCard;
    @BindView(R.id.card_apply_plate) TextView mTvPlate;
    @BindView(R.id.card_apply_section) TextView mTvSection;
    @BindView(R.id.card_apply_type) TextView mTvType;
    @BindView(R.id.card_apply_agreement_cb) CheckBox mCheckBox;
    @BindView(R.id.card_apply_ok) View mBtn;
    @BindView(R.id.month_card_count) TextView mTvCount;
    @BindView(R.id.month_card_minus) View mViewMinus;
    @BindView(R.id.month_card_plus) View mViewPlus;
    @BindView(R.id.month_card_valid_time) TextView mTvValidTime;
    /**
     * bindCars and cardTypes hold the lists last shown in the picker, and the picker's selected
     * index is read back from them.
     */
    private List<BindCarInfo> bindCars;                 // 绑定车牌
    private List<CardTypeInfo> cardTypes;               // 月卡类型
    private CardSectionInfo selectedSection;            // 选择的路段
    private CardTypeInfo selectedCardType;              // 选择的月卡类型
    private BindCarInfo selectedCar;                    // 选择的绑定车牌

    private CommonPresenterHelper noticePresenter;      // 公告
    private CardApplyPresenter cardPresenter;           // 欠费查询

    /**
     * The picker is built on first use and reused afterwards; pickerTarget records which text view
     * the current selection fills.
     */
    private OptionsPickerView pickerView;               // 选择协助类
    private TextView pickerTarget;                      // 选择目标
    /**
     * Both ids are stored by showCardDetails and passed to every later applyCard call.
     */
    private String cardId;
    private String orderId;

    @Override
    public void initPresenter() {
        // The form presenter goes into the base class's presenter field; only the other two are
        // registered through addPresenter.
        presenter = new CardApplyFormPresenter(this, this, new BindCarApi());
        noticePresenter = new CommonPresenterHelper(this, this, null);
        cardPresenter = new CardApplyPresenter(this, this, new CardArrearsApi());
        addPresenter(noticePresenter);
        addPresenter(cardPresenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        TitleBarHelper.initTitleBar("月卡办理", this, null);
        // Starts at count 0 with both steppers disabled, because no card type is selected yet.
        updateCount(0);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBtn.setEnabled(isChecked);
            }
        });
        // The checkbox listener only reacts to later changes, so the button's starting state is
        // set here.
        mBtn.setEnabled(mCheckBox.isChecked());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_BIND_PLATE) {
                boolean isAddPlate = data.getBooleanExtra(BindPlatesActivity.KEY_IS_ADD_PLATE, false);
                // After the user adds a plate, the bound plates are reloaded so the plate picker
                // opens again.
                if (isAddPlate) {
                    choosePlate();
                }
            } else if (requestCode == REQUEST_SECTION) {
                // Card types are loaded per section, so choosing a new section clears the chosen
                // type and the count.
                selectedSection = (CardSectionInfo) data.getSerializableExtra("data");
                mTvSection.setText(selectedSection.getSectionString());
                resetCardType();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_card_apply;
    }

    @OnClick({R.id.card_apply_agreement_web, R.id.card_apply_plate_layout, R.id.card_apply_ok, R.id.month_card_minus, R.id.month_card_plus, R.id.card_apply_type_layout, R.id.card_apply_section_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_apply_agreement_web:
                openAgreement("monthCardNotice");
                break;
            case R.id.card_apply_plate_layout:
                choosePlate();
                break;
            case R.id.card_apply_ok:
                submit();
                break;
            case R.id.card_apply_section_layout:
                Intent it = new Intent(this, SectionChooseActivity.class);
                startActivityForResult(it, REQUEST_SECTION);
                break;
            case R.id.card_apply_type_layout:
                // Card types are fetched for a section id, so a section must be chosen first.
                if (selectedSection != null) {
                    loadCardTypes(selectedSection.getSectionid());
                } else {
                    showMsg("请先选择需要办理的路段");
                }
                break;
            case R.id.month_card_minus:
            case R.id.month_card_plus:
                // The steppers act only once a type is chosen. updateCount then clamps the new
                // value, for example count 3 with max 3 plus pressed gives 4, which is clamped
                // back to 3.
                if (selectedSection == null || selectedCardType == null) {
                    showMsg("请先选择月卡类型");
                    break;
                }
                int count = getCardCount();
                count = v.getId() == R.id.month_card_plus ? (count + 1) : (count - 1);
                updateCount(count);
                break;
            default:
                break;
        }
    }

    /**
     * 提交申请
     */
    private void submit() {
        submit(null);
    }

    /**
     * 触发：<br>
     * 1. 提交申请按钮<br>
     * 2. 查询完车牌欠费后，如果未欠费，不需要用户操作直接进入此方法<br>
     *
     * @param checkedPlate 已查询欠费的车牌，为 null 时先查询欠费
     */
    private void submit(String checkedPlate) {
        // Each check runs in order and the first failure stops the submit, usually showing the
        // field's own hint as the message.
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
        // Both the shown text and the selected car object are required, because the query and the
        // application use selectedCar.
        if (plate.isEmpty() || selectedCar == null) {
            showMsg(mTvPlate.getHint().toString());
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            showMsg(mEtPhone.getHint().toString());
            return;
        }
        if(!DurationFormatter.isPhoneNumber(phone)){
            showMsg("请输入正确的手机号码");
            return;
        }
        String section = mTvSection.getText().toString().trim();
        if (section.isEmpty()) {
            showMsg(mTvSection.getHint().toString());
            return;
        }
        String type = mTvType.getText().toString().trim();
        if (type.isEmpty() || selectedCardType == null) {
            showMsg(mTvType.getHint().toString());
            return;
        }
        if (!mCheckBox.isChecked()) {
            showMsg("请仔细阅读" + mCheckBox.getText().toString());
            return;
        } else if (!plate.equals(selectedCar.getCarnumber()) || (checkedPlate != null && !checkedPlate.equals(plate))) {
            mTvPlate.setText("");
            showMsg(mTvPlate.getHint().toString());
            return;
        }
        int count = getCardCount();
        // The count is 0 whenever the card type's min/max range was invalid, so such a type cannot
        // be submitted.
        if (count <= 0) {
            showMsg("办理个数不可用");
            return;
        }
        // The first pass (null) only queries arrears. showArrearsResult calls back here with the
        // checked plate when there are none.
        if (checkedPlate == null) {
            queryArrears(selectedCar.getCarnumber(), selectedCardType.getCardtypeid());
        } else {
            // cardId and orderId are set only by showCardDetails and are null until then.
            applyCard(cardId,orderId,name, phone, count, selectedCar, selectedSection, selectedCardType);
        }
    }

    /**
     * 清空月卡类型
     */
    private void resetCardType() {
        mTvType.setText("");
        selectedCardType = null;
        updateCount(0);
    }

    /**
     * 获取当前月卡个数
     */
    private int getCardCount() {
        int count;
        // Text that is not a number counts as 0.
        try {
            count = Integer.parseInt(mTvCount.getText().toString());
        } catch (Exception e) {
            count = 0;
        }
        return count;
    }

    /**
     * 更新月卡个数
     */
    private void updateCount(int count) {
        int minCount, maxCount;
        if (selectedCardType != null) {
            minCount = selectedCardType.getMinNumInteger();
            maxCount = selectedCardType.getMaxNumInteger();
            // Steps are enabled only for a valid range: minimum above 0 and maximum not below it
            // (equal ones allow that one count). Otherwise the count is forced to 0. Example: min 1,
            // max 3 and count 5 gives 3 with plus disabled.
            if (minCount > 0 && maxCount >= minCount) {
                mViewMinus.setEnabled(true);
                mViewPlus.setEnabled(true);
                if (count <= minCount) {
                    count = minCount;
                    mViewMinus.setEnabled(false);
                }
                if (count >= maxCount) {
                    count = maxCount;
                    mViewPlus.setEnabled(false);
                }
            } else {
                mViewMinus.setEnabled(false);
                mViewPlus.setEnabled(false);
                count = 0;
            }
        } else {
            mViewMinus.setEnabled(false);
            mViewPlus.setEnabled(false);
            count = 0;
        }
        mTvCount.setText(String.valueOf(count));
        updateValidTime();
    }

    /**
     * 更新月卡有效期
     */
    private void updateValidTime() {
        if (selectedCardType == null) {
            mTvValidTime.setText("");
            return;
        }
        // Multiplies the number of cards by the type's per-card number; zero or less clears the
        // shown date.
        int count = getCardCount() * selectedCardType.getNumberInteger();
        if (count <= 0) {
            mTvValidTime.setText("");
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Prefers the time from NetworkSettings when it is positive, otherwise keeps the device
        // clock.
        long now = NetworkSettings.getInstance(this).getCurrentTime();
        if (now > 0) {
            calendar.setTimeInMillis(now);
        }
        // Whole multiples of 6 are added as months and the remainder as 30 days each. For example,
        // 8 gives 6 months plus 60 days, and 5 gives 0 months plus 150 days.
        int monthCount = count / 6 * 6;
        int dayCount = count % 6 * 30;
        if (monthCount > 0) {
            calendar.add(Calendar.MONTH, monthCount);
        }
        if (dayCount > 0) {
            calendar.add(Calendar.DATE, dayCount);
        }
        // Subtracting one millisecond makes the shown date the last instant inside the period, not
        // the start of the next one.
        String time = DateDeserializer.formatDate(calendar.getTime().getTime() - 1);
        mTvValidTime.setText(time);
    }

    @Override
    public void onBindCars(List<BindCarInfo> data) {
        // The list is created lazily and cleared on every result, so it holds only the latest
        // plates.
        if (bindCars == null) {
            bindCars = new ArrayList<>();
        }
        bindCars.clear();
        // With no bound plates, the user is sent to bind one, and the REQUEST_BIND_PLATE result
        // then reloads the plates.
        if (data == null || data.isEmpty()) {
            showMsg("请绑定车牌后办理月卡");
            startActivityForResult(new Intent(this, BindPlatesActivity.class), REQUEST_BIND_PLATE);
            return;
        }
        bindCars.addAll(data);
        showPicker("车牌号码", bindCars, mTvPlate);
    }

    @Override
    public void onCardTypes(List<CardTypeInfo> infos) {
        // Stored even when empty, so a later selection is never read from a stale list.
        cardTypes = infos;
        if (cardTypes == null || cardTypes.isEmpty()) {
            showMsg("暂无月卡类型");
            return;
        }
        showPicker("月卡类型", cardTypes, mTvType);
    }

    @Override
    public void showArrearsResult(ArrearsResultInfo info, String plate) {
        // No arrears starts the second submit pass with the checked plate; with arrears the
        // presenter's dialog is shown and the application stops.
        if (!info.isArrear()) {
            submit(plate);
        } else {
            if (cardPresenter != null) {
                cardPresenter.showArrearsDialog(info);
            }
        }
    }

    @Override
    public void showCardDetails(String cardId,String orderId) {
        this.cardId=cardId;
        this.orderId = orderId;
        CardDetailsActivity.start(this, CardDetailsActivity.TYPE_CONFIRM, cardId);
    }

    /**
     * 显示选择
     */
    private void showPicker(String title, List infos, TextView target) {
        // Shows nothing for an empty list or a missing target, and pickerTarget keeps its previous
        // value.
        if (infos == null || infos.isEmpty() || target == null) {
            return;
        }
        pickerTarget = target;
        if (pickerView == null) {
            // The listener is created once, but it reads pickerTarget and the lists at selection
            // time, so it fills whichever view showPicker last targeted.
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (pickerTarget == null) {
                        return;
                    }
                    switch (pickerTarget.getId()) {
                        case R.id.card_apply_type:
                            // The bounds check guards against a list replaced since the picker
                            // opened; choosing a type resets the count to that type's minimum.
                            if (cardTypes != null && cardTypes.size() > options1) {
                                selectedCardType = cardTypes.get(options1);
                                pickerTarget.setText(selectedCardType.getPickerViewText());
                                updateCount(selectedCardType.getMinNumInteger());
                            }
                            break;
                        case R.id.card_apply_plate:
                            if (bindCars != null && bindCars.size() > options1) {
                                selectedCar = bindCars.get(options1);
                                pickerTarget.setText(selectedCar.getPickerViewText());
                            }
                            break;
                        default:
                            break;
                    }
                }
            })
                    .setCancelText("取消").setSubmitText("确定").setContentTextSize(18).setTitleSize(14)
                    .setTitleColor(getResources().getColor(R.color.text_02)).setSubmitColor(getResources().getColor(R.color.text_theme_01))
                    .setCancelColor(getResources().getColor(R.color.text_03)).setTitleBgColor(getResources().getColor(R.color.background_02)).setBgColor(getResources().getColor(R.color.background_01))
                    .setTextColorCenter(getResources().getColor(R.color.text_02)).setTextColorOut(getResources().getColor(R.color.text_03)).setDividerColor(getResources().getColor(R.color.background_02)).setOutSideCancelable(true)
                    .setCyclic(false, false, false).isCenterLabel(true).isDialog(false)
                    .build();
        }
        pickerView.setTitleText(title);
        pickerView.setPicker(infos);
        // The picker reopens at the choice already shown in the target, or at the first item.
        pickerView.setSelectOptions(pickerPosition(infos, pickerTarget.getText()));
        pickerView.show();
    }

    /**
     * The current choice of a picker: the index of the item whose picker text the target shows,
     * or the first item when the text is not found in the list. Both card forms start their
     * picker there.
     */
    static int pickerPosition(List infos, CharSequence text) {
        for (int i = 0; i < infos.size(); i++) {
            // Each list item is cast to IPickerViewData, so both lists passed in must hold items
            // of that type.
            if (text.toString().equals(((IPickerViewData) infos.get(i)).getPickerViewText())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 绑定车牌
     */
    private void choosePlate() {
        if (presenter != null) {
            // The plates arrive later in onBindCars, which opens the picker.
            presenter.getBindCars();
        }
    }

    /**
     * 月卡类型
     */
    private void loadCardTypes(String sectionId) {
        if (presenter != null) {
            // The types arrive later in onCardTypes.
            presenter.getCardTypes(sectionId);
        }
    }

    /**
     * 欠费查询
     */
    private void queryArrears(String carNumber, String cardType) {
        if (cardPresenter != null) {
            // The outcome arrives later in showArrearsResult with the queried plate.
            cardPresenter.checkArrears(carNumber, cardType);
        }
    }

    /**
     * 申请月卡
     */
    private void applyCard(String cardId,String orderId, String userName, String phone, int count, BindCarInfo car, CardSectionInfo section, CardTypeInfo cardType) {
        // Does nothing when any required value is empty or null.
        if (presenter != null && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(phone) && car != null && section != null && cardType != null) {
            presenter.applyCard(cardId,orderId,userName, phone, count, car, section, cardType);
        }
    }

    /**
     * 打开协议
     */
    private void openAgreement(String url) {
        if (noticePresenter != null) {
            // The argument is a key passed to openPage, here "monthCardNotice".
            noticePresenter.openPage(url);
        }
    }

}

/*
 * Stand-in for IntlPhoneInput of the intl-phone-input library (no registry serves it).
 * Own code written from this app's callers: a phone field whose number is checked and written
 * in E.164 by libphonenumber, with the country from setEmptyDefault (or from setNumber) as the
 * region of numbers typed without a leading "+".
 */
package net.rimoto.intlphoneinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class IntlPhoneInput extends LinearLayout {
    private final PhoneNumberUtil util = PhoneNumberUtil.getInstance();
    private final EditText phoneEdit;
    private String region = "ZZ";

    public IntlPhoneInput(Context context) {
        this(context, null);
    }

    public IntlPhoneInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        phoneEdit = new EditText(context);
        phoneEdit.setId(getResources().getIdentifier("intl_phone_edit__phone", "id", getContext().getPackageName()));
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setSingleLine(true);
        addView(phoneEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The country (ISO code such as "kw") of numbers entered without a country code. */
    public void setEmptyDefault(String iso) {
        if (iso != null && !iso.isEmpty()) {
            region = iso.toUpperCase(Locale.ROOT);
            phoneEdit.setHint(hintFor(region));
        }
    }

    /** Shows a number (E.164 or national); its country becomes the current one. */
    public void setNumber(String number) {
        Phonenumber.PhoneNumber parsed = parse(number);
        if (parsed == null) {
            phoneEdit.setText(number);
            return;
        }
        String numberRegion = util.getRegionCodeForNumber(parsed);
        if (numberRegion != null && !"ZZ".equals(numberRegion)) {
            region = numberRegion;
        }
        phoneEdit.setText(util.getNationalSignificantNumber(parsed));
    }

    /** The entered number in E.164, or null when it is not a valid number. */
    public String getNumber() {
        Phonenumber.PhoneNumber parsed = parse(phoneEdit.getText().toString());
        if (parsed == null || !util.isValidNumber(parsed)) {
            return null;
        }
        return util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public boolean isValid() {
        return getNumber() != null;
    }

    private Phonenumber.PhoneNumber parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return util.parse(text.trim(), region);
        } catch (NumberParseException e) {
            return null;
        }
    }

    private String hintFor(String regionCode) {
        Phonenumber.PhoneNumber example = util.getExampleNumberForType(regionCode, PhoneNumberUtil.PhoneNumberType.MOBILE);
        return example == null ? null : util.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
    }
}

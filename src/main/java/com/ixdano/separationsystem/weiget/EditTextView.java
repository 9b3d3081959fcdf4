/*
 * Single-line text field that takes a length limit and an input mode from XML and sets the
 * matching keyboard type. As the user types, over-long text is drawn in red strikethrough and a
 * toast is shown. isEmpty combines blank text with the isToLong and isError flags, so one call
 * reports blank, over-long or flagged input. The focus listener runs CheckLenth and then the
 * password and phone checks in CheckEtContent when the field loses focus.
 */
package com.ixdano.separationsystem.weiget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixdano.separationsystem.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextView extends AppCompatEditText {

	private int etLenthLimit = 30;
	private boolean hasEditFocus = false;
	private boolean isToLong = false;
	private boolean isError = false;
	private Mode inputMode = Mode.Default;

	/**
	 * The original text colors, captured before any red styling so setTextLineNull can restore
	 * them.
	 */
	private ColorStateList TextColor;

	public EditTextView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor runs initView; the other two keep the defaults and add no text
	 * watcher, line limit or input type.
	 */
	public EditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private void initView(Context context, AttributeSet attrs) {
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.EditTextView);
		if (a.hasValue(1)) {
			etLenthLimit = a.getInteger(1, -1);
		}
		if (a.hasValue(0)) {
			// Unknown mode numbers fall back to Default through mapIntToValue.
			inputMode = Mode.mapIntToValue(a.getInteger(0, 0));

		}
		TextColor = getTextColors();

		addTextChangedListener(textWatcher);
		setMaxLines(1);
		setinPutMode(inputMode);
	}

	private void setinPutMode(Mode mode) {
		switch (mode) {
		case PassWord:
			setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			break;
		case Phone:
			setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case Number:
			setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		// Default mode leaves whatever input type the XML set.
		default:
			break;
		}
	}

	private void CheckEtContent() {
		switch (inputMode) {
		case PassWord:
			// A password needs at least 6 trimmed characters and a phone number must pass
			// isMobileNO. Each failure shows a toast and sets isError, success clears it, and
			// other modes leave the flag as it was.
			if (!isEmpty()) {
				if (!isRightPassWord()) {
					Toast.makeText(getContext(), R.string.password_limit_6, Toast.LENGTH_SHORT).show();
					isError = true;
				} else {
					isError = false;
				}
			} else {
				Toast.makeText(getContext(), R.string.please_et_content, Toast.LENGTH_SHORT).show();
				isError = true;
			}
			break;
		case Phone:
			if (!isEmpty()) {
				if (!isMobileNO()) {
					Toast.makeText(getContext(), R.string.please_et_right_tel, Toast.LENGTH_SHORT).show();
					setTextLine(this);
					isError = true;
				} else {
					isError = false;
				}
			} else {
				Toast.makeText(getContext(), R.string.please_et_content, Toast.LENGTH_SHORT).show();
				isError = true;
			}
			break;

		default:
			break;
		}

	}

	private static final String EMAIL_PATTERN = "^[a-zA-Z0-9#_~!$&'()*+,;=:.\"(),:;<>@\\[\\]\\\\]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*$";

	private Pattern pattern = Pattern.compile(EMAIL_PATTERN);

	private Matcher matcher;

	public boolean validateEmail(String email) {
		matcher = pattern.matcher(email);
		return matcher.matches();
	}

	private void CheckLenth() {
		String etStr = getText().toString().trim();

		// Compares the trimmed length, so with the default of 30 a 31-character entry is flagged,
		// while spaces around the text do not count.
		if (etStr != null && etStr.length() > etLenthLimit) {

			Toast.makeText(getContext(), getContext().getString(R.string.Content_is_too_long), Toast.LENGTH_SHORT).show();
			isToLong = true;

			setTextLine(this);

		} else {
			isToLong = false;

		}
	}

	private boolean isMobileNO() {
		String etContent = getText().toString().trim();

		String telRegex = "[1]\\d{10}"; // "[1]"代表第1位为数字1，"\\d{10}"代表后面是可以是0～9的数字，有10位。
		// The text is trimmed first. An 11-digit string starting with 1 passes, while 10 or 12
		// digits or a leading + fail.
		return etContent.matches(telRegex);
	}

	private boolean isRightPassWord() {
		String etContent = getText().toString().trim();
		if (etContent == null) {
			return true;
		}
		// For example, "abc12" has 5 characters and fails, while "abc123" passes.
		if (etContent.length() < 6) {

			return false;
		}
		return true;

	}

	public void setInputLine(EditText tv) {

		tv.setTextColor(0xffff0000);

		// 获取TextView的画笔对象
		TextPaint tp = tv.getPaint();
		tp.setColor(0xffff0000);
		tv.setMaxLines(1);

		// 设置中划线着重号
		tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	private void setTextLine(EditText tv) {
		tv.setTextColor(0xffff0000);

		// 获取TextView的画笔对象
		TextPaint tp = tv.getPaint();
		// setFlags below replaces every paint flag, so anti-aliasing is off while the
		// strikethrough shows.
		tp.setColor(0xffff0000);
		// 设置中划线着重号
		tp.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	private void setTextLineNull(EditText tv) {
		TextPaint tp = tv.getPaint();
		tp.setColor(0xffff0000);
		// Replacing the flags with anti-aliasing alone removes the strikethrough, and the restored
		// text color then overrides the red paint color.
		tp.setFlags(Paint.ANTI_ALIAS_FLAG);
		tv.setTextColor(TextColor);
	}

	public boolean isEmpty() {
		String etStr = getText().toString().trim();
		// true for blank text, and also whenever the length or content check has flagged the
		// field.
		return TextUtils.isEmpty(etStr) || isToLong || isError;
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (getText().toString().trim().length() == 0) {
				setTextLineNull(EditTextView.this);
			}

			// This check uses the untrimmed length, while CheckLenth uses the trimmed length.
			// Both allow exactly etLenthLimit characters.
			if (getText().toString().length() > etLenthLimit) {

				// The toast fires only on the change into too-long, so typing further past the
				// limit shows nothing new. With limit 30, the 31st character shows the toast, the
				// 32nd does not, and deleting back to 30 restores normal styling.
				if (isToLong == false) {
					Toast.makeText(getContext(), getContext().getString(R.string.Content_is_too_long), Toast.LENGTH_SHORT).show();
				}
				isToLong = true;
				setTextLine(EditTextView.this);
			} else {
				isToLong = false;
				setTextLineNull(EditTextView.this);
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * 焦点改变的监听事件
	 */
	@Deprecated
	private OnFocusChangeListener onFocusChangeListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Checks run only on a focus loss that follows a gain; hasEditFocus pairs the two.
			if (hasFocus) {
				hasEditFocus = true;
			} else {
				if (hasEditFocus) {
					CheckLenth();
					CheckEtContent();
				}
				hasEditFocus = false;
			}
		}
	};

	// 定义枚举属性
	public enum Mode {
		Default(0), PassWord(1), Phone(2), Number(3);
		private int mIntValue;

		static Mode mapIntToValue(final int modeInt) {
			for (Mode value : Mode.values()) {
				// Linear scan over the four modes: 2 gives Phone and 7 gives Default.
				if (modeInt == value.getIntValue()) {
					return value;
				}
			}
			return getDefault();
		}

		Mode(int intValue) {
			mIntValue = intValue;
		}

		static Mode getDefault() {
			return Default;
		}

		int getIntValue() {
			return mIntValue;
		}
	}

}

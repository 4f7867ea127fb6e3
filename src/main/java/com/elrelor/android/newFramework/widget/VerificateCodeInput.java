/*
 * Shows a row of single-character EditText boxes for entering a code, and reports the joined text
 * to an OnCompleteListener once every box is filled. Each box gets key, focus, long-click and text
 * listeners in setupItem. These listeners share focusIndex, which the focus listener sets and the
 * deletion, navigation and paste code read. Typing moves focus forward through moveToNext, delete
 * moves it back through clearPrevious, and a long press can paste a numeric clipboard across the
 * boxes from a popup. onMeasure and onLayout place the boxes side by side using sizes fixed in the
 * constructor.
 */
package com.elrelor.android.newFramework.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrelor.android.R;

import java.util.regex.Pattern;



public class VerificateCodeInput extends ViewGroup {


    /**
     * These are the four inputType values; initViews maps them to each box's input handling, and
     * showPastePopup offers paste only for TYPE_NUMBER.
     */
    public static final String TYPE_NUMBER = "number";//为数字
    public static final String TYPE_TEXT = "text";//为字符
    public static final String TYPE_PASSWORD = "password";//为密码
    public static final String TYPE_PHONE = "phone";//手机号码
    public static final String TAG = "VerificationCodeInput";//日志标签
    public int codeLength = 4;//验证码长度
    public int itemWidth = 0;//验证码item的宽度
    public int itemHeight = 0;//验证码item的高度
    public int horizontalMargin = 0;//每个item之间的水平间距
    public int verticalMargin = 0;//每个item之间的垂直间距
    public int padding = 0;//左右两侧的边距
    public String inputType = TYPE_PASSWORD;//输入框类型
    public Drawable focusedBackground = null;//输入框获得焦点时的背景
    public Drawable normalBackground = null;//正常情况下背景

    public OnCompleteListener listener;//验证码完成输入时候的回调

    /**
     * Index of the box that last gained focus; it is not reset when focus leaves the view, so it
     * keeps pointing at that box.
     */
    public int focusIndex = 0;//当前获得焦点item索引
    /**
     * Created on the first long press with a numeric clipboard and set back to null by
     * dismissPastePopup, so the next long press builds a new one.
     */
    public PopupWindow pastePopup;

    public VerificateCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index in the E4 styleable; if the inputType attribute is absent,
        // getString returns null and initViews applies none of the type branches.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.E4);
        codeLength = typedArray.getInt(0, 4);
        horizontalMargin = (int) typedArray.getDimension(3, 0);
        padding = (int) typedArray.getDimension(8, 15);
        verticalMargin = (int) typedArray.getDimension(5, 0);
        focusedBackground = typedArray.getDrawable(1);
        normalBackground = typedArray.getDrawable(2);
        inputType = typedArray.getString(7);

        itemWidth = (int) typedArray.getDimension(6, itemWidth);
        itemHeight = (int) typedArray.getDimension(4, itemHeight);
        typedArray.recycle();

        // The width and height read above are replaced here: height is fixed at 150 px, and width
        // splits the screen width minus both paddings evenly. For example, a 1080 px screen with
        // padding 15 and 4 boxes gives (1080 - 30) / 4 = 262. codeLength must be nonzero or the
        // division throws.
        itemHeight = 150;//默认高度,默认宽度/codeLength
        itemWidth = (int) (context.getResources().getDisplayMetrics().widthPixels - padding * 2) / codeLength;//平均分配宽度

        initViews();
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 第一步：初始化所有EditView并添加到ViewGroup中
     */
    public final void initViews() {
        // Children are added in index order with their ids set to that index, and setupItem
        // captures the same index; the rest of the class casts every child to EditText, so only
        // these boxes should be added.
        for (int i = 0; i < codeLength; i++) {
            //初始化验证码输入框
            EndEditText editText = new EndEditText(getContext());
            //设置验证码输入框大小等样式
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(itemWidth, itemHeight);
            params.topMargin=params.bottomMargin=verticalMargin;
            params.rightMargin=params.leftMargin=horizontalMargin;
            params.gravity = Gravity.CENTER;
            setItemBackground(editText, false);
            editText.setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_333333));//设置输入框文字颜色
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);//内部文字居中
            editText.setLines(1);
            if(Build.VERSION.SDK_INT >=26)
                editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);//禁用自动填充

            //输入框类型
            if (TYPE_NUMBER.equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TYPE_PASSWORD.equals(inputType)) {
                // Password mode only masks the characters and sets no input type on the box.
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if (TYPE_TEXT.equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (TYPE_PHONE.equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            editText.setId(i);
            editText.setSelected(false);
            setupItem(editText, i);//子项输入框逻辑处理
            addView(editText, i);//将子项输入框添加到布局中
        }

    }

    /**
     * Empty or null text gives false; otherwise matches() needs the whole string to be digits, so
     * "0042" passes and "12a4" fails.
     */
    public final boolean isNumeric(String str) {
        if(TextUtils.isEmpty(str)) return false;
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Returns the first clip item's text only when the clipboard holds plain text; every other
     * case, including no clipboard service, yields an empty string rather than null.
     */
    private String getClipboardString() {
        ClipboardManager clipboardManager =
                (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            if (clipboardManager.getPrimaryClipDescription() == null) {
                return "";
            } else if (!clipboardManager.hasPrimaryClip()) {
                return "";
            } else if (!clipboardManager.getPrimaryClipDescription()
                    .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                return "";
            } else if (clipboardManager.getPrimaryClip() == null) {
                return "";
            }
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            if (item != null) {
                if (TextUtils.isEmpty(item.getText())) {
                    return "";
                } else {
                    return item.getText().toString();
                }
            }
        }
        return "";
    }



    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Reached only from the popup's click listener, so pastePopup is set when the last line runs.
     */
    private void pasteFromClipboard(View view) {
        String pasteStr = getClipboardString();
        if (!TextUtils.isEmpty(pasteStr)) {
            int size = getChildCount();
            int pastLength = pasteStr.length();
            int maxCount = Math.min(pastLength, size);
            // All boxes are emptied first, then the first min(clip length, box count) boxes get
            // one character each. With 4 boxes, "123456" fills 1, 2, 3, 4 and drops the rest,
            // while "12" leaves the last two empty. Every setText goes through that box's
            // TextWatcher, which moves focus and may call checkComplete.
            for (int i = 0; i < size; i++) {
                EditText childView = (EditText) getChildAt(i);
                ((EditText) childView).setText("");

            }
            for (int i = 0; i < maxCount; i++) {
                EditText childView = (EditText) getChildAt(i);
                char singleNumber = pasteStr.charAt(i);
                ((EditText) childView).setText(String.valueOf(singleNumber));
            }
        }
        pastePopup.dismiss();
    }

    /**
     * Focus moves from the current box to the long-pressed one before the popup shows; returning
     * true consumes the long click, so the EditText's own long-press handling does not run.
     */
    private boolean onItemLongClick(EndEditText view, View v) {
        EditText editView = (EditText) getChildAt(focusIndex);
        editView.clearFocus();
        view.requestFocus();
        showPastePopup(view);
        return true;
    }

    /**
     * 获得焦点移动到前一个item
     */
    public final void moveToPrevious() {
        EditText currentEditText = (EditText) getChildAt(focusIndex);
        // At the first box there is nowhere to go, so focus stays put.
        if (focusIndex > 0) {
            EditText previousEditText = (EditText) getChildAt(focusIndex - 1);
            currentEditText.clearFocus();
            previousEditText.requestFocus();
        }
    }

    /**
     * 检查是否已经输入完成
     */
    public final void checkComplete() {
        //检查是所有输入框，拼接成字符串
        boolean isComplete = true;
        StringBuilder inputCode = new StringBuilder();
        // Stops at the first empty box, so a partly filled code never reaches the listener.
        for (int i = 0; i < codeLength; i++) {
            EditText editText = (EditText) getChildAt(i);
            String content = editText.getText().toString();
            if (content.length() == 0) {
                isComplete = false;
                break;
            } else {
                inputCode.append(content);
            }
        }
        //判断是否输入完成，已经完成则调用回调方法
        if (isComplete && listener != null) {
            // getContext() must be an Activity here or the cast throws; exceptions from the
            // listener are caught and printed, so they do not escape the text watcher that called
            // this.
            hideKeyboard((Activity) getContext());
            try {
                listener.onComplete(inputCode.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismissPastePopup(){
        if (pastePopup!=null && pastePopup.isShowing()){
            pastePopup.dismiss();
        }
        pastePopup = null;
    }

    /**
     * 移动光标到下一个输入框
     */
    public final void moveToNext(String str) {
        int size = getChildCount();//输入框的数量
        EditText currentEditText = (EditText) getChildAt(focusIndex);//获取当前焦点输入框
        // A non-empty str is written into the next box before focus moves, e.g. focusIndex 1 of 4
        // puts str in box 2 and focuses it; at the last box focus is just requested again.
        if (focusIndex < (size - 1)) {
            EditText nextEditText = (EditText) getChildAt(focusIndex + 1);
            //显示
            if (!TextUtils.isEmpty(str)) {
                nextEditText.setText(str);
            }
            //下移
            currentEditText.clearFocus();//清除当前输入框焦点
            nextEditText.requestFocus();//光标下一输入框
        } else if (focusIndex == (size - 1)) {
            currentEditText.requestFocus();
        }
    }

    /**
     * 为子item输入框添加key删除事件、点击事件、文本改变事件等以满足个性化的需求
     */
    public final void setupItem(final EndEditText editText, final int index) {
        //编辑框的按键监听，主要是为了监听删除按键
        editText.setOnKeyListener(new OnKeyListener() {
            // Clears the box before the focused one and moves focus back to it, e.g. focusIndex 2
            // clears box 1; at index 0 the index is clamped, so box 0 itself is cleared and focus
            // stays.
            public final void clearPrevious() {
                int prePosition = focusIndex - 1 > 0 ? focusIndex - 1 : 0;
                EditText tempEdt = (EditText) getChildAt(prePosition);
                tempEdt.setText("");
                moveToPrevious();
            }

            // The rules read focusIndex, not this box's index. On the last box, a filled box is
            // cleared; an empty one clears the previous box. On other boxes, the box is cleared
            // only when both it and the next box hold text; otherwise the previous box is cleared.
            // Paths that return false leave the key to the EditText's default handling.
            @Override
            public synchronized boolean onKey(View view, int i, KeyEvent keyEvent) {
                //由于删除键盘事件被调用了两遍，因此这里采取了去重。
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DEL&&keyEvent.getAction()==KeyEvent.ACTION_DOWN) {
                    int childCount = getChildCount();
                    Editable tempText = editText.getText();
                    if (focusIndex == childCount - 1) {//最后一个
                        //移动到上一个，并清空内容
                        if (!TextUtils.isEmpty(tempText)) {
                            editText.setText("");
                            return true;
                        }else {
                            clearPrevious();
                        }
                    } else if (focusIndex + 1 < childCount) {//中间的
                        EditText childEdt = (EditText) getChildAt(focusIndex + 1);
                        Editable childText = childEdt.getText();
                        if (!TextUtils.isEmpty(tempText)) {
                            if (!TextUtils.isEmpty(childText)) {
                                editText.setText("");
                                return true;
                            }else  {
                                clearPrevious();
                            }
                        } else  {
                            clearPrevious();
                        }
                    }
                }

                return false;
            }
        });


        editText.setOnLongClickListener((View v)-> onItemLongClick(editText,v));

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focusIndex = index;
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            // Each box has its own watcher, so lastText holds the single character that this box
            // last accepted.
            public static final int SINGLE_CHAR = 1;
            /**
             * 记录被替换的之前的文本内容
             */
            public String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    lastText = "";
                }else {
                    String content = s.toString();
                    // A block of six or more characters without spaces, such as a whole code
                    // inserted at once, is spread over the first min(6, box count) boxes. If the
                    // box already held text and the result is longer than six, the first character
                    // is dropped. For example, box "1" receiving "482915" becomes "1482915", then
                    // "482915", and four boxes get 4, 8, 2, 9. Boxes past the sixth are untouched.
                    if (!content.contains(" ") && content.length() >= 6) {
                        if (!TextUtils.isEmpty(lastText) && content.length() > 6) {
                            content = content.substring(1);
                        }
                        for (int i = 0; i < Math.min(6, getChildCount()); i++) {
                            EditText childView = (EditText) getChildAt(i);
                            ((EditText) childView).setText("");
                        }
                        for (int i = 0; i < Math.min(6, getChildCount()); i++) {
                            EditText childView = (EditText) getChildAt(i);
                            char singleNumber = content.charAt(i);
                            ((EditText) childView).setText(String.valueOf(singleNumber));
                        }
                        // Skips checkComplete for this call; the nested setText calls above run
                        // each box's own watcher, which checks completion.
                        return;
                    }
                    if (TextUtils.isEmpty(lastText)) {
                        //处理快速输入的时候，迅速调用两次的问题；
                        if (s.length() > SINGLE_CHAR) {
                            // setText re-enters this watcher while lastText is still empty, so the
                            // nested call takes the single-character path and moves focus. Only
                            // the second character is then carried over: "479" arriving at once
                            // keeps "4" and "7" and drops "9". If focus did not move, as on the
                            // last box, the second character is dropped too.
                            String singleStr = s.subSequence(0, SINGLE_CHAR).toString();
                            editText.setText(singleStr);
                            lastText = singleStr;

                            // The setText above already moved focus on, so the second character
                            // goes into the box that now has focus.
                            if (focusIndex != index) {
                                ((EditText) getChildAt(focusIndex)).setText(s.subSequence(SINGLE_CHAR, SINGLE_CHAR + 1));
                            }
                        } else {
                            // A single first character is accepted and focus moves on without
                            // prefilling the next box.
                            lastText = s.toString();
                            moveToNext("");//移动到下一个
                        }

                    } else if (!TextUtils.equals(lastText, s)) {
                        //内容发生变化
                        if (lastText.length() < s.length()) {
                            //输入了新字符，只保留最后一个
                            CharSequence tempStr = s.subSequence(s.length() - 1, s.length());
                            // A box that already held a character keeps only the last character of
                            // the new text, e.g. "3" becoming "35" keeps "5", but "53" keeps "3".
                            editText.setText(tempStr);
                            lastText = tempStr.toString();

                            moveToNext("");//移动到下一个
                        } else if (lastText.length() == s.length()) {
                            //相同
                            lastText = s.toString();
                            // This setText re-enters the watcher with lastText equal to the text,
                            // so the nested call takes the final else branch and the recursion
                            // stops there.
                            editText.setText(lastText);//重新再设置一次
                        }
                    } else {
                        lastText = s.toString();
                    }
                }
                // Runs only on a non-empty change, so clearing a box never triggers completion.
                if (s.length() != 0) checkComplete();
            }
        });
    }

    public final void showPastePopup(View anchor) {
        // Paste is offered only for TYPE_NUMBER when the clipboard holds digits only; for other
        // types the long press is still consumed but shows nothing.
        if (TextUtils.equals(inputType, TYPE_NUMBER)) {
            if (isNumeric(getClipboardString()) && !TextUtils.isEmpty(getClipboardString())) {
                if (pastePopup == null) {
                    createPastePopup();
                }
                //获取当前控件在窗口中的坐标
                int[] location = new int[2];
                getLocationInWindow(location);
                // x sits a quarter of the way into the anchor box. y is this view's top in the
                // window minus half its height, which places the popup above the row; e.g. top 800
                // and height 150 give y = 725.
                pastePopup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT,
                        anchor.getLeft() + anchor.getWidth() / 4, location[1] - getHeight() / 2);
                hideKeyboard((Activity) getContext());
            }
        }
    }

    public final void createPastePopup() {
        pastePopup = new PopupWindow(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(getContext());
        textView.setText("粘贴");
        textView.setTextSize(14);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundResource(R.drawable.cab_shape_paste);
        textView.setPadding(30, 10, 30, 10);
        textView.setOnClickListener(this::pasteFromClipboard);
        pastePopup.setContentView(textView);
        pastePopup.setWidth(LayoutParams.WRAP_CONTENT);
        pastePopup.setHeight(LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside close the popup; the transparent
        // background leaves only the label's own shape visible.
        pastePopup.setFocusable(true);
        pastePopup.setTouchable(true);
        pastePopup.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pastePopup.setBackgroundDrawable(dw);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d(this.getClass().getName(), "onLayout");
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            child.setVisibility(View.VISIBLE);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            // Boxes start at x = 0 with horizontalMargin between them, e.g. width 262 and margin
            // 10 put box 2 at 2 * 272 = 544; the top sits at verticalMargin.
            int childLeft = index * (width + horizontalMargin);
            int childTop = verticalMargin;
            child.layout(childLeft, childTop,
                    childLeft + width,
                    childTop + height);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d(this.getClass().getName(), "onMeasure");
        //测量子View
        int count = getChildCount();
        // Each box's LinearLayout params carry exact pixel sizes, so measureChild measures every
        // box to itemWidth by itemHeight.
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            //基本上和系统View的onMeasure做法是一致的  这里measureChild是系统提供的，会在内部对width和height进行MeasureSpec的生成
            measureChild(child,widthMeasureSpec,heightMeasureSpec);
        }

        if(count>0)
        {
            //以第一个子控件的尺寸计算ViewGroup建议的尺寸
            View firstChild = getChildAt(0);
            int childHeight = firstChild.getMeasuredHeight();
            int childWidth = firstChild.getMeasuredWidth();

            int height =   childHeight+verticalMargin*2;
            // The size is derived from the first child only, assuming equal boxes: width 262, 4
            // boxes and margin 10 give 1048 + 50 = 1098, and resolveSize then fits it to the
            // parent's spec. With no children the size from super.onMeasure stays.
            int width =  childWidth * codeLength + horizontalMargin*(codeLength+1);
            setMeasuredDimension(resolveSize(width,widthMeasureSpec),resolveSize(height,heightMeasureSpec));
        }
    }

    /**
     * 刷新文本颜色
     */
    public void refreshTextColors() {
        int count = getChildCount();
        if (count>0)
            for (int i = 0; i < count; i++) {
                EditText childView = (EditText) getChildAt(i);
                childView.setTextColor(app.common.ResourceUtils.getColor(R.color.color_txt_333333));
                childView.requestLayout();
            }
    }

    /**
     * 设置指定子item的背景
     */
    public final void setItemBackground(EditText item, boolean isFocused) {
        // The same Drawable instance is set on every box; when the matching drawable is null, the
        // box keeps its current background.
        if (normalBackground != null && !isFocused) {
            item.setBackground(normalBackground);
        } else if (focusedBackground != null && isFocused) {
            item.setBackground(focusedBackground);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the boxes are changed; super.setEnabled is not called, so isEnabled() on this view
        // keeps its old value.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * 设置验证码完成事件监听
     */
    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnCompleteListener {

        /**
         * Receives the boxes' contents joined in order, called from checkComplete after the
         * keyboard is hidden.
         */
        void onComplete(String content);

        void onInvalid();
    }


}

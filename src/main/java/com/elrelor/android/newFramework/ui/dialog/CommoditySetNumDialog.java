/*
 * Centered dialog for editing a purchase quantity with minus and plus buttons around a text field.
 * The buttons step the number down to 1 and up to maxNumber. setNumberAndLimit must be called
 * before initListeners runs, because that is when initialNumber is copied into the field once.
 * Confirm hands the raw field text to the listener and closes, while empty text only raises a
 * toast.
 */
package com.elrelor.android.newFramework.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.base.BaseDialog;

import app.util.ClickDebouncer;
import app.util.ToastUtil;

public class CommoditySetNumDialog extends BaseDialog {

    public TextView cutButton;

    public EditText numberInput;

    public TextView addButton;

    public TextView confirmButton;

    /**
     * Starting field text; null until setNumberAndLimit is called.
     */
    public String initialNumber;

    /**
     * Upper bound for the plus button. It defaults to 0, and then every plus tap only shows the
     * toast.
     */
    public int maxNumber;

    public interface NumberConfirmListener{
        void onConfirm(String number);
    }


    public CommoditySetNumDialog(Context context) {
        super(context, R.style.customDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_commodity_set_num;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupWindow();
    }

    /**
     * Sizes the window to its content, centers it, and lets a touch outside cancel it.
     */
    public final void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initViews() {
        super.initViews();
        cutButton = findViewById(R.id.cart_commodity_cut);
        numberInput = findViewById(R.id.cart_commodity_num);
        addButton = findViewById(R.id.cart_commodity_add);
        confirmButton = findViewById(R.id.cart_confirm_btn);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        numberInput.setText(initialNumber);
        cutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()){
                    return;
                }
                if (numberInput.getText().toString().isEmpty()){
                    ToastUtil.showToast("请输入数字");
                    return;
                }
                // Minus stops at 1, so at 1 or below only a toast appears.
                if (Integer.parseInt(numberInput.getText().toString()) <= 1){
                    ToastUtil.showToast("已经不能减少了");
                }else {
                    // Reads the field again and writes back one less, for example "3" becomes "2".
                    numberInput.setText(""+(Integer.parseInt(numberInput.getText().toString())-1));
                }
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isFastClick()){
                    return;
                }
                if (numberInput.getText().toString().isEmpty()){
                    ToastUtil.showToast("请输入数字");
                    return;
                }
                // Example with maxNumber 5: a field of "5" only shows the toast, while "4" becomes
                // "5".
                if (Integer.parseInt(numberInput.getText().toString()) >= maxNumber){
                    ToastUtil.showToast("不能购买更多了");
                }else {
                    numberInput.setText(""+(Integer.parseInt(numberInput.getText().toString())+1));
                }

            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as typed, not parsed. The dialog closes after a non-empty
                // confirm whether or not a listener is set.
                String number = numberInput.getText().toString();
                if (number == null || number.equals("")){
                    ToastUtil.showToast("请输入数字");
                }else {
                    if (listener != null){
                        listener.onConfirm(number);
                    }
                    dismiss();
                }

            }
        });
    }

    public void setNumberAndLimit(String n, int limit){
        initialNumber = n;
        maxNumber = limit;
    }

    /**
     * Optional; when it stays null, confirm still dismisses without reporting the number.
     */
    public NumberConfirmListener listener;

    public void setListener(NumberConfirmListener l){
        listener = l;
    }
}

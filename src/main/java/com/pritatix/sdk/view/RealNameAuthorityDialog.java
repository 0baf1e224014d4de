/*
 * Collects a real name and an identity card number in a non-cancellable dialog built on
 * CustomDialog. onCreateView inflates the form layout and passes it to setContentView, and
 * onViewCreated finds the inputs and buttons in the view the parent returns. Cancel dismisses the
 * dialog and then notifies the listener. Submit checks the inputs in order and shows a toast for
 * the first failure. Only input that passes every check reaches onSubmit, and the dialog is left
 * open.
 */
package com.pritatix.sdk.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.pritatix.sdk.constant.ResId;
import com.pritatix.sdk.util.PreCheck;
import com.pritatix.sdk.util.ResUtil;

/**
 * 实名认证对话框
 */
public final class RealNameAuthorityDialog extends CustomDialog implements View.OnClickListener {

    private EditText realNameEditView;
    private EditText idCardNumberEditView;
    private Button cancelButton;
    private Button submitButton;
    private OnEventListener eventListener;

    public RealNameAuthorityDialog() {
    }

    /**
     * Uses the normal ratio preset.
     */
    public static RealNameAuthorityDialog getInstance() {
        return newInstance(DIALOG_TYPE_NORMAL, RealNameAuthorityDialog.class);
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int resId = ResUtil.getResId(getActivity(), "layout", ResId.layout.lt_layout_real_name_authority);
        View view = inflater.inflate(resId, container, false);
        setContentView(view);
        // The returned view comes from the parent class, not the layout inflated here, so
        // onViewCreated looks up the ids in that returned view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realNameEditView = (EditText) view.findViewById(ResUtil.getResId(getActivity(), "id", ResId.id.real_name_input_view));
        idCardNumberEditView = (EditText) view.findViewById(ResUtil.getResId(getActivity(), "id", ResId.id.id_card_number_input_view));
        cancelButton = (Button) view.findViewById(ResUtil.getResId(view.getContext(), "id", ResId.id.real_name_authority_cancel_button));
        submitButton = (Button) view.findViewById(ResUtil.getResId(getActivity(), "id", ResId.id.real_name_authority_submit_button));
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The dialog can only close through the cancel button or through the listener's own code.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            dismissAllowingStateLoss();
            if (this.eventListener != null) {
                this.eventListener.onCancel();
            }
        } else if (view == submitButton) {
            String realName = realNameEditView.getText().toString();
            String idCardNumber = idCardNumberEditView.getText().toString();

            // The checks run in this order: empty name, empty number, name format, then number
            // format. Only the first failure shows its prompt.
            if (TextUtils.isEmpty(realName)) {
                Toast.makeText(getActivity(), "请输入姓名", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(idCardNumber)) {
                Toast.makeText(getActivity(), "请输入身份证号", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!PreCheck.isRealName(realName)) {
                Toast.makeText(getActivity(), "请输入正确的姓名", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!PreCheck.isIdCard(idCardNumber)) {
                Toast.makeText(getActivity(), "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                return;
            }

            // On success the dialog stays shown, so the listener has to dismiss it.
            if (this.eventListener != null) {
                this.eventListener.onSubmit(realName, idCardNumber);
            }
        }
    }

    /**
     * Overrides the CustomDialog height hook with WRAP_CONTENT.
     */
    @Override
    protected int adjustWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public interface OnEventListener {
        void onCancel();
        void onSubmit(String realName, String idCardNumber);
    }
}

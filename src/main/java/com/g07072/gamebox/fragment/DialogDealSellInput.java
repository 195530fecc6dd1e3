/*
 * Shows a full-width text entry dialog configured by a Bundle with preset text, title, hint, and
 * minimum and maximum lengths. onCreate copies the arguments into fields, and initViews applies
 * them to the views. Commit passes the text to the optional listener and dismisses only when the
 * minimum length is met; otherwise it shows a toast. Unlike the notice dialogs it stays
 * cancelable, and showDialog returns the instance so the caller can attach a listener.
 */
package com.g07072.gamebox.fragment;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.g07072.gamebox.R;

public class DialogDealSellInput extends DialogFragment {

    // 输入框内容
    public static final String TAG_CONTENT = "content";
    // 标题
    public static final String TAG_TITLE = "title";
    // 提示内容
    public static final String TAG_HINT = "hint";
    //最小输入字数
    public static final String TAG_INPUT_MIN = "inputmin";
    //最大输入字数
    public static final String TAG_INPUT_MAX = "inputmax";

    private String content;  //输入框内容
    private String title;    //输入框标题
    private String hint;     //提示内容
    private int input_min;   //最小输入字数
    private int input_max;   //最大输入字数

    private EditText inputView; //输入框控件
    private Button commitButton;//提交按钮
    private TextView dialogTitle;//标题布局
    private ImageView imageLeft;//顶部左箭头按钮
    private OnInputCompleteListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle the strings stay null and both limits stay 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            content = bundle.getString(TAG_CONTENT);
            title = bundle.getString(TAG_TITLE);
            hint = bundle.getString(TAG_HINT);
            // getInt gives 0 for a missing key, so a missing minimum accepts empty input.
            input_min = bundle.getInt(TAG_INPUT_MIN);
            input_max = bundle.getInt(TAG_INPUT_MAX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dialog_dealsell_input, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        return view;
    }

    /**
     * 设置顶层视图大小
     */
    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        imageLeft = view.findViewById(R.id.image_left);
        imageLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inputView = view.findViewById(R.id.edit_title_input);
        // The maximum must be supplied: with input_max at 0 the filter rejects every character.
        // Preset content set below also passes through this filter, so text longer than the
        // maximum is cut.
        inputView.setFilters(new InputFilter[] {new InputFilter.LengthFilter(input_max)});
        dialogTitle = view.findViewById(R.id.dialog_title);

        // An empty or null value leaves the layout's own text, hint or title in place.
        if (!TextUtils.isEmpty(content)) {
            inputView.setText(content);
        }

        if (!TextUtils.isEmpty(hint)) {
            inputView.setHint(hint);
        }

        if (!TextUtils.isEmpty(title)) {
            dialogTitle.setText(title);
        }

        commitButton = view.findViewById(R.id.button_commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minimum is inclusive, e.g. an input_min of 5 accepts exactly 5 characters.
                // The listener, when set, gets the text before the dialog dismisses.
                if(inputView.getText().length() >= input_min) {
                    if (listener != null) {
                        listener.onInputComplete(inputView.getText().toString());
                    }
                    dismiss();
                } else {
                    // The message reports the required minimum, for example "少于5个字" when input_min
                    // is 5.
                    Toast.makeText(getActivity(),"您输入的内容少于" + input_min + "个字",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Must be set before the user commits; if it is not set, commit still dismisses but the text
     * goes nowhere.
     */
    public void setListener(OnInputCompleteListener listener) {
        this.listener = listener;
    }

    public interface OnInputCompleteListener {
        void onInputComplete(String str);
    }

    /**
     * 调起函数
     */
    public static DialogDealSellInput showDialog(FragmentTransaction transaction, Bundle bundle) {
        // Commits the given transaction through show and returns the instance, so setListener can
        // be called on it afterward.
        DialogDealSellInput fragment = generateInstance(bundle);
        fragment.show(transaction, DialogDealSellInput.class.getName());
        return fragment;
    }

    /**
     * 创建实例
     */
    public static DialogDealSellInput generateInstance(Bundle bundle) {
        DialogDealSellInput fragment = new DialogDealSellInput();
        fragment.setArguments(bundle);
        return fragment;
    }
}
